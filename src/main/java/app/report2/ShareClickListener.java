/*
 * Handles the buttons of ShowHistoryReportActivity by action: 0 closes the activity, 1 captures
 * the content view as a bitmap, saves it to the gallery and opens a share chooser, and any other
 * value saves the bitmap and then posts UiTask 10 after 500 ms. Both saving actions first ignore
 * rapid repeat clicks and, when write-storage permission is missing, request it and end the click,
 * so the user must tap again once it is granted. Action 1 also raises a stored ShareTryCount and
 * calls onShareLimitReached from the second try on.
 */
package app.report2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.report.ShowHistoryReportActivity;

import app.UserSession;
import app.rank.UiTask;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.support.PrefixedEditor;

// 分享按钮
public final class ShareClickListener implements View.OnClickListener {

    public final ShowHistoryReportActivity activity;
    public final int action;

    public ShareClickListener(ShowHistoryReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                int reportId = ShowHistoryReportActivity.reportId;
                activity.finish();
                break;
            }
            case 1: {
                if (DateScreenUtils.isRapidClick()) {
                    break;
                }

                int selectedTabPosition = ShowHistoryReportActivity.reportId;
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                }
                // The progress bar is shown before the capture and hidden only after the chooser
                // has been started.
                activity.progressBar.setVisibility(View.VISIBLE);
                Bitmap bitmap = ShowHistoryReportActivity.captureBitmap(activity, activity.contentView);
                if (bitmap == null) {
                    break;
                }
                PomodoroHelper helper = PomodoroHelper.getInstance();
                Uri imageUri = helper.saveBitmapToGallery(activity, bitmap);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("image/jpeg");
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                share_intent = Intent.createChooser(share_intent, activity.getString(R.string.report_share_share_title));
                // 6723 is the request code the activity gets back when the chooser returns.
                activity.startActivityForResult(share_intent, 6723);
                activity.progressBar.setVisibility(View.GONE);
                UserSession session = UserSession.getInstance();
                // The count is read, raised by one and written through the session editor, then
                // read back from preferences before the check below.
                int shareCount = ((Preferences) UserSession.getInstance().preferences).getInt("ShareTryCount", 0) + 1;
                ((PrefixedEditor) session.editor).putInt("ShareTryCount", shareCount);
                ((PrefixedEditor) session.editor).apply();
                shareCount = ((Preferences) UserSession.getInstance().preferences).getInt("ShareTryCount", 0);
                // Fires on the second attempt and every one after: a stored 1 becomes 2 on this
                // tap and triggers onShareLimitReached.
                if (shareCount >= 2) {
                    UserSession.getInstance().onShareLimitReached();
                }
                break;
            }
            default: {
                if (DateScreenUtils.isRapidClick()) {
                    break;
                }

                int reportId = ShowHistoryReportActivity.reportId;
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                }

                activity.progressBar.setVisibility(View.VISIBLE);
                Bitmap bitmap = ShowHistoryReportActivity.captureBitmap(activity, activity.contentView);
                if (bitmap == null) {
                    break;
                }

                // This path only saves; the UiTask is posted on a handler for the current looper,
                // which is the main thread where onClick runs.
                PomodoroHelper.getInstance().saveBitmapToGallery(activity, bitmap);
                (new Handler()).postDelayed(new UiTask(10, this), 500);
                break;
            }
        }
    }
}
