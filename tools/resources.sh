#!/bin/bash
# Android resources for the Maven build, run by exec-maven-plugin.
#   main: unpacks the aars that Maven copied to target/aars (their classes into target/classes),
#         pins the ids and strings of R$id.java / R$string.java through a generated public.xml,
#         compiles src/main/res with Debian's aapt into target/resources.ap_ and generates R
#         for the app and each library package.
#   test: unpacks the test-only aars into target/test-classes and writes the config Robolectric
#         reads to find the manifest and the resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
TABLES=src/main/java/com/dallevia/pomodoro

unpack() { # aar, folder, classes folder
  rm -rf "$2"; mkdir -p "$2" "$3"; unzip -qo "$1" -d "$2"
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi
  done
}

if [ "${1:-main}" = test ]; then
  for a in $T/test-aars/*.aar; do
    [ -e "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/test-aar/$(basename "$a" .aar)" $T/test-classes
  done
  mkdir -p $T/test-classes/com/android/tools
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dallevia.pomodoro\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
  exit 0
fi

if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get install -y aapt android-framework-res || { apt-get update && apt-get install -y aapt android-framework-res; }
fi

res=(-S src/main/res -S $T/res-pinned)
packages=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unpack "$a" "$d" $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 knows <item type="id">, not the short <id> form some libraries use, and no
    # attribute newer than its framework (API 29): resources only for API 31+ are dropped
    rm -rf "$d"/res/*-v31
    { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0 -r sed -i 's/<id name=/<item type="id" name=/g'
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Every id of R$id.java, and each string of R$string.java that the app defines, keeps its number.
mkdir -p $T/res-pinned/values
defined=$(cat src/main/res/values*/strings.xml 2>/dev/null | sed -n 's/.*<string name="\([^"]*\)".*/\1/p' | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sed -n 's/^ *public static int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$TABLES/R\$id.java" |
    while read -r n v; do printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%x"/>\n' "$n" "$n" "$v"; done
  sed -n 's/^ *\([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$TABLES/R\$string.java" | sort -u |
    while read -r n v; do
      if grep -qx "$n" <<<"$defined"; then printf '  <public type="string" name="%s" id="0x%x"/>\n' "$n" "$v"; fi
    done
  echo '</resources>'
} > $T/res-pinned/values/public.xml

mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
IFS=: extra="${packages[*]}"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${res[@]}" "${assets[@]}" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
