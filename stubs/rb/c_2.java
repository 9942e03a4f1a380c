// Stand-in for the lzy imagepicker library (not served): the picker's settings and selection (ImagePicker).
package rb;

import android.app.Activity;

import java.util.ArrayList;

import tb.b_2;

public class c_2 {
    private static c_2 instance;

    /** The one picker state shared by the grid, preview and crop screens. */
    public static synchronized c_2 i() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Multi-select mode. */
    public boolean a;
    /** Most images that can be selected. */
    public int b = 9;
    /** Crop the picked image. */
    public boolean c;
    /** Show the camera tile first in the grid. */
    public boolean d;
    /** Selected images (tb.b_2). */
    public ArrayList n = new ArrayList();
    /** Image folders (tb.a_2). */
    public ArrayList o = new ArrayList();
    /** Index of the folder shown. */
    public int p;

    /** Adds the image to the selection or removes it from it. */
    public void a(int position, b_2 item, boolean isAdd) {
        // Unlike ImagePicker, no selection listeners are told of the change.
        if (isAdd) {
            if (!n.contains(item)) {
                n.add(item);
            }
        } else {
            n.remove(item);
        }
    }

    /**
     * Takes a photo for the grid (ImagePicker.takePicture). The stand-in has no camera flow: the
     * grid screen is left as it is.
     */
    public void e(Activity activity) {
    }
}
