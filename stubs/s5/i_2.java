// Stand-in for Glide's DefaultImageHeaderParser.Reader under its R8 name (p reads 16 bits, r 8 bits, skip skips).
package s5;

import java.io.IOException;

public interface i_2 {
    int p() throws IOException;

    int r() throws IOException;

    long skip(long total) throws IOException;
}
