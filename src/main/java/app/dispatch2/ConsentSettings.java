/*
 * Keeps a three-state consent value per ConsentType: TRUE for granted, FALSE for denied, null or
 * absent for unset. Values can be parsed from a Bundle's strings or from a short policy string.
 * They can be combined with merge (fill unset entries) or intersect (AND of set entries), then
 * written back as a policy string. Absent and null entries are treated alike in get, equals,
 * hashCode and toString.
 */
package app.dispatch2;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Shared instance with both storage types unset; fromBundle returns it for a null bundle.
     */
    public final static ConsentSettings DEFAULT = new ConsentSettings(null, null);

    /**
     * Values are Boolean or null, in ConsentType order. The two-Boolean constructor fills only
     * AD_STORAGE and ANALYTICS_STORAGE.
     */
    public final EnumMap settings = new EnumMap<>(ConsentType.class);

    public ConsentSettings(EnumMap map) {
        settings.putAll(map);
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        settings.put(ConsentType.AD_STORAGE, adStorage);
        settings.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
    }

    /**
     * Every type gets an entry. Only "granted" and "denied" are read, and any other string or a
     * missing key gives null.
     */
    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        } else {
            EnumMap map = new EnumMap<>(ConsentType.class);
            for (ConsentType consentType : ConsentType.values()) {
                String string = bundle.getString(consentType.key);
                Boolean value = null;
                if (string != null) {
                    if (string.equals("granted")) {
                        value = Boolean.TRUE;
                    } else if (string.equals("denied")) {
                        value = Boolean.FALSE;
                    }
                }
                map.put(consentType, value);
            }
            return new ConsentSettings(map);
        }
    }

    /**
     * Reads the two types in policyOrder from characters 2 and 3, which skips the leading "G1" of
     * toPolicyString. For example, "G10-" gives FALSE then null. A string shorter than 4 leaves
     * the later types absent, which reads the same as unset.
     */
    public static ConsentSettings fromPolicyString(String policyString) {
        EnumMap map = new EnumMap<>(ConsentType.class);
        if (policyString != null) {
            for (int index = 0; index < 2; ++index) {
                ConsentType consentType = ConsentType.policyOrder[index];
                int p = index + 2;
                if (p < policyString.length()) {
                    char symbol = policyString.charAt(p);
                    Boolean value = null;
                    switch (symbol) {
                        case '0':
                            value = Boolean.FALSE;
                            break;
                        case '1':
                            value = Boolean.TRUE;
                            break;
                    }
                    map.put(consentType, value);
                }
            }
        }
        return new ConsentSettings(map);
    }

    /**
     * This instance wins. The other only fills types unset here. For example, {null, false} merged
     * with {true, true} gives {true, false}.
     */
    public final ConsentSettings merge(ConsentSettings consentSettings) {
        EnumMap map = new EnumMap<>(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean aBool = (Boolean) settings.get(consentType);
            if (aBool == null) {
                aBool = (Boolean) consentSettings.settings.get(consentType);
            }
            map.put(consentType, aBool);
        }
        return new ConsentSettings(map);
    }

    /**
     * When both sides are set the result is their AND; otherwise whichever side is set is used.
     * For example, true with false gives false, and null with true gives true.
     */
    public final ConsentSettings intersect(ConsentSettings consentSettings) {
        EnumMap map = new EnumMap<>(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean aBool = (Boolean) settings.get(consentType);
            Boolean bBool = (Boolean) consentSettings.settings.get(consentType);
            if (aBool == null) {
                aBool = bBool;
            } else {
                if (bBool != null) {
                    aBool = aBool && bBool;
                }
            }
            map.put(consentType, aBool);
        }
        return new ConsentSettings(map);
    }

    // "G1" followed by one character per consent type: '1' granted, '0' denied, '-' unset.
    public final String toPolicyString() {
        StringBuilder sb = new StringBuilder("G1");
        for (int index = 0; index < 2; index++) {
            ConsentType consentType = ConsentType.policyOrder[index];
            Boolean aBool = (Boolean) settings.get(consentType);
            sb.append(aBool == null ? '-' : aBool ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Codes each entry as 0 unset, 1 granted, 2 denied, so an absent entry equals a null one.
     * hashCode uses the same codes, which keeps the two methods consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConsentSettings) {
            ConsentSettings consentSettings = (ConsentSettings) obj;
            for (ConsentType consentType: ConsentType.values()) {
                Boolean aBool = (Boolean) settings.get(consentType);
                int a = aBool == null ? 0 : aBool ? 1 : 2;
                Boolean bBool = (Boolean) consentSettings.settings.get(consentType);
                if (a != (bBool == null ? 0 : bBool ? 1 : 2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** Same as isAllowed (a caller's name for it). */
    public final boolean isGranted(ConsentType consentType) {
        return isAllowed(consentType);
    }

    /**
     * Unset counts as allowed; only an explicit FALSE denies.
     */
    public final boolean isAllowed(ConsentType consentType) {
        Boolean aBool = (Boolean) settings.get(consentType);
        return aBool == null || aBool;
    }

    /**
     * True if any listed type is denied here but is granted or unset in the other settings. For
     * example, AD_STORAGE false here and null there returns true.
     */
    public final boolean hasNewDenial(ConsentSettings consentSettings, ConsentType... consentTypeArr) {
        for (ConsentType consentType: consentTypeArr) {
            Boolean aBool = (Boolean) settings.get(consentType);
            Boolean bBool = (Boolean) consentSettings.settings.get(consentType);
            if (aBool == Boolean.FALSE && bBool != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = 17;
        for (ConsentType consentType: ConsentType.values()) {
            Boolean boolValue = (Boolean) settings.get(consentType);
            // Every type is visited in enum order and an absent entry codes like null, so equal
            // instances hash alike.
            // For example, {true, false} gives (17*31+1)*31+2 = 16370.
            int intValue = hashCode * 31;
            hashCode = intValue + (boolValue == null ? 0 : boolValue ? 1 : 2);
        }
        return hashCode;
    }

    /**
     * Lists every type in enum order as NAME=granted, denied or uninitialized, separated by ", ".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("settings: ");
        for (int index = 0; index < ConsentType.values().length; index++) {
            ConsentType consentType = ConsentType.values()[index];
            if (index != 0) {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean aBool = (Boolean) settings.get(consentType);
            if (aBool == null) {
                sb.append("uninitialized");
            } else {
                sb.append(true != aBool ? "denied" : "granted");
            }
        }
        return sb.toString();
    }
}
