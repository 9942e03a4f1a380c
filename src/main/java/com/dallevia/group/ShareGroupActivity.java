package com.dallevia.group;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.async.TaskRunnable;
import app.group.ui.ShareGroupClickListener;
import app.model.GroupEntity;
import app.ui.ConfirmDialogAction;

/**
 * A group's invitation card (avatar, name, profile and id, with the user's avatar and name), to
 * share through the system chooser or save to the gallery as an image (ShareGroupClickListener
 * 1 / 2; 0 closes with {@link #resultOk}). The group comes in the extra "group".
 */
public class ShareGroupActivity extends BaseActivity {
    /**
     * Activity.RESULT_OK, which is -1.
     */
    public final int resultOk = Activity.RESULT_OK;

    public GroupEntity group;
    /** Shown while the card image is being saved. */
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_group);
        // Null when the extra is missing. The group views then keep their layout contents (see the
        // null check below).
        group = (GroupEntity) getIntent().getSerializableExtra("group");
        Toolbar toolbar = findViewById(R.id.group_share_toolbar);
        toolbar.setNavigationOnClickListener(new ShareGroupClickListener(this, 0));
        findViewById(R.id.share_btn).setOnClickListener(new ShareGroupClickListener(this, 1));
        findViewById(R.id.save_btn).setOnClickListener(new ShareGroupClickListener(this, 2));
        progressView = findViewById(R.id.pb_loading);

        if (group != null) {
            ((TextView) findViewById(R.id.group_share_group_name)).setText(group.name);
            ((TextView) findViewById(R.id.group_share_group_description)).setText(group.profile);
            ((TextView) findViewById(R.id.group_share_group_code)).setText(group.groupId);
            // Without an avatar the group image view keeps its layout image.
            if (group.avatar != null) {
                NewGroupActivity.showAvatar((XCRoundImageView) findViewById(R.id.group_share_group_image), group.avatar);
            }
        }
        ((TextView) findViewById(R.id.share_user_name)).setText(UserSession.getInstance().getUserName());
        // The user's avatar (or the default head image).
        new TaskRunnable(this, 10, findViewById(R.id.share_head_image)).run();
    }

    /** Draws the view into a bitmap of its size. */
    public Bitmap captureView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw. ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 card needs 1080 × 1920 × 4 =
        // 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and its children at the bitmap's origin, whatever the view's position on
        // screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saving the card needs WRITE_EXTERNAL_STORAGE below API 29: explains why and asks for it
     * (ConfirmDialogAction 10 makes the request).
     */
    public static void requestStoragePermission(ShareGroupActivity activity) {
        // 0 is PackageManager.PERMISSION_GRANTED. On API 29 and up, or once granted, no dialog is
        // shown.
        if (Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.report_save_permission_tip));
        builder.setPositiveButton(activity.getString(R.string.OK), new ConfirmDialogAction(10, activity));
        // Cancel only dismisses the dialog. No request is made.
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
