/*
 * Keeps the user's daily goal list, a JSON array stored as one string in UserSession, and answers
 * several calendar, media and formatting callbacks, most of which return fixed values or do
 * nothing. The static helpers read that string, parse it, and write a changed array back.
 * getGoalForDate picks the goal for a day, and removeDefaultGoal drops the entry that has an
 * isDefault key. saveGoalsAndSync and uploadSyncedGoals handle entries that have a sync key: the
 * second posts them as a form to the server and passes the reply to a CalendarDecorator callback.
 * The only instance state is mode, which formatLabel switches on.
 */
package app.focus;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import com.dallevia.project.completed.CalendarActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.ResultCallback;
import app.UserSession;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import calendar.view.EventSource;
import calendar.view.TextFormatter;
import com.ldf.calendar.component.CalendarAttr;
import app.calendar.pager.CalendarPagerAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import calendar.decorator.CalendarDecorator;
import util.StringUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DailyGoalManager implements ResultCallback, r7.a_2, s5.z_2, OnSelectDateListener, CalendarPagerAdapter.OnCalendarTypeChanged, TextFormatter, EventSource {

    /**
     * Converts the new calendar type to a string and discards the result, so the calendar type is
     * never stored or acted on.
     */
    @Override
    public void onCalendarTypeChanged(CalendarAttr.CalendarType background) {
        Objects.toString(background);
    }

    /**
     * The activity argument is ignored; an instance made this way always has mode 7.
     */
    public DailyGoalManager(CalendarActivity activity) {
        this.mode = 7;
    }

    /**
     * Returns 1 for every input, so callers never scale anything.
     */
    public float getScaleFactor(float v1, float v2) {
        return  1.0f;
    }


    /**
     * Copies the callback's boolean straight into the session's all-free-account flag, with no
     * check of the current value.
     */
    @Override
    public void onResult(boolean enabled) {
        UserSession.getInstance().setAllFreeAccount(enabled);
    }

    /**
     * The source must be an AssetFileDescriptor or the cast throws ClassCastException. Passing its
     * start offset and length lets the retriever read one asset inside a larger packed file
     * instead of the whole file.
     */
    @Override
    public void d(MediaMetadataRetriever retriever, Object source) {
        AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
        retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    /**
     * Always a new, empty, untyped list, so the calendar gets no events from this source.
     */
    @Override
    public List getEvents() {
        return new ArrayList();
    }

    /**
     * Reports the current wall-clock time in milliseconds at each call.
     */
    @Override
    public long g() {
        return System.currentTimeMillis();
    }

    @Override
    public void onSelectDate(CalendarDate date) {

    }

    /**
     * Removes the first entry that has an isDefault key, keeps the others in order, saves the
     * result and stops. For [a, b(isDefault), c] it stores [a, c]. If no entry has the key,
     * nothing is written. A parse failure is only logged, and the stored string stays as it was.
     */
    public static void removeDefaultGoal() {
        String goalsJson = UserSession.getInstance().getDailyGoals();
        try {
            JSONArray goals = new JSONArray(goalsJson);
            int index = 0;
            for (index = 0; index < goals.length(); ++index) {
                JSONObject json = goals.getJSONObject(index);
                if(json.has("isDefault")) {
                    JSONArray remaining = new JSONArray();
                    // Copies the entries before the match, then the entries after it, which leaves
                    // out the match itself.
                    if (index >= 0 && index <= goals.length()) {

                        for (int i = 0; i < index; ++i) {
                            try {
                                remaining.put(goals.getJSONObject(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        for (int next = index + 1; next < goals.length(); ++next) {
                            try {
                                remaining.put(goals.getJSONObject(next));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Writes the array back as one JSON string, replacing the stored list.
                    UserSession.getInstance().setDailyGoals(remaining.toString());
                    goalsJson = UserSession.getInstance().getDailyGoals();
                    // Stopping here means only the first isDefault entry is removed, even if there
                    // are more.
                    break;
                }
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }

    }

    /**
     * Set once by a constructor. formatLabel is the only method here that reads it.
     */
    public final int mode;

    public DailyGoalManager(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSelectOtherMonth(int status) {

    }

    /**
     * Walks the array from the last entry to the first and returns the value of the first entry
     * whose time falls on the given day or whose start of day is before it. With entries {day 1,
     * 120} and {day 10, 150}, a query for day 5 skips day 10 and returns 120. The result is 0 if
     * no entry matches, and 180 if the JSON or any visited entry's time or value can't be read.
     */
    public static int getGoalForDate(Date date) {
        String goalsJson = UserSession.getInstance().getDailyGoals();
        int ar = 180;
        try {
            JSONArray goals = new JSONArray(goalsJson);
            JSONObject goal = null;
            for (int index = goals.length() - 1; index >= 0; --index) {
                goal = goals.getJSONObject(index);
                Date goalDate = new Date(goal.getLong("time"));
                // Comparing the start of the goal's day lets an entry set later on the same day
                // still match that day.
                if (DateScreenUtils.isSameDay(date, goalDate) || DateScreenUtils.startOfDay(goalDate).before(date)) {
                    return goal.getInt("value");
                }
            }
            return 0;
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
            return ar;
        }
    }

    /**
     * Both branches give the same zero-padded 24-hour text, so 9 and 5 become "09:05" whatever the
     * mode is.
     */
    @Override
    public String formatLabel(int hour, int minute) {
        switch (mode) {
            case 8:
                String min = String.format("%02d", minute);
                String hr = String.format("%02d", hour);
                return hr + ":" + min;
            default:
                String min2 = String.format("%02d", minute);
                String hr2 = String.format("%02d", hour);
                return hr2 + ":" + min2;
        }
    }

    /**
     * Parses the stored list and the new JSON string in param2. If a stored entry has a sync key,
     * that entry is appended to the new array, an upload starts and the method returns. Only when
     * no stored entry has a sync key does the new array replace the stored goals. If either string
     * fails to parse, the error is logged and nothing is written.
     */
    public void saveGoalsAndSync(String param2) {
        String s2;
        s2 = UserSession.getInstance().getDailyGoals();

        JSONArray jsonArray;
        JSONArray jsonArray2;
        JSONObject json;
        try {
            jsonArray = new JSONArray(s2);
            jsonArray2 = new JSONArray(param2);
            for (int i = 0; i < jsonArray.length(); ++i) {
                json = jsonArray.getJSONObject(i);
                if (json.has("sync")) {
                    jsonArray2.put(json);
                    uploadSyncedGoals();
                    return;
                }
            }
            UserSession.getInstance().setDailyGoals(jsonArray2.toString());
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless an account is set. It gathers every stored entry with a sync key and, if
     * there is at least one, sends a POST request. A parse error is logged and leaves the gathered
     * list empty, so no request is sent.
     */
    public void uploadSyncedGoals() {
        if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            String goalsJson = UserSession.getInstance().getDailyGoals();
            JSONArray syncedGoals = new JSONArray();
            try {
                JSONArray goals = new JSONArray(goalsJson);

                for(int i = 0; i < goals.length(); ++i) {
                    JSONObject goal = goals.getJSONObject(i);
                    if (goal.has("sync")) {
                        syncedGoals.put(goal);
                    }
                }
            } catch (JSONException e) {
                e.toString();
                e.printStackTrace();
            }

            // The account is checked a second time here, just before the request is built.
            if (syncedGoals.length() != 0 && !StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
                builder.cookieJar(ReminderAnalytics.receiptLogger);

                OkHttpClient client = builder.build();
                // Each value is URL-encoded so that the JSON text and the ids survive as single
                // form fields.
                String body = "dailyGoals=" + DateScreenUtils.urlEncode(syncedGoals.toString()) + "&uid=" + DateScreenUtils.urlEncode(UserSession.getInstance().getUserId()) + "&acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
                MediaType mediaType = null;
                // MediaType.get throws IllegalArgumentException on a malformed string. The catch
                // leaves mediaType null in that case.
                try { mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");} catch (IllegalArgumentException e) {}
                RequestBody requestBody = RequestBody.create(mediaType, body);
                Request.Builder request = new Request.Builder();
                request.url(ServerUrlSwitcher.currentServerUrl + "v64/user/config");
                request.method("POST", requestBody);
                // enqueue runs the call on OkHttp's own threads, and the reply reaches the
                // CalendarDecorator built with 13 and this manager, not the calling thread.
                client.newCall(request.build()).enqueue(new CalendarDecorator(13, this));

            }
        }

    }
}
