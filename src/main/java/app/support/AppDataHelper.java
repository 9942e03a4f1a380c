/*
 * Static helpers built on the UserSession singleton and its preferences and editor. They read the
 * app's version code, queue a fixed set of built-in filter projects, copy the decoded session
 * account into the LastLoginAccount preference, and clear account data. All of them expect the
 * application context and UserSession to be ready before they are called. resetAccountData ends by
 * calling createDefaultFilters, so every reset queues the built-in filters again, even when no
 * account was stored.
 */
package app.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.dallevia.common.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import app.ui2.Instances;
import app.collections.CrashLogger;
import app.model.Project;
import app.UserSession;
import util.StringUtils;

public abstract class AppDataHelper {
    /**
     * Looks up this app's own PackageInfo with flags 0 and returns its versionCode field.
     */
    public static int getVersionCode() {
        PackageManager packageManager = BaseApplication.context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(BaseApplication.context.getPackageName(), 0);
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * Builds sixteen fixed Project entries and passes each one to TaskStatistics.markProjectDirty.
     * Each entry has a fixed string id, the current time, the same two booleans and an empty
     * string. Each also has its own double, an integer code and two small Integer values. Every
     * entry uses colorsHex index 0 except id-task-tasks, which uses index 13, so colorsHex must
     * hold at least 14 entries.
     */
    public static void createDefaultFilters() {
        // The doubles rise down the list, from -2100.0 here to 100000.0 on the last entry.
        TaskStatistics.markProjectDirty(new Project("id-task-search", new Date(), true, false, "", -2100.0d, 7002, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-today", new Date(), true, false, "", -2090.0d, 4000, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-overdue", new Date(), true, false, "", -2085.0d, 4006, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(1)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-tomorrow", new Date(), true, false, "", -2080.0d, 4001, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-week", new Date(), true, false, "", -2078.0d, 4007, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(1)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-last7days", new Date(), true, false, "", -2076.0d, 4004, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(1)));
        TaskStatistics.markProjectDirty(new Project("id-priority-high", new Date(), true, false, "", -2074.0d, 5003, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-priority-medium", new Date(), true, false, "", -2073.0d, 5002, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-priority-low", new Date(), true, false, "", -2072.0d, 5001, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-upcoming", new Date(), true, false, "", -2070.0d, 4002, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(1)));
        TaskStatistics.markProjectDirty(new Project("id-task-all", new Date(), true, false, "", -2065.0d, 7000, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-deadline-someday", new Date(), true, false, "", -2060.0d, 4003, (String) AppState.colorsHex.get(0), Integer.valueOf(1), Integer.valueOf(0)));
        // The double jumps from the -2000s to the -1000s for the three entries starting here.
        TaskStatistics.markProjectDirty(new Project("id-task-schedule", new Date(), true, false, "", -1090.0d, 7001, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-task-history", new Date(), true, false, "", -1080.0d, 7003, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
        TaskStatistics.markProjectDirty(new Project("id-task-tasks", new Date(), true, false, "", -1070.0d, 7005, (String) AppState.colorsHex.get(13), Integer.valueOf(0), Integer.valueOf(3)));
        TaskStatistics.markProjectDirty(new Project("id-other-add", new Date(), true, false, "", 100000.0d, 8001, (String) AppState.colorsHex.get(0), Integer.valueOf(0), Integer.valueOf(0)));
    }

    /**
     * Runs only when the LastLoginAccount preference is empty and the session account is not, so
     * an existing value is never overwritten. It copies the account into that preference after
     * Base64 decoding.
     */
    public static void restoreLastLoginAccount() {
        if (((Preferences) UserSession.getInstance().preferences).getString("LastLoginAccount", "").equals("") && !UserSession.getInstance().getAccount().equals("")) {
            try {
                // The stored account's UTF-8 bytes are Base64-decoded with flags 0
                // (Base64.DEFAULT), and the result is read back as UTF-8 text.
                String account = new String(Base64.decode(UserSession.getInstance().getAccount().getBytes("UTF-8"), 0), "UTF-8");
                ((PrefixedEditor) UserSession.getInstance().editor).putString("LastLoginAccount", account);
                ((PrefixedEditor) UserSession.getInstance().editor).apply();
            } catch (UnsupportedEncodingException e) {
                // UnsupportedEncodingException is checked, so it must be caught. Java platforms
                // are required to support UTF-8.
                CrashLogger.log(e);
            }
        }
    }

    /**
     * Sets the session's sync flag to false. Nothing else is changed.
     */
    public static void clearSyncFlag() {
        UserSession.getInstance().setSyncFlag(false);
    }

    /**
     * The session fields are cleared only when an account is stored. The last two steps, clearing
     * TaskStatistics sync flags and queuing the default filters, run in every case.
     */
    public static void resetAccountData() {
        if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            UserSession.getInstance().setUserId("");
            UserSession.getInstance().setSessionId("");
            UserSession.getInstance().setUserName("");
            ((PrefixedEditor) UserSession.getInstance().editor).putString("Password", "");
            ((PrefixedEditor) UserSession.getInstance().editor).apply();
            UserSession.getInstance().setAccount("");
            UserSession.getInstance().setPortrait("");
            UserSession.getInstance().setAccount("");
            UserSession.getInstance().setUserName("");
            ((PrefixedEditor) UserSession.getInstance().editor).putLong("SyncTimeStamp", 0L);
            ((PrefixedEditor) UserSession.getInstance().editor).apply();
            UserSession.getInstance().setSyncVersion(0);
            UserSession.getInstance().resetDefaults();
            // The current task in Instances is cleared between the two resetDefaults calls.
            Instances.instance.setCurrentTask(null);
            UserSession.getInstance().resetDefaults();
            UserSession.getInstance().setMemberLevel(0);
            UserSession.getInstance().setMemberExpiry(0);
            UserSession.getInstance().setLoginType(0);
            // The order and list settings go back to the JSON empty array "[]", not to an empty
            // string.
            UserSession.getInstance().setProjectOrder("[]");
            UserSession.getInstance().setFilterOrder("[]");
            UserSession.getInstance().setTagList("[]");
            UserSession.getInstance().setWidgetList("[]");
            // Replaces the reminder settings with a one-element JSON array stamped with the
            // current epoch milliseconds. For example, at time 1000 this stores
            // [{"time":1000,"type":"TIME","value":180,"sync":false,"isDefault":true}].
            UserSession.getInstance().setReminderSettings("[{\"time\":" + new Date().getTime() + ",\"type\":\"TIME\",\"value\":180,\"sync\":false,\"isDefault\":true}]");
            ((PrefixedEditor) UserSession.getInstance().editor).putLong("AvatarTimeStamp", 0L);
            ((PrefixedEditor) UserSession.getInstance().editor).apply();
            ((PrefixedEditor) UserSession.getInstance().editor).putLong("ConfigTimeStamp", 0L);
            ((PrefixedEditor) UserSession.getInstance().editor).apply();
            UserSession.getInstance().setThemeIndex(0);
        }
        // Runs whether or not an account was present.
        TaskStatistics.getInstance().clearSyncFlags();
        createDefaultFilters();
    }
}
