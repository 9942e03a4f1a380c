/*
 * Keeps the account and the app's settings in one lazily created instance over the "settings"
 * preferences. Getters read a key with a fixed default, and setters write through the private put
 * helpers, which apply each value at once. Account cookies make a round trip: saveResponseHeaders
 * stores them from Set-Cookie headers, and getCookie joins them back into one Cookie header value.
 * Premium is decided by comparing the stored expiry against the later of the device clock and the
 * last server time. The theme is also cached in a field, which must be re-read with refresh after
 * its pref changes.
 */
package app;

import android.content.Context;

import com.android.volley.Header;
import com.dallevia.common.BaseApplication;

import java.util.List;

import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.WidgetUpdateTask;

/**
 * The signed-in account and the app's settings, kept in the app's preferences. Callers read and
 * write most settings straight through preferences and editor with the keys they name; the
 * getters and setters here cover the rest.
 */
public final class UserSession {
    /**
     * Set on the first getInstance call and never reset, so every caller shares these preferences
     * and this cached theme.
     */
    private static UserSession instance;

    public final Preferences preferences;
    /**
     * Shared editor used by the put helpers, initDefaultSettings and any caller that writes keys
     * directly; such callers must call apply or save before their values count.
     */
    public final PrefixedEditor editor;
    // Cached theme; written by whoever changes the TimerThemeType pref and re-read by refresh.
    public int timerThemeType;

    private UserSession(Context context) {
        this.preferences = new Preferences(context, "settings");
        this.editor = new PrefixedEditor(this.preferences);
        // Read once here; getColorTheme returns this field, so a later change to the pref stays
        // unseen until refresh runs or the field is written.
        this.timerThemeType = this.preferences.getInt("TimerThemeType", 0);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            // The application context must already be set when the first call comes, because the
            // instance is built from it.
            instance = new UserSession(BaseApplication.context);
        }
        return instance;
    }

    /**
     * Each overload applies right after its one put, so no setter in this class needs a later
     * save.
     */
    private void put(String key, String value) {
        this.editor.putString(key, value);
        this.editor.apply();
    }

    private void put(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.apply();
    }

    private void put(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.apply();
    }

    private void put(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.apply();
    }

    // ---- account: the server hands these out as cookies (ACCT, UID, PID, NAME, JSESSIONID) ----

    public final String getAccount() {
        // An empty value means signed out: isLoggedIn and isGuest both depend on it.
        return this.preferences.getString("Account", "");
    }

    public final void setAccount(String account) {
        put("Account", account);
    }

    public final String getUserId() {
        return this.preferences.getString("UserId", "");
    }

    public final void setUserId(String userId) {
        put("UserId", userId);
    }

    public final String getPid() {
        // No setter exists for this key; in this class it is written only when a PID cookie
        // arrives in saveResponseHeaders.
        return this.preferences.getString("Pid", "");
    }

    /** The NAME cookie: the user name in Base64. */
    public final String getUserName() {
        return this.preferences.getString("UserName", "");
    }

    public final void setUserName(String userName) {
        put("UserName", userName);
    }

    /** The avatar as a data URL ("data:image/jpeg;base64,..."), or "". */
    public final String getAvatar() {
        return this.preferences.getString("portrait", "");
    }

    public final void setPortrait(String portrait) {
        put("portrait", portrait);
    }

    public final String getSessionId() {
        return this.preferences.getString("SessionID", "");
    }

    public final void setSessionId(String sessionId) {
        put("SessionID", sessionId);
    }

    public final String getCookie() {
        // Every part is included even when empty, for example account "a" and user id "7" with
        // nothing else stored give "ACCT=a; UID=7; PID=; NAME=; JSESSIONID=".
        return "ACCT=" + getAccount() + "; UID=" + getUserId() + "; PID=" + getPid() + "; NAME=" + getUserName()
                + "; JSESSIONID=" + getSessionId();
    }

    /** Keeps the account cookies of a server response. */
    public final void saveResponseHeaders(List<Header> headers) {
        if (headers == null) {
            // A null list changes nothing, and so does a list with no matching cookies.
            return;
        }
        for (Header header : headers) {
            // Header names are matched without regard to case, so "set-cookie" counts too.
            if (!"Set-Cookie".equalsIgnoreCase(header.getName())) {
                continue;
            }
            // Only the name=value pair before the first ';' is kept, for example "JSESSIONID=abc;
            // Path=/; HttpOnly" becomes "JSESSIONID=abc", and its attributes are dropped.
            String cookie = header.getValue().split(";")[0];
            int split = cookie.indexOf('=');
            // A cookie with no '=' is skipped, while "NAME=" still stores an empty value.
            if (split < 0) {
                continue;
            }
            // Splitting at the first '=' keeps any later '=' inside the value, so the padding of a
            // Base64 name survives.
            String name = cookie.substring(0, split).trim();
            String value = cookie.substring(split + 1).trim();
            // Cookie names are matched exactly and any other name is ignored; if a name repeats,
            // the later header wins because each value is applied in order.
            if (name.equals("ACCT")) {
                setAccount(value);
            } else if (name.equals("UID")) {
                setUserId(value);
            } else if (name.equals("PID")) {
                put("Pid", value);
            } else if (name.equals("NAME")) {
                setUserName(value);
            } else if (name.equals("JSESSIONID")) {
                setSessionId(value);
            }
        }
    }

    public final boolean isLoggedIn() {
        return !getAccount().equals("");
    }

    public final boolean isGuest() {
        return !isLoggedIn();
    }

    public final boolean isPolicyChecked() {
        return this.preferences.getBoolean("PolicyChecked", false);
    }

    public final void setPolicyChecked(boolean checked) {
        put("PolicyChecked", checked);
    }

    // ---- premium: only the server's expiredDate, kept as ValidTimeStamp ----

    public final Long getValidTimeStamp() {
        // A default of 0 means premium was never granted, so isPremium stays false.
        return this.preferences.getLong("ValidTimeStamp", 0L);
    }

    /** The latest server time seen; the clock for premium is never earlier than it. */
    public final Long getServerTime() {
        return this.preferences.getLong("ServerTimeStamp", 0L);
    }

    public final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public final boolean isPremium() {
        // The expiry must be strictly later than both clocks: valid 1000, device 900 and server
        // 950 give true, but a server time of 1200 makes it false even while the device clock is
        // behind, and equality is false.
        return getValidTimeStamp() > Math.max(getCurrentTime(), getServerTime());
    }

    public final void setPremiumTrialActive(boolean active) {
        put("PremiumTrialActive", active);
    }

    public final void setAllFreeAccount(boolean allFree) {
        put("AllFreeAccount", allFree);
    }

    public final void setRetryToken(String token) {
        put("RetryToken", token);
    }

    public final void setRetrySku(String sku) {
        put("RetrySku", sku);
    }

    public final void setMemberLevel(int level) {
        put("MemberLevel", level);
    }

    public final void setMemberExpiry(long expiry) {
        put("MemberExpiry", expiry);
    }

    public final void setLoginType(int type) {
        put("LoginType", type);
    }

    /** Re-reads the cached settings after their prefs changed. */
    public final void refresh() {
        // Uses the same key and default as the constructor, so a missing pref resets the cache to
        // 0.
        this.timerThemeType = this.preferences.getInt("TimerThemeType", 0);
    }

    public final void save() {
        // Needed only after writes made straight through the editor field, because the setters
        // here apply on their own.
        this.editor.apply();
    }

    // ---- timer ----

    public final int getPomodoroMinutes() {
        // The default matches the 25 that initDefaultSettings writes, so a fresh install reads the
        // same length with or without that call.
        return this.preferences.getInt("PomodoroInterval", 25);
    }

    public final int getBreakMinutes() {
        return this.preferences.getInt("ShortBreakInterval", 5);
    }

    public final boolean isCountdownMode() {
        // Defaults to true, so without a stored value the timer counts down and isCountingUp
        // returns false.
        return this.preferences.getBoolean("IsCountDown", true);
    }

    public final boolean isCountingUp() {
        return !isCountdownMode();
    }

    public final boolean isAddTimeEnabled() {
        return this.preferences.getBoolean("IsCountDownAddable", false);
    }

    public final boolean isDisableBreak() {
        return this.preferences.getBoolean("DisableBreak", false);
    }

    public final boolean isAutoStartPomodoro() {
        return this.preferences.getBoolean("AutoStart", false);
    }

    public final boolean isAutoStartBreak() {
        return this.preferences.getBoolean("AutoBreak", false);
    }

    public final int getTimerMode() {
        return this.preferences.getInt("TimerMode", 0);
    }

    public final boolean isQuietMode() {
        return this.preferences.getBoolean("QuietMode", false);
    }

    public final boolean isSkipDisabled() {
        return this.preferences.getBoolean("SkipDisabled", false);
    }

    public final boolean isTimeAdjustable() {
        return this.preferences.getBoolean("TimeAdjustable", true);
    }

    public final boolean isQuickActionEnabled() {
        return this.preferences.getBoolean("QuickActionEnabled", true);
    }

    public final int getFocusMode() {
        return this.preferences.getInt("FocusMode", 0);
    }

    public final void setFocusMode(int mode) {
        put("FocusMode", mode);
    }

    public final String getTimerStateJson() {
        return this.preferences.getString("TimerState", "");
    }

    public final String getCurrentTaskId() {
        return this.preferences.getString("CurrentTaskID", "");
    }

    public final void setTimerFloatingWindow(boolean enabled) {
        put("TimerFloatingWindow", enabled);
    }

    public final void setTaskCompleteSoundEnabled(boolean enabled) {
        put("TaskCompleteSoundEnable", enabled);
    }

    public final int getFlashRemindSeconds() {
        return this.preferences.getInt("FlashRemindSeconds", 0);
    }

    public final int getVibrateInterval() {
        return this.preferences.getInt("VibrateInterval", 3);
    }

    /** Sends the timer lengths to a connected watch. */
    public final void syncSettings() {
        // Each call starts its own thread with task kind 1, and nothing waits for it or reports
        // its result.
        new Thread(new WidgetUpdateTask(BaseApplication.context, 1)).start();
    }

    // ---- sounds ----

    public final String getWhiteNoise() {
        return this.preferences.getString("WhiteNoise", "");
    }

    public final int getWhiteNoiseVolume() {
        return this.preferences.getInt("WhiteNoiseVolume", 50);
    }

    public final int getPomodoroTimerSoundVolume() {
        return this.preferences.getInt("PomodoroTimerSoundVolume", 100);
    }

    // ---- look ----

    public final int getColorTheme() {
        // Returns the cached field, not the pref, so it can lag behind TimerThemeType until
        // refresh runs.
        return this.timerThemeType;
    }

    public final int getTimerStyle() {
        return this.preferences.getInt("TimerStyle", 0);
    }

    public final void setTimerStyle(int style) {
        put("TimerStyle", style);
    }

    public final void setThemeIndex(int index) {
        put("ClockTheme", index);
    }

    /** AppCompatDelegate night mode; -1 follows the system. */
    public final int getNightMode() {
        // -1 is the default whenever no mode is stored.
        return this.preferences.getInt("NightMode", -1);
    }

    public final void setBadgeType(String type) {
        put("BadgeType", type);
    }

    /** The ranking switch of the settings list (its row shows this, its click writes EnableRanking). */
    public final boolean isForestOptionEnabled() {
        return this.preferences.getBoolean("EnableRanking", true);
    }

    public final boolean isShowFocusTime() {
        return this.preferences.getBoolean("ShowFocusTime", true);
    }

    public final boolean isCrossDayAllowed() {
        return this.preferences.getBoolean("CrossDayAllowed", false);
    }

    public final boolean isRatePromptEnabled() {
        return this.preferences.getBoolean("RatePromptEnabled", true);
    }

    /**
     * The default is the text "0", not a number.
     */
    public final String getLatestVersion() {
        return this.preferences.getString("LatestVersion", "0");
    }

    public final boolean shouldSkipFirstItem() {
        return this.preferences.getBoolean("SkipFirstItem", false);
    }

    // ---- projects and widgets ----

    public final void setSelectedProjectUuid(String uuid) {
        put("TaskSelectorProjectUUID", uuid);
    }

    /** The project a list key stands for; no key means the default project. */
    public final String resolveProjectId(String key) {
        // A null or empty key falls back to the stored defaultProject, and to "id-task-tasks" if
        // that is also missing; any other key is returned unchanged.
        if (key == null || key.equals("")) {
            return this.preferences.getString("defaultProject", "id-task-tasks");
        }
        return key;
    }

    public final String getWidgetProjectName(int index) {
        // One key per index, for example index 2 reads "WidgetProjectName2"; an index that was
        // never set gives "".
        return this.preferences.getString("WidgetProjectName" + index, "");
    }

    public final void setWidgetProjectName(int index, String name) {
        put("WidgetProjectName" + index, name);
    }

    // ---- goals, points, ranks and rewards ----

    public final String getDailyGoals() {
        // Defaults to the text of an empty JSON array, so callers can parse it without a null
        // check.
        return this.preferences.getString("DailyGoals", "[]");
    }

    public final void setDailyGoals(String goals) {
        put("DailyGoals", goals);
    }

    public final int getPomodoroGoal() {
        return this.preferences.getInt("DailyGoal", 8);
    }

    public final void setDailyGoal(int goal) {
        put("DailyGoal", goal);
    }

    public final void setWeeklyGoal(int goal) {
        put("WeeklyGoal", goal);
    }

    public final void setMonthlyGoal(int goal) {
        put("MonthlyGoal", goal);
    }

    public final int getTotalPoints() {
        return this.preferences.getInt("TotalPoints", 0);
    }

    public final void setTotalPoints(int points) {
        put("TotalPoints", points);
    }

    /** The forest's power value (the rank's "sunshine") is the point total the forest collects. */
    public final int getPowerValue() {
        // Returns the same value as getTotalPoints and getRankLevel, so all three change together.
        return getTotalPoints();
    }

    /** The forest rank page's level comes from the same point total (AppHelper.computeLevelRange). */
    public final int getRankLevel() {
        return getTotalPoints();
    }

    /** The own month rank (month page); the all-time rank is setFocusTimeRank. */
    public final void saveRank(int rank) {
        // Stored under MonthRank, a key separate from the all-time PomodoroTimeRank and the
        // ForestRank.
        put("MonthRank", rank);
    }

    public final void setFocusTimeRank(int rank) {
        put("PomodoroTimeRank", rank);
    }

    public final void setForestRank(int rank) {
        put("ForestRank", rank);
    }

    public final int getGroupFocusTimeToUpload() {
        return this.preferences.getInt("GroupFocusTimeToUploa", 0);
    }

    public final void saveDailyTasksRewardList(String list) {
        put("DailyTasksRewardList", list);
    }

    public final void saveLaunchRewardList(String list) {
        put("LaunchRewardList1", list);
    }

    public final void savePomodoroRewards(String list) {
        put("PomodoroRewardList1", list);
    }

    public final void saveTaskRewards(String list) {
        put("TaskRewardList1", list);
    }

    public final void onShareLimitReached() {
        put("ShareLimitReached", true);
    }

    // ---- sync state ----

    public final long getSyncTimestamp() {
        return this.preferences.getLong("SyncTimeStamp", 0L);
    }

    public final void setTasksTimestamp(long timestamp) {
        // Writes SyncTimeStamp, the same key getSyncTimestamp reads.
        put("SyncTimeStamp", timestamp);
    }

    public final void setSyncFailCount(int count) {
        put("SyncFailCount", count);
    }

    public final void setSyncState(int state) {
        put("SyncState", state);
    }

    public final void setSyncFlag(boolean flag) {
        put("SyncFlag", flag);
    }

    public final void setSyncVersion(int version) {
        put("SyncVersion", version);
    }

    public final void setCachedProjects(String json) {
        put("CachedProjects", json);
    }

    public final void setCachedTasks(String json) {
        put("CachedTasks", json);
    }

    public final void setCachedSubtasks(String json) {
        put("CachedSubtasks", json);
    }

    public final void setCachedPomodoros(String json) {
        put("CachedPomodoros", json);
    }

    public final void setProjectOrder(String json) {
        put("ProjectOrder", json);
    }

    public final void setFilterOrder(String json) {
        put("FilterOrder", json);
    }

    public final void setTagList(String json) {
        put("TagList", json);
    }

    public final void setWidgetList(String json) {
        put("WidgetList", json);
    }

    public final void setReminderSettings(String json) {
        put("Reminders", json);
    }

    /** Settings every fresh install starts with. */
    public final void initDefaultSettings() {
        // All five values go through the shared editor and are applied together; they replace any
        // stored values, so calling this again resets the timer lengths.
        this.editor.putInt("PomodoroInterval", 25);
        this.editor.putInt("ShortBreakInterval", 5);
        this.editor.putInt("LongBreakInterval", 15);
        this.editor.putInt("LongBreakPomdooroNum", 4);
        this.editor.putBoolean("IsCountDown", true);
        this.editor.apply();
    }

    /** Drops the cached server data of the account that signed out. */
    public final void resetDefaults() {
        // Each setter applies on its own, so this makes five separate writes; the account, session
        // and settings keys are left as they are.
        setCachedProjects("[]");
        setCachedTasks("[]");
        setCachedSubtasks("[]");
        setCachedPomodoros("[]");
        setDailyGoals("[]");
    }
}
