// Stand-in for the lzy imagepicker library (not served): the shared data holder between its screens (DataHolder).
package rb;

import java.util.HashMap;

public class a_2 {
    private static a_2 instance;
    /** Shared lists by key, e.g. "dh_current_image_folder_items". */
    public Object b = new HashMap();

    public static synchronized a_2 i() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
