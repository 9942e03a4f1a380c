/*
 * Single-method callback that receives one TaskRecord through onItemSelected.
 */
package app.ui4;

import app.model.TaskRecord;

public interface ActionListener {
    void onItemSelected(TaskRecord item);
}
