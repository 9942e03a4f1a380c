// Stand-in for appcompat's font callback under its R8 name (s = the async font was loaded).
package v9;

import android.graphics.Typeface;

public interface a_2 {
    void s(Typeface typeface);
}
