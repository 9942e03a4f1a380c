// Stand-in for the lzy imagepicker library (not served): the grid adapter as a tile sees it
// (ImageRecyclerAdapter: the screen, the selected images and the picker settings).
package app.picker;

import android.content.Context;

import java.util.ArrayList;

import app.model.TaskRecord;

public class SelectionManager {
    public Context context;
    public ArrayList selected = new ArrayList();
    public Config config = new Config();

    /** The picker's selection settings (ImagePicker: selectLimit, addSelectedImageItem). */
    public static class Config {
        public int limit = 9;

        public void onSelected(int position, TaskRecord item, boolean isAdd) {
        }
    }
}
