// Stand-in for kotlinx.coroutines' internal Symbol type as R8-typed under this invented name (a marker object).
package app.support;

public class AvatarHolder {
}
