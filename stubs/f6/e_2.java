// Stand-in for Glide's ExceptionPassthroughInputStream under its R8 name (f6.e_2): b holds the IOException seen while reading.
package f6;

import java.io.IOException;

public class e_2 {
    public IOException b;
}
