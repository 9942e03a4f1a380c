package com.dallevia.report;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dallevia.pomodoro.R;
import com.dallevia.share.HistoryReportActivity1;

import notify.NotificationChannels;

/**
 * Started by the report reminder alarms (app.report.ReportWorker kind 2, request codes 5780-5782)
 * with extras "reportType" (the HistoryReportActivity1 period: 0 day, 1 week, 2 month) and "date"
 * (epoch ms of the reported period). Posts a "your report is ready" notification whose tap opens
 * HistoryReportActivity1 on that report, then stops.
 */
public class ReportRemindActionService extends Service {
    /** One notification per report type; a newer reminder of the same type replaces the older. */
    public static final int NOTIFICATION_ID_BASE = 5780;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a report type nothing is posted, but the service still stops.
        if (intent != null && intent.hasExtra("reportType")) {
            int reportType = intent.getIntExtra("reportType", 0);
            // A missing date means the period containing now.
            long date = intent.getLongExtra("date", System.currentTimeMillis());
            showReminder(this, reportType, date);
        }
        // stopSelf(startId) stops only if no newer start has arrived meanwhile.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public static void showReminder(Context context, int reportType, long date) {
        int title;
        int text;
        // Any type other than 1 or 2 is treated as the daily report.
        switch (reportType) {
            case 1:
                title = R.string.show_report_title_weekly;
                text = R.string.show_report_desc_weekly;
                break;
            case 2:
                title = R.string.show_report_title_monthly;
                text = R.string.show_report_desc_monthly;
                break;
            default:
                title = R.string.show_report_title_daily;
                text = R.string.show_report_desc_daily;
                break;
        }
        Intent open = new Intent(context, HistoryReportActivity1.class);
        open.putExtra("reportType", reportType);
        open.putExtra("date", date);
        // Needed to start an activity from a service context.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One request code per type keeps the three pending intents apart. FLAG_UPDATE_CURRENT
        // puts the newest date into the one of the same type. FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_BASE + reportType, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.applyChannel(builder);
        }
        builder.setSmallIcon(R.drawable.notify_small_icon)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ids 5780 to 5782, one per type, so a newer reminder replaces the older one of its type.
        manager.notify(NOTIFICATION_ID_BASE + reportType, builder.build());
    }
}
