/*
 * Runs one of several ProjectActivity actions picked by mode: opening the upgrade screen, a capped
 * background-timer-stop alert, adding up the reward badge total, filling the drawer header with
 * avatar, user name and premium flag, refreshing the list through a mode 1 BadgeUpdateTask, and
 * closing the drawer. Modes 2 and 4 pass their work on to BadgeUpdateTask. The header listeners
 * created in mode 3 keep this task as their owner so they can reach the activity. Any mode outside
 * 0 to 5 reruns mode 3 on the UI thread.
 */
package app.project.ui;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.m0_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.settings.UpgradeActivity2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.UserSession;
import app.support.AppState;
import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.task.helper.AppHelper;
import app.tasks.MainThreadTask;
import util.StringUtils;

public final class ProjectActionTask implements Runnable {

    public final ProjectActivity activity;
    /**
     * Selects the branch that run takes; fixed at construction.
     */
    public final int mode;

    public ProjectActionTask(ProjectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode)
        {
            case 0:
                FirebaseAnalytics.getInstance(activity).logEvent("启动时高级版提示", null);
                final Intent i5 = new Intent(activity, UpgradeActivity2.class);
                i5.putExtra("isFromPremiumAlert", true);
                activity.startActivity(i5);
                // Slides the upgrade screen in from the right while the current one leaves to the
                // left.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                {
                    // Counter of how often this alert has fired; it goes up by one on each run
                    // while it is 0 to 8, so the alert fires at most nine times.
                    int alarmTime = ((Preferences) UserSession.getInstance().preferences).getInt("TimerStopAlarmTime", 0);

                    if (alarmTime <= 8) {

                        String event = "后台运行计时停止提示2一";
                        // The event name gets a suffix separating Android 11 (API 30) and above
                        // from older versions.
                        if(Build.VERSION.SDK_INT >= 30){
                            event += "11UP";
                        }else
                        {
                            event += "11DOWN";
                        }
                        FirebaseAnalytics.getInstance(activity).logEvent(event, null);
                        UserSession session = UserSession.getInstance();
                        // The counter is read again and stored plus one before the alert is
                        // posted, e.g. 3 becomes 4.
                        int alertCount = ((Preferences) UserSession.getInstance().preferences).getInt("TimerStopAlarmTime", 0) + 1;
                        ((PrefixedEditor) session.editor).putInt("TimerStopAlarmTime", alertCount);
                        ((PrefixedEditor) session.editor).apply();

                        Handler handler = new Handler(Looper.getMainLooper());
                        // The alert work itself runs on the main looper through MainThreadTask,
                        // with this task passed along.
                        handler.post(new MainThreadTask(5, this));
                    }
                }
            break;
            case 2:
                // rewards from the previous day that have not been collected yet
                ArrayList<Map<String, Object>> records2 = AppHelper.getLegacyInstance().getRecentRecords();
                records2.toString();
                // Every reward loop below counts only records whose time lies strictly between 24
                // and 48 hours ago: a record 30 hours old counts, while one 12 or 50 hours old
                // does not.
                int sum1 = 0;
                for (int i = 0; i < records2.size(); i++) {
                    Map<String, Object> rec = records2.get(i);
                    // Each record must carry non-null isGotDailyLoginReward and date values of
                    // type Boolean and Long, or the unboxing casts throw.
                    boolean isGotDailyLoginReward = (boolean)rec.get("isGotDailyLoginReward");
                    long dateTime = (long)rec.get("date");
                    long diff = StringUtils.currentTime() - dateTime;
                    if (diff > 24 * 60 * 60 * 1000
                            && diff < 2 * 24 * 60 * 60 * 1000
                            && !isGotDailyLoginReward) {
                        // 30 points for each daily reward not yet collected.
                        sum1 += 30;
                    }
                }

                // The same records are fetched again for the streak reward, worth the record's
                // login-day count times 6, e.g. a count of 3 gives 18.
                ArrayList<Map<String, Object>> records = AppHelper.getLegacyInstance().getRecentRecords();
                records.toString();
                int sum = 0;
                for (int i = 0; i < records.size(); i++) {
                    Map<String, Object> rec = records.get(i);
                    boolean isGotLoginReward = (boolean)rec.get("isGotContinueLoginReward");
                    int loginDays = (int)rec.get("count");
                    long dateTime = (long)rec.get("date");
                    long diff = StringUtils.currentTime() - dateTime;
                    if (diff > 24 * 60 * 60 * 1000
                            && diff < 2 * 24 * 60 * 60 * 1000
                            && !isGotLoginReward) {
                        sum += loginDays * 6;
                    }
                }

                // Pending tasks add their interval divided by 60 with integer division, e.g. 1500
                // gives 25 and 59 gives 0.
                ArrayList<HashMap<String, Object>> pendingTasks = AppHelper.getLegacyInstance().getPendingTasks();
                int sum2 = 0;
                for (int i = 0; i < pendingTasks.size(); i++) {
                    HashMap<String, Object> rec = pendingTasks.get(i);
                    Long completeDate = (Long)rec.get("completedDate");
                    int interval = (int)rec.get("interval");
                    long diff = StringUtils.currentTime() - completeDate;
                    if (diff > 24 * 60 * 60 * 1000
                            && diff < 2 * 24 * 60 * 60 * 1000) {
                        sum2 += interval / 60;
                    }
                }

                // Each completed task inside the window adds 5.
                ArrayList<HashMap<String, Object>> completedTask = AppHelper.getLegacyInstance().getCompletedTasks();
                int sum3 = 0;
                for (int i = 0; i < completedTask.size(); i++) {
                    HashMap<String, Object> rec = completedTask.get(i);
                    Long completeDate = (Long)rec.get("completedDate");

                    long diff = StringUtils.currentTime() - completeDate;
                    if (diff > 24 * 60 * 60 * 1000
                            && diff < 2 * 24 * 60 * 60 * 1000) {
                        sum3 += 5;
                    }
                }

                // Example: one uncollected daily record (30), a 3-day streak (18), one pending
                // interval of 1500 (25) and two completed tasks (10) give 83.
                int badge = sum1 + sum + sum2 + sum3;

                Handler handler = new Handler(Looper.getMainLooper());
                // Shown after 200 ms by BadgeUpdateTask in mode 0, which hides the badge when the
                // total is 0.
                handler.postDelayed(new BadgeUpdateTask(activity, badge), 200);
                break;
            case 3:
                XCRoundImageView imageView = activity.findViewById(R.id.head_image);
                // The avatar string holds a prefix, a comma, then Base64 image data; only the part
                // after the first comma is decoded.
                if (!UserSession.getInstance().getAvatar().equals("")) {
                    try {
                        // With no comma, index 1 is out of bounds; the exception is caught and the
                        // view keeps its current image. Bytes that are not an image make
                        // BitmapFactory return null, which clears the view.
                        byte[] imageBytes = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), 0);
                        Bitmap imageData = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        imageView.setImageBitmap(imageData);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    imageView.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.head_image));
                }
                // Avatar (mode 0) and name label (mode 1) both get listeners that close the drawer
                // and open the account screen.
                imageView.setOnClickListener( new ProjectClickListener(this, 0));

                TextView userNameLabel = (TextView)activity.findViewById(R.id.user_name);

                if (!UserSession.getInstance().getUserName().equals("")) {
                    try {
                        // The user name is stored Base64-encoded and decoded back to UTF-8 text.
                        String base64EncodedUserName = UserSession.getInstance().getUserName();
                        byte[] decodedBytes = Base64.decode(base64EncodedUserName.getBytes("UTF-8"), 0);
                        String userName2 = new String(decodedBytes, "UTF-8");
                        userNameLabel.setText(userName2);
                        userNameLabel.setTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                        userNameLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no user name, the label becomes the login prompt in red at normal
                    // weight instead of the bold title style.
                    userNameLabel.setText(R.string.login_btn_title);
                    userNameLabel.setTextColor(ColorCompat.getColor(activity, R.color.themeRed));
                    userNameLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                userNameLabel.setOnClickListener( new ProjectClickListener(this, 1));

                ImageView flagView = (ImageView)activity.findViewById(R.id.upgraded_flag);
                if (UserSession.getInstance().isPremium()) {
                    flagView.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.head_upgraded));
                } else {
                    flagView.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.head_un_upgraded));
                }
                break;
            case 4:
                // The mode 1 task waits for the timer view before refreshing the adapter. It is
                // wrapped in m0_2 together with the activity and true, then submitted to the host
                // executor.
                BadgeUpdateTask task = new BadgeUpdateTask(activity);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new m0_2(activity, true, task));
                break;
            case 5:
                Objects.toString(AppState.timerService);
                // Checks that the activity is neither finishing nor destroyed before touching the
                // drawer.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.drawer.isOpen()) {
                    activity.drawer.close();

                }
                break;
            default:
                // The Thread serves only as a Runnable: runOnUiThread calls its run method, which
                // runs mode 3 on the UI thread without starting a new thread.
                activity.runOnUiThread(new Thread(new ProjectActionTask(activity, 3)));
        }
    }
}
