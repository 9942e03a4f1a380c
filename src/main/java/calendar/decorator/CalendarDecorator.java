package calendar.decorator;

import android.os.SystemClock;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.UserSession;
import calendar.view.DateSelectListener;
import calendar.view.EventSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Small calendar callbacks, picked by kind: 8 is the day view's month source (it has no events of
 * its own: the view takes them from its WeekViewLoader), 10 the list week row's scroll listener
 * (nothing to follow), 11 the pomodoro-length wheel's pick listener (the pick is read when the
 * dialog is confirmed), 14 the month goal calendar's page transformer (pages fade as they slide
 * out), 13 the okhttp callback of DailyGoalManager.uploadSyncedGoals (v64/user/config: once the
 * server has the goals, their "sync" marks are dropped), 1 the monotonic clock that the analytics
 * transport runtime is built with (getTime(): time since boot; DailyGoalManager(1) is its wall clock).
 */
public final class CalendarDecorator implements EventSource, DateSelectListener, WheelPicker.OnItemSelectedListener, ViewPager.PageTransformer, Callback {
    /** The shared Alipay log uploader (app.pomodoro.report.ReportManager(Context, gatewayUrl)); null until the Alipay SDK sets it up, which this build never does. */
    public static app.pomodoro.report.ReportManager reportManager;

    public final int kind;
    public final Object owner;

    /**
     * Leaves owner null, which suits the kinds that never read it.
     */
    public CalendarDecorator(int kind) {
        this(kind, null);
    }

    public CalendarDecorator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public List getEvents() {
        // A new empty list on every call, so a caller may change it without affecting later calls.
        return new ArrayList();
    }

    @Override
    public void onDateSelected(Calendar day) {
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
    }

    /**
     * Positions beyond ±1 clamp to alpha 0; the square root keeps nearby pages brighter than a
     * linear fade, e.g. 0.5 gives about 0.71.
     */
    @Override
    public void transformPage(View page, float position) {
        // 1 at the centre, 0 a full page away: position 0.75 gives 0.5.
        page.setAlpha((float) Math.sqrt(1.0f - Math.min(1.0f, Math.abs(position))));
    }

    /** Kind 1: the uptime clock (milliseconds since boot, sleep included). */
    public long getTime() {
        // Not affected by changes to the wall clock, so differences between readings never go
        // backwards.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Kind 13: the goals keep their "sync" mark and go up with the next upload.
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the kind check, so it is consumed for every kind.
        String body = response.body().string();
        if (kind != 13) {
            return;
        }
        try {
            // On a non-zero status the marks stay, and the goals go up again with the next upload.
            if (new JSONObject(body).getInt("status") != 0) {
                return;
            }
            // The goals are re-read when the reply arrives, so goals changed after the request was
            // sent also lose their mark.
            JSONArray goals = new JSONArray(UserSession.getInstance().getDailyGoals());
            for (int i = 0; i < goals.length(); i++) {
                goals.getJSONObject(i).remove("sync");
            }
            UserSession.getInstance().setDailyGoals(goals.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
