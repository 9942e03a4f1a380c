/*
 * This click listener serves ShareGroupActivity. Type 0 returns resultOk to the caller and closes
 * the screen. Type 1 captures share_image_base_view as a bitmap, saves it to the gallery and opens
 * the system share chooser. Every other type saves only, shows progress, and runs
 * ProjectPickerDialog code 19 after 500 ms. Below API 29, both bitmap paths need
 * WRITE_EXTERNAL_STORAGE. Without it they request the permission and return, so the user must tap
 * again once it is granted.
 */
package app.group.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.dallevia.common.BaseApplication;
import com.dallevia.group.ShareGroupActivity;
import com.dallevia.pomodoro.R;

import androidx.core.content.ContextCompat;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import task.ProjectPickerDialog;

// 分享项目页点击监听器
public final class ShareGroupClickListener implements View.OnClickListener {
    public final int type;
    public final ShareGroupActivity activity;

    public ShareGroupClickListener(ShareGroupActivity shareGroupActivity, int i) {
        this.type = i;
        this.activity = shareGroupActivity;
    }

    @Override
    public final void onClick(View v) {
        Bitmap shareBitmap;
        switch (this.type) {
            case 0:
                /*向上级页面返回结果，关闭分享项目页*/
                ShareGroupActivity activity = this.activity;
                // The result code comes from the activity's resultOk field, not a fixed constant.
                activity.setResult(activity.resultOk);
                activity.finish();
                return;
            case 1:
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                /*触发系统分享*/
                ShareGroupActivity activity2 = this.activity;
                // The bitmap is captured before the permission check, so it is discarded when the
                // permission request path returns.
                shareBitmap = activity2.captureView(activity2.findViewById(R.id.share_image_base_view));
                if (Build.VERSION.SDK_INT < 29) {
                    BaseApplication application = BaseApplication.context;
                    // checkSelfPermission returns 0 for a granted permission, so any other value
                    // starts the request.
                    if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity2, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ShareGroupActivity.requestStoragePermission(activity2);
                        return;
                    }
                }
                PomodoroHelper.getInstance().getClass();
                // The gallery Uri returned here is shared as the stream below.
                Uri saveBitmapToGallery = PomodoroHelper.saveBitmapToGallery(activity2, shareBitmap);
                // The share is an ACTION_SEND intent of type image/jpeg with the Uri in
                // EXTRA_STREAM.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra("android.intent.extra.STREAM", saveBitmapToGallery);
                String shareTitle = activity2.getString(R.string.report_share_share_title);
                // Request code 6723 tags the chooser's result when it returns to the activity.
                activity2.startActivityForResult(Intent.createChooser(shareIntent, shareTitle), 6723);
                return;
            default:
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                ShareGroupActivity activity3 = this.activity;
                shareBitmap = activity3.captureView(activity3.findViewById(R.id.share_image_base_view));
                if (Build.VERSION.SDK_INT < 29) {
                    BaseApplication application = BaseApplication.context;
                    if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity3, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ShareGroupActivity.requestStoragePermission(activity3);
                        return;
                    }
                }
                // The progress view appears before the save, which runs synchronously on this
                // click thread.
                activity3.progressView.setVisibility(View.VISIBLE);

                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.saveBitmapToGallery(activity3, shareBitmap);
                // Handler() binds to the current looper, which is the main one in a click handler,
                // so code 19 runs on the UI thread 500 ms later.
                new Handler().postDelayed(new ProjectPickerDialog(19, this), 500);
                return;
        }
    }
}
