/*
 * Callback that receives the list of tags chosen in the tag dialog.
 */
package app.ui2;

import java.util.ArrayList;

public interface TagSelectListener {
    void onTagsSelected(ArrayList tags);
}
