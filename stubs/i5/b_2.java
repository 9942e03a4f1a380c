// Stand-in for Glide's Encoder under its R8 name (f writes the data to a file).
package i5;

import java.io.File;

public interface b_2 {
    boolean f(Object data, File file, g_2 options);
}
