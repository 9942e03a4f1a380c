// Stand-in for the lzy imagepicker library (not served): one image of the device (ImageItem).
package tb;

import java.io.Serializable;

public class b_2 implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    /** Two items are the same image when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && path != null && path.equals(((b_2) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
