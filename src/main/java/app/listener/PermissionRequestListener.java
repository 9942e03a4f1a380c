/*
 * Dialog click handler for ImageGridActivity that passes Android permission names and a numeric
 * code to d_2.h, chosen by permissionGroup. Group 0 sends camera plus external-storage write with
 * code 2; any other group sends external-storage read with code 1.
 */
package app.listener;

import android.content.DialogInterface;

import c0.d_2;

import com.lzy.imagepicker.ui.ImageGridActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final int permissionGroup;
    public final ImageGridActivity activity;

    public PermissionRequestListener(ImageGridActivity activity, int permissionGroup) {
        this.permissionGroup = permissionGroup;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Which button was clicked is not checked; any click runs this.
        switch (this.permissionGroup) {
            case 0:
                {
                    String[] ss = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    d_2.h(this.activity, ss, 2);
                    return;
                }
            default:
                {
                    String[] ss = {"android.permission.READ_EXTERNAL_STORAGE"};
                    d_2.h(this.activity, ss, 1);
                }
        }
    }
}
