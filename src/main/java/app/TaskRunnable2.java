package app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dallevia.pomodoro.R;
import com.dallevia.share.HistoryReportActivity1;

import app.report.ReportActionClickListener;
import app.support.PomodoroHelper;

/**
 * Second step of the history report's share (kind 16) and save (kind 17) buttons, run once the
 * share-only views are laid out: the shown report (by reportPeriod: 0 day, 1 week, 2 month, other
 * total) is drawn into a bitmap and saved to the gallery; kind 16 then opens the share chooser
 * (request 6723), kind 17 confirms the save.
 */
public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final ReportActionClickListener owner;

    public TaskRunnable2(int kind, ReportActionClickListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        HistoryReportActivity1 activity = owner.activity;
        Bitmap bitmap;
        // Any period above 2 falls through to the total report.
        switch (activity.reportPeriod) {
            case 0:
                bitmap = activity.dailyReportFragment.getReportBitmap();
                break;
            case 1:
                bitmap = activity.weekReportFragment.captureWeekReport();
                break;
            case 2:
                bitmap = activity.monthReportFragment.captureReportBitmap();
                break;
            default:
                bitmap = activity.totalReportFragment.captureContent();
                break;
        }
        // The bitmap is saved to the gallery for both kinds, so sharing also leaves a copy there.
        // The share intent needs this Uri.
        Uri imageUri = PomodoroHelper.saveBitmapToGallery(activity, bitmap);
        // The loading view is hidden before the chooser or the toast appears.
        activity.loadingView.setVisibility(View.GONE);
        // Every kind other than 16 takes the save path.
        if (kind == 16) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The chooser's result returns to the activity with request code 6723.
            activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getString(R.string.report_share_share_title)), 6723);
        } else {
            Toast.makeText(activity, activity.getString(R.string.report_share_saved), Toast.LENGTH_SHORT).show();
        }
    }
}
