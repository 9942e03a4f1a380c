// Stand-in for an R8-shortened OAID provider interface (g6.a_2): g(Context) reads the device's advertising id, null when unavailable.
package g6;

import android.content.Context;

public interface a_2 {
    String g(Context context);
}
