// Stand-in for the lzy imagepicker library (not served): a folder of images (ImageFolder).
package tb;

import java.io.Serializable;
import java.util.ArrayList;

public class a_2 implements Serializable {
    public String name;
    public String path;
    /** The images of the folder (tb.b_2). */
    public ArrayList d = new ArrayList();
}
