/*
 * Stores and reads reward records (launch, daily-task, pomodoro and task rewards) as JSON arrays
 * in preferences through UserSession, and maps the user's colour theme number to drawable and
 * colour resources. Each list getter parses one preference string into HashMap rows, sorts them
 * with a WeekdayComparator and trims them. The merge, add and set methods read through those
 * getters, change rows and write a whole array back, so rows a getter trimmed are also dropped
 * from storage on the next save. Instances carry a type number that chooses branches in several
 * callbacks. The callbacks cover bitmap allocation, SQLCipher key hooks, a ViewPager fade, okhttp
 * responses, a Dynamite version policy, reading a device identifier over a bound service, and a
 * task click that toggles today's completion.
 */
package app.rewards;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;

import androidx.core.content.ContextCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.dynamite.DynamiteModule;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentRegistrar;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.tasks.OnFailureListener;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import app.UserSession;
import app.async.TaskMap;
import app.focus.ItemClickCallback;
import util.ListUtils;
import sorting.WeekdayComparator;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.Preferences;
import sync.SyncThread;
import app.model.Subtask;
import app.model.Task2;
import app.ui.ValueMap;
import app.ui2.TaskClickHandler;
import app.ui2.SearchRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardHelper implements d3.a_2, g2.j_2, ItemClickCallback, OnFailureListener, OnSuccessListener, g6.c_2, DynamiteModule.VersionPolicy, g3.a_2,
        i5.e_2, SQLiteDatabaseHook, ViewPager.PageTransformer, m5.a_2, g6.a_2, okhttp3.Callback, wd.i_2, p5.q_2 {
    /**
     * Chooses the branch taken in onFailure(Exception), a(Object) and g(Context); it is set once
     * by a constructor and never changed.
     */
    public final int type;
    public static RewardHelper defaultInstance;
    /**
     * Filled by getTypeFourInstance on its first call and then reused.
     */
    public static RewardHelper typeFourInstance;
    public static RewardHelper typeTwentyFiveInstance;

    /**
     * The argument is not read; instances made this way always get type 9, which falls into the
     * default branch of every type switch in this class.
     */
    public RewardHelper(TaskClickHandler tag) { // type 9
        type = 9;
    }

    /**
     * 获取计时器背景图资源ID
     * 根据用户设置的主题返回对应的背景图
     * 默认主题下，休息状态使用休息背景，其余情况使用工作背景
     *
     * @return 背景图资源ID
     */
    public static int getTimerBackgroundRes() {
        // The work image is the fallback. It stays when theme 0 has no timer service or the timer
        // state is outside 1 to 5, and when the theme number is outside 0 to 7.
        int result = R.drawable.timer_bg0_work;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0:
                TimerService timerService = AppState.timerService;
                if (timerService != null) {
                    // States 1, 2 and 5 show the work image, and states 3 and 4 show the break
                    // image; for example, a theme-0 user with timer state 4 gets timer_bg0_break.
                    switch (timerService.state) {
                        case 5:
                        case 1:
                        case 2:
                            result = R.drawable.timer_bg0_work;
                            break;
                        case 4:
                        case 3:
                            result = R.drawable.timer_bg0_break;
                            break;
                    }
                }
                break;
            case 1:
                result = R.drawable.timer_bg1; // 黑黄主题
                break;
            case 2: // 海洋
                result = R.drawable.ocean;
                break;
            case 3: // 森林
                result = R.drawable.forest1;
                break;
            case 4: // 天空
                result = R.drawable.sky;
                break;
            case 5: // 植物
                result = R.drawable.plant;
                break;
            case 6: // 沙漠
                result = R.drawable.desert;
                break;
            case 7: // 雪山
                result = R.drawable.snowmontain;
                break;
        }
        return result;
    }

    /**
     * Theme numbers 0 to 7 each map to their own border colour resource, resolved against the
     * given context; any other number falls back to themeRed.
     */
    public static int getWorkActionBorderColor(ContextWrapper context) {
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueActionBorderColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowActionBorderColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanActionBorderColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestActionBorderColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyActionBorderColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantActionBorderColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertActionBorderColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainActionBorderColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取休息状态下的操作按钮背景颜色
     * 
     * @param context 上下文
     * @return 主题对应的休息按钮背景色
     */
    public static int getBreakActionBgColor(ContextWrapper context) {
        // Same lookup shape as the border colour: one resource per theme 0 to 7, and themeRed for
        // any other theme number.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueWorkActionBgColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowBreakActionBgColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanBreakActionBgColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestBreakActionBgColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyBreakActionBgColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantBreakActionBgColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertBreakActionBgColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainBreakActionBgColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取休息状态下按钮按下时的背景颜色
     * 
     * @param context 上下文
     * @return 主题对应的按钮按下背景色
     */
    public static int getBreakPressedActionBgColor(ContextWrapper context) {
        // Pressed-state counterpart of the break background lookup; unknown theme numbers also
        // give themeRed.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueWorkPressedActionBgColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowBreakPressedActionBgColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanBreakPressedActionBgColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestBreakPressedActionBgColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyBreakPressedActionBgColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantBreakPressedActionBgColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertBreakPressedActionBgColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainBreakPressedActionBgColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取休息状态下的操作按钮标题颜色
     * 
     * @param context 上下文
     * @return 主题对应的休息按钮标题颜色
     */
    public static int getBreakActionTitleColor(ContextWrapper context) {
        // Title colours follow the same theme switch; the default branch keeps the result defined
        // when a theme number has no case.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueBreakActionTitleColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowBreakActionTitleColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanBreakActionTitleColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestBreakActionTitleColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyBreakActionTitleColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantBreakActionTitleColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertBreakActionTitleColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainBreakActionTitleColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取工作状态下的操作按钮背景颜色
     * 
     * @param context 上下文
     * @return 主题对应的工作按钮背景色
     */
    public static int getWorkActionBgColor(ContextWrapper context) {
        // Work background colour per theme, with the same themeRed fallback as the other colour
        // getters.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueWorkActionBgColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowWorkActionBgColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanWorkActionBgColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestWorkActionBgColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyWorkActionBgColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantWorkActionBgColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertWorkActionBgColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainWorkActionBgColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取工作状态下按钮按下时的背景颜色
     * 
     * @param context 上下文
     * @return 主题对应的按钮按下背景色
     */
    public static int getWorkPressedActionBgColor(ContextWrapper context) {
        // Pressed work background per theme; the pair with getWorkActionBgColor gives a button its
        // normal and pressed colours.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueWorkPressedActionBgColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowWorkPressedActionBgColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanWorkPressedActionBgColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestWorkPressedActionBgColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyWorkPressedActionBgColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantWorkPressedActionBgColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertWorkPressedActionBgColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainWorkPressedActionBgColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 获取工作状态下的操作按钮标题颜色
     * 
     * @param context 上下文
     * @return 主题对应的工作按钮标题颜色
     */
    public static int getWorkActionTitleColor(ContextWrapper context) {
        // Work title colour per theme, with themeRed for any theme number outside 0 to 7.
        int result;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = ContextCompat.getColor(context, R.color.themeRedBlueWorkActionTitleColor);
                break;
            case 1: // 黑黄主题
                result = ContextCompat.getColor(context, R.color.themeBlackYellowWorkActionTitleColor);
                break;
            case 2: // 海洋
                result = ContextCompat.getColor(context, R.color.themeOceanWorkActionTitleColor);
                break;
            case 3: // 森林
                result = ContextCompat.getColor(context, R.color.themeForestWorkActionTitleColor);
                break;
            case 4: // 天空
                result = ContextCompat.getColor(context, R.color.themeSkyWorkActionTitleColor);
                break;
            case 5: // 植物
                result = ContextCompat.getColor(context, R.color.themePlantWorkActionTitleColor);
                break;
            case 6: // 沙漠
                result = ContextCompat.getColor(context, R.color.themeDesertWorkActionTitleColor);
                break;
            case 7: // 雪山
                result = ContextCompat.getColor(context, R.color.themeSnowMountainWorkActionTitleColor);
                break;
            default: // 默认值
                result = ContextCompat.getColor(context, R.color.themeRed);
        }
        return result;
    }

    /**
     * 判断奖励数组中是否包括目标奖励ID
     *
     * @param rewardId   奖励ID
     * @param rewardList 奖励数组
     * @return 判断结果
     */
    public static boolean containsRewardId(String rewardId, ArrayList<HashMap<String, Object>> rewardList) {
        // Linear scan that returns on the first match, so an empty list gives false. Every row
        // must hold a non-null String under "id", because the cast and equals fail otherwise.
        for (int i = 0; i < rewardList.size(); i++) {
            String item = (String) rewardList.get(i).get("id");
            if (item.equals(rewardId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by calendar day rather than exact time. Both timestamps are formatted as yyyy-MM-dd
     * in the default time zone, so 09:00 and 23:59 on the same day match.
     */
    public static boolean containsRewardOnDate(ArrayList<HashMap<String, Object>> rewardList, long onDate) {
        for (int i = 0; i < rewardList.size(); i++) {
            // Each row's "date" must be a boxed Long; the cast throws for a missing value or for
            // another number type.
            long item = (long) rewardList.get(i).get("date");
            Date sourceDate = new Date(onDate);
            Date itemDate = new Date(item);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String sourceString = formatter.format(sourceDate);
            String itemString = formatter.format(itemDate);
            if (sourceString.equals(itemString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断类型是否不属于 0、2、3、4
     *
     * @param typeId 类型
     * @return 判断结果
     */
    public static boolean isNotStandardType(int typeId) {
        // True for every value except 0, 2, 3 and 4; for example, 1 and 5 give true, and 3 gives
        // false.
        return typeId != 0 && typeId != 3 && typeId != 2 && typeId != 4;
    }

    /**
     * Appends each stored daily-task row whose calendar day is not already in targetList, then
     * saves targetList as the new stored array. Rows already in targetList win on a day clash, and
     * targetList is changed in place.
     */
    public static void mergeDailyTasksRewards(ArrayList<HashMap<String, Object>> targetList) {
        // The getter returns at most five rows, so only those can be merged back.
        ArrayList<HashMap<String, Object>> originList = RewardHelper.getDailyTasksRewardList();
        for (int i = 0; i < originList.size(); i++) {
            long date = (long) originList.get(i).get("date");
            boolean isGotShareReward = (Boolean) originList.get(i).get("isGotShareReward");
            boolean isGotFocusTimeReward = (Boolean) originList.get(i).get("isGotFocusTimeReward");
            boolean dateExist = RewardHelper.containsRewardOnDate(targetList, date);
            if (!dateExist) {
                Map<String, Object> reward = new ValueMap();
                reward.put("date", date);
                reward.put("isGotShareReward", isGotShareReward);
                reward.put("isGotFocusTimeReward", isGotFocusTimeReward);
                targetList.add((HashMap<String, Object>) reward);
            }
        }
        UserSession.getInstance().saveDailyTasksRewardList(new JSONArray(targetList).toString());
    }

    /**
     * Uses the same day-based merge as mergeDailyTasksRewards. With two or more rows it then sorts
     * targetList and recomputes every "count" as a run of consecutive days before saving.
     */
    public static void mergeLaunchRewards(ArrayList<HashMap<String, Object>> targetList) {
        ArrayList<HashMap<String, Object>> originList = RewardHelper.getLaunchRewardList();
        for (int i = 0; i < originList.size(); i++) {
            long date = (long) originList.get(i).get("date");
            boolean isGotDailyLoginReward = (Boolean) originList.get(i).get("isGotDailyLoginReward");
            boolean isGotContinueLoginReward = (Boolean) originList.get(i).get("isGotContinueLoginReward");
            int count = (int) originList.get(i).get("count");
            boolean dateExist = RewardHelper.containsRewardOnDate(targetList, date);
            if (!dateExist) {
                Map<String, Object> reward = new ValueMap();
                reward.put("date", date);
                reward.put("isGotDailyLoginReward", isGotDailyLoginReward);
                reward.put("isGotContinueLoginReward", isGotContinueLoginReward);
                reward.put("count", count);
                targetList.add((HashMap<String, Object>) reward);
            }
        }
        // With zero or one row, the counts are saved as they are, with no sort.
        if (targetList.size() >= 2) {
            ArrayList<HashMap<String, Object>> tempList = new ArrayList<>();
            // The sort reorders the caller's list in place. The count updates below change the
            // same row maps the caller holds, so the caller sees the new order and counts even
            // though the local variable is reassigned later.
            Collections.sort(targetList, new WeekdayComparator(14));
            for (int i = 0; i < targetList.size(); i++) {
                if (i == 0) {
                    tempList.add(targetList.get(i));
                } else {
                    // lastReward comes from tempList, which holds only rows already processed,
                    // each with its recomputed count.
                    HashMap<String, Object> lastReward = (HashMap<String, Object>) ListUtils.getFromEnd(tempList, 1);
                    HashMap<String, Object> reward = targetList.get(i);
                    long lastDate = (long) lastReward.get("date");
                    long date = (long) reward.get("date");
                    Date nextDate = new Date(lastDate);
                    Date finalDate = new Date(date);
                    Date startOfNextDay = DateScreenUtils.startOfDay(nextDate);
                    Date startOfFinalDay = DateScreenUtils.startOfDay(finalDate);
                    // Day difference between start-of-day values. A previous row on day D and this
                    // row on D+1 give -1, rows a day apart in the other direction give 1, and two
                    // rows on the same day give 0.
                    int finalCount = (int) ((startOfNextDay.getTime() - startOfFinalDay.getTime())
                            / (1000 * 60 * 60 * 24));
                    // Either neighbouring day extends the run; for example, a previous count of 3
                    // makes this row 4. Any other gap, including 0 for a second row on the same
                    // day, restarts the count at 1.
                    boolean isNextDay = finalCount == -1 || finalCount == 1;
                    if (isNextDay) {
                        reward.put("count", (int) lastReward.get("count") + 1);
                        tempList.add(reward);
                    } else {
                        reward.put("count", 1);
                        tempList.add(reward);
                    }
                }
            }
            tempList.toString();
            // Reassignment only changes which list is saved below; the caller's list object keeps
            // its own elements.
            targetList = tempList;
        }
        UserSession.getInstance().saveLaunchRewardList(new JSONArray(targetList).toString());
    }

    /**
     * 设置指定日期的签到连贯奖励已领取
     * 
     * @param date              目标日期的时间戳
     * @param isGotContinueAward 是否已领取连续登录奖励
     */
    public static void setContinueLoginRewardGot(Long date, Boolean isGotContinueAward) {
        // Rows are matched by exact timestamp, not by calendar day, so date must equal a stored
        // "date" value. A null date throws on the first comparison.
        ArrayList<HashMap<String, Object>> rewardList = RewardHelper.getLaunchRewardList();
        for (int i = 0; i < rewardList.size(); i++) {
            HashMap<String, Object> newItem = rewardList.get(i);
            long currentDate = (long) newItem.get("date");
            if (currentDate == date) {
                newItem.put("isGotContinueLoginReward", isGotContinueAward);
                rewardList.set(i, newItem);
            }
            // The save runs once per row and not at all for an empty list. What it writes is the
            // at most five rows the getter returned.
            UserSession.getInstance().saveLaunchRewardList(new JSONArray(rewardList).toString());
        }
    }

    /**
     * 设置指定日期签到奖励的已领取状态(已领取、未领取两种状态)
     */
    public static void setDailyLoginRewardGot(Long date, Boolean isGotAward) {
        // Same exact-timestamp match and per-row save as setContinueLoginRewardGot, applied to the
        // "isGotDailyLoginReward" flag.
        ArrayList<HashMap<String, Object>> rewardList = RewardHelper.getLaunchRewardList();
        for (int i = 0; i < rewardList.size(); i++) {
            HashMap<String, Object> newItem = rewardList.get(i);
            long currentDate = (long) newItem.get("date");
            if (currentDate == date) {
                newItem.put("isGotDailyLoginReward", isGotAward);
                rewardList.set(i, newItem);
            }
            UserSession.getInstance().saveLaunchRewardList(new JSONArray(rewardList).toString());
        }
    }

    /**
     * 设置指定日期专注时长奖励的已领取状态(已领取、未领取两种状态)
     */
    public static void setFocusTimeRewardGot(Long date, Boolean isGotAward) {
        // Works on the daily-task list. It sets "isGotFocusTimeReward" on rows whose timestamp
        // equals date and re-saves that list, trimmed to five rows, after each row.
        ArrayList<HashMap<String, Object>> rewardList = RewardHelper.getDailyTasksRewardList();
        for (int i = 0; i < rewardList.size(); i++) {
            HashMap<String, Object> newItem = rewardList.get(i);
            long currentDate = (long) newItem.get("date");
            if (currentDate == date) {
                newItem.put("isGotFocusTimeReward", isGotAward);
                rewardList.set(i, newItem);
            }
            UserSession.getInstance().saveDailyTasksRewardList(new JSONArray(rewardList).toString());
        }
    }

    /**
     * 设置指定日期分享奖励的已领取状态(已领取、未领取两种状态)
     */
    public static void setShareRewardGot(Long date, Boolean isGotAward) {
        // Same as setFocusTimeRewardGot, applied to the "isGotShareReward" flag.
        ArrayList<HashMap<String, Object>> rewardList = RewardHelper.getDailyTasksRewardList();
        for (int i = 0; i < rewardList.size(); i++) {
            HashMap<String, Object> newItem = rewardList.get(i);
            long currentDate = (long) newItem.get("date");
            if (currentDate == date) {
                newItem.put("isGotShareReward", isGotAward);
                rewardList.set(i, newItem);
            }
            UserSession.getInstance().saveDailyTasksRewardList(new JSONArray(rewardList).toString());
        }
    }

    /**
     * 获取 type=4 的实例
     *
     * @return 实例
     */
    public static RewardHelper getTypeFourInstance() {
        // Created with type 4 on the first call and returned unchanged on every later call.
        if (RewardHelper.typeFourInstance == null) {
            RewardHelper.typeFourInstance = new RewardHelper(4);
        }
        return RewardHelper.typeFourInstance;
    }

    /**
     * 获取 type=25 的实例
     *
     * @return 实例
     */
    public static RewardHelper getTypeTwentyFiveInstance() {
        // Same lazy creation, with type 25.
        if (RewardHelper.typeTwentyFiveInstance == null) {
            RewardHelper.typeTwentyFiveInstance = new RewardHelper(25);
        }
        return RewardHelper.typeTwentyFiveInstance;
    }

    /**
     * 添加登录奖励
     *
     * @param count 连续登录次数
     * @param date  登录时间戳
     */
    public static void addLaunchReward(int count, long date) {
        // Adds a row only when no stored row falls on the same calendar day. New rows start with
        // both flags false and the given count; nothing is saved when the day already exists.
        ArrayList<HashMap<String, Object>> rewardList = RewardHelper.getLaunchRewardList();
        boolean containsRewardOnDate = RewardHelper.containsRewardOnDate(rewardList, date);
        if (!containsRewardOnDate) {
            Map<String, Object> item = new ValueMap();
            item.put("date", date);
            item.put("isGotDailyLoginReward", false);
            item.put("isGotContinueLoginReward", false);
            item.put("count", count);
            rewardList.add((HashMap<String, Object>) item);
            // The list came from getLaunchRewardList, so this save stores at most six rows: the
            // five the getter kept plus the new one.
            UserSession.getInstance().saveLaunchRewardList(new JSONArray(rewardList).toString());
        }
    }

    /**
     * 获取“每日任务”奖励列表
     * 仅返回最近 5 条记录
     *
     * @return 每日任务奖励列表
     */
    public static ArrayList<HashMap<String, Object>> getDailyTasksRewardList() {
        UserSession instance = UserSession.getInstance();
        String defaultValue = "[]";
        ((Preferences) instance.preferences).getString("DailyTasksRewardList", defaultValue);
        // A missing key yields "[]", which parses to an empty list.
        String arrayListJSONStr2 = ((Preferences) instance.preferences).getString("DailyTasksRewardList",
                defaultValue);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(arrayListJSONStr2);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                // Each row is rebuilt with only these three keys, so any other fields in the
                // stored object are dropped. A missing key makes get throw.
                Map<String, Object> item = new ValueMap();
                item.put("date", jsonItem.get("date"));
                item.put("isGotShareReward", jsonItem.get("isGotShareReward"));
                item.put("isGotFocusTimeReward", jsonItem.get("isGotFocusTimeReward"));
                list.add((HashMap<String, Object>) item);
            }
            // After sorting, rows are removed from the front until five remain, so the last five
            // in comparator order are kept; for example, eight rows lose their first three.
            Collections.sort(list, new WeekdayComparator(15));
            if (list.size() > 5) {
                int sizeToControl = 5;
                while (list.size() > sizeToControl) {
                    list.remove(0);
                }
            }
            list.toString();
            return list;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return list;
        }
    }

    /**
     * 获取当前主题的空状态背景图资源ID
     *
     * @return 背景图资源ID
     */
    public static int getEmptyBackgroundRes() {
        // Only themes 0, 1 and 4 are told apart. Every other theme number, including 2 and 3, gets
        // the black_yellow_empty image.
        int result = R.drawable.black_yellow_empty;
        switch (UserSession.getInstance().getColorTheme()) {
            case 0: // 默认主题(蓝红)
                result = R.drawable.theme_default_empty;
                break;
            case 1: // 黑黄主题
                result = R.drawable.black_yellow_empty;
                break;
            case 4: // 天空
                result = R.drawable.clock_point;
                break;
            default:
                result = R.drawable.black_yellow_empty;
        }
        return result;
    }

    /**
     * 汇总所有奖励数据
     *
     * @return 所有奖励数据的 JSON 字符串
     */
    public static String getAllRewardsJson() {
        // Each list is already filtered by its getter. The launch and daily-task lists hold at
        // most five rows; the pomodoro and task lists hold only rows under 48 hours old.
        ArrayList<HashMap<String, Object>> launchRewards = RewardHelper.getLaunchRewardList();
        ArrayList<HashMap<String, Object>> pomodoroRewards = RewardHelper.getPomodoroRewardList();
        ArrayList<HashMap<String, Object>> taskRewards = RewardHelper.getTaskRewardList();
        ArrayList<HashMap<String, Object>> dailyTasksRewards = RewardHelper.getDailyTasksRewardList();
        Map<String, Object> allRewards = new ValueMap();
        allRewards.put("launchRewards", launchRewards);
        allRewards.put("pomodoroRewards", pomodoroRewards);
        allRewards.put("taskRewards", taskRewards);
        allRewards.put("dailyTasksRewards", dailyTasksRewards);
        // JSONObject wraps the list values as JSON arrays, so the result has one array under each
        // of the four keys.
        JSONObject jsonObject = new JSONObject(allRewards);
        return jsonObject.toString();
    }

    /**
     * 获取签到列表[最近5次签到奖励列表数据]
     *
     * @return 签到数据列表
     */
    public static ArrayList<HashMap<String, Object>> getLaunchRewardList() {
        UserSession instance = UserSession.getInstance();
        String defaultValue = "[]";
        String arrayListJSONStr1 = ((Preferences) instance.preferences).getString("LaunchRewardList1", defaultValue);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(arrayListJSONStr1);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                // "count" is later cast to int in mergeLaunchRewards, so it must be stored as a
                // JSON integer. "date" must parse as a Long.
                Map<String, Object> item = new ValueMap();
                item.put("date", jsonItem.get("date"));
                item.put("count", jsonItem.get("count"));
                item.put("isGotContinueLoginReward", jsonItem.get("isGotContinueLoginReward"));
                item.put("isGotDailyLoginReward", jsonItem.get("isGotDailyLoginReward"));
                list.add((HashMap<String, Object>) item);
            }
            // Same front-trimming to the last five rows as the daily-task getter.
            Collections.sort(list, new WeekdayComparator(16));
            if (list.size() > 5) {
                int sizeToControl = 5;
                while (list.size() > sizeToControl) {
                    list.remove(0);
                }
            }
            list.toString();
            return list;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return list;
        }
    }

    /**
     * 获取番茄钟奖励列表
     * 仅保留最近 48 小时内的奖励数据
     *
     * @return 番茄钟奖励数据列表
     */
    public static ArrayList<HashMap<String, Object>> getPomodoroRewardList() {
        UserSession instance = UserSession.getInstance();
        String defaultValue = "[]";
        String arrayListJSONStr1 = ((Preferences) instance.preferences).getString("PomodoroRewardList1", defaultValue);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(arrayListJSONStr1);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                // Pomodoro rows are built in a TaskMap rather than a ValueMap and keep only "id"
                // and "completedDate".
                Map<String, Object> item = new TaskMap();
                item.put("id", jsonItem.get("id"));
                item.put("completedDate", jsonItem.get("completedDate"));
                list.add((HashMap<String, Object>) item);
            }
            Collections.sort(list, new WeekdayComparator(17));
            // 移除超过 48 小时的记录
            while (!list.isEmpty()) {
                long completedDateAgo = (long) list.get(0).get("completedDate");
                long deltaTime = new Date().getTime() - completedDateAgo;
                // Two days in milliseconds is 172,800,000, which still fits in int arithmetic
                // before widening to long.
                long msInThreeDays = 1000 * 60 * 60 * 24 * 2;
                boolean within3Days = deltaTime < msInThreeDays;
                if (within3Days) {
                    break;
                }
                list.remove(0);
            }
            list.toString();
            return list;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return list;
        }
    }

    /**
     * 获取任务奖励列表
     * 仅保留最近 48 小时内的奖励数据
     *
     * @return 任务奖励数据列表
     */
    public static ArrayList<HashMap<String, Object>> getTaskRewardList() {
        UserSession instance = UserSession.getInstance();
        String defaultValue = "[]";
        String arrayListJSONStr1 = ((Preferences) instance.preferences).getString("TaskRewardList1", defaultValue);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(arrayListJSONStr1);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                Map<String, Object> item = new ValueMap();
                item.put("id", jsonItem.get("id"));
                item.put("completedDate", jsonItem.get("completedDate"));
                list.add((HashMap<String, Object>) item);
            }
            // Same parsing as the pomodoro list, but with a different comparator and the
            // TaskRewardList1 key.
            Collections.sort(list, new WeekdayComparator(13));
            // 移除超过 48 小时的记录
            while (!list.isEmpty()) {
                long completedDateAgo = (long) list.get(0).get("completedDate");
                long deltaTime = new Date().getTime() - completedDateAgo;
                long msInThreeDays = 1000 * 60 * 60 * 24 * 2;
                boolean within3Days = deltaTime < msInThreeDays;
                if (within3Days) {
                    break;
                }
                list.remove(0);
            }
            list.toString();
            return list;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return list;
        }
    }


	/**
	 * Allocates a new bitmap of the requested size and config on every call; no bitmap is reused.
	 */
	@Override
	public Bitmap c ( int width, int height, Bitmap.Config config ) {
		return Bitmap.createBitmap(width, height, config);
	}


	/**
	 * Same fresh allocation as c.
	 */
	@Override
	public Bitmap d ( int width, int height, Bitmap.Config config ) {
		return Bitmap.createBitmap(width, height, config);
	}


	/**
	 * SQLCipher calls this after the key is applied; it switches cipher memory security off for
	 * this connection.
	 */
	@Override
	public void postKey (SQLiteConnection connection) {
		connection.execute("PRAGMA cipher_memory_security = OFF;", null, null);
	}


	/**
	 * Frees the bitmap's pixel memory, so the bitmap must not be drawn afterwards.
	 */
	@Override
	public void e ( Bitmap toRecycle ) {
		toRecycle.recycle();
	}


	/**
	 * Runs before the key is applied, so these settings shape how the key is derived: HMAC on by
	 * default and 256000 key-derivation iterations. A database created with other values will not
	 * open with these.
	 */
	@Override
	public void preKey (SQLiteConnection connection) {
		connection.execute("PRAGMA cipher_default_use_hmac = ON;", null, null);
		connection.execute("PRAGMA kdf_iter = 256000;", null, null);
	}


	/**
	 * This class does not implement OnPreDrawListener, so the result is true only for a subclass
	 * that does.
	 */
	public boolean isLegacyHelper() {
		boolean bl = this instanceof OnPreDrawListener;
		return bl;
	}


	/**
	 * True only for text built as PrecomputedTextCompat; plain strings and null give false.
	 */
	public boolean isSpecialCharSequence(CharSequence charSequence) {
		boolean bl = charSequence instanceof PrecomputedTextCompat;
		return bl;
	}


	@Override
	public void a() {
	}


	/**
	 * Used by the singleton getters with 4 and 25; the value then chooses behaviour in the
	 * switch-based callbacks.
	 */
	public RewardHelper(int type) {
		this.type = type;
	}


	/**
	 * Empties the list passed in; any non-List argument throws ClassCastException.
	 */
	@Override
	public void b(Object object) {
     	((List)object).clear();
	}


	/**
	 * Flag 64 is PackageManager.GET_SIGNATURES. The call throws NameNotFoundException when no
	 * installed package has that name.
	 */
	public Signature[] getPackageSignatures (PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
		return packageManager.getPackageInfo(pkgName, 64).signatures;
	}

	/**
	 * Returns a new list of the registrar's components in the same order. A component whose field
	 * a is null is added unchanged; any other is rebuilt with the same values, except that the
	 * sixth constructor argument becomes a jb.d_2 built from the name and the original component.
	 */
	public List getRegistrarComponents (ComponentRegistrar componentRegistrar) {
		ArrayList<va.b_2> components = new ArrayList<>();
		for (va.b_2 component : (List<va.b_2>) (List) componentRegistrar.getComponents()) {
			String name = component.a;
			if (name != null) {
				jb.d_2 wrappedFactory = new jb.d_2(name, 1, component);
				component = new va.b_2(name, component.b, component.c, component.d, component.e, wrappedFactory, component.g);
			}
			components.add(component);
		}
		return components;
	}

	@Override
	public p5.p_2 o (p5.v_2 factory) {
		return new q5.b_2(factory.c(p5.f.class, InputStream.class));
	}


	@Override
	public void f(byte[] bytes, Object object, MessageDigest messageDigest) {
	}


	/**
	 * Reads the failure message but does nothing with it, so a network failure has no further
	 * effect here.
	 */
	@Override
	public void onFailure(okhttp3.Call call, IOException iOException) {
		iOException.getMessage();
	}


	/**
	 * Type 10 and every other type run the same steps: fetch the PomodoroHelper instance and read
	 * the message, with no other effect.
	 */
	@Override
	public void onFailure(Exception object) {
		switch (this.type) {
			default: {
				PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
				object.getLocalizedMessage();
				pomodoroHelper.getClass();
				return;
			}
			case 10: {
				PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
				object.getLocalizedMessage();
				pomodoroHelper.getClass();
				return;
			}
		}
	}


	/**
	 * Each call returns a new wrapper around a new SHA-256 digest. If the algorithm is
	 * unavailable, the exception goes to td.n_2.g and null is returned.
	 */
	@Override
	public Object create() {
		try {
			n5.f digestContainer = new n5.f(MessageDigest.getInstance("SHA-256"));
			return digestContainer;
		}
		catch (NoSuchAlgorithmException e) {
			td.n_2.g(e);
			return null;
		}
	}


	/**
	 * Both branches give the same answer: true for a String or null, false for anything else, such
	 * as an Integer.
	 */
	@Override
	public Boolean a (Object object) {
		switch (this.type) {
			default: {
				return object instanceof String || object == null;
			}
			case 6: {
				return object instanceof String || object == null;
			}
		}
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onItemClick ( Task2 task, Subtask subtask ) {
		Objects.toString(task);
		Objects.toString(subtask);
		if (task != null) {
			// A rapid repeated tap returns here, which also skips the analytics event below.
			if (DateScreenUtils.isRapidClick()) {
				return;
			}
			PomodoroHelper.getInstance().getClass();
			// A task completed today is marked not completed, and any other task is marked
			// completed.
			boolean isTaskCompletedToday = PomodoroHelper.isTaskCompletedToday(task);
			if (isTaskCompletedToday) { // 标记"取消完成(转未完成)"
				PomodoroHelper.getInstance().getClass();
				PomodoroHelper.updateTaskCompletion(task, false);
			} else { // 标记"完成"
				PomodoroHelper.getInstance().getClass();
				PomodoroHelper.updateTaskCompletion(task, true);
			}
		}
		// Logged on every call that is not cut off as a rapid click, including calls with a null
		// task.
		FirebaseAnalytics
				.getInstance(BaseApplication.context)
				.logEvent("今日事添加任务选择器", null);
	}

	@Override
	public void onSuccess (Object object) {
		// The cast requires a Permission array, so any other result type throws
		// ClassCastException; the permissions are not otherwise used.
		Permission[] permissions = (Permission[])object;
		PomodoroHelper.getInstance().getClass();
	}


	/**
	 * Binds to a device-identifier service, reads one identifier string and unbinds. It returns
	 * null when binding fails or reading throws.
	 */
	@Override
	public String g (Context context) {
		switch (this.type) {
			default: {
				i3.a_2 connection = new i3.a_2(1);
				Intent intent = new Intent();
				intent.setClassName("com.samsung.android.deviceidservice",
						"com.samsung.android.deviceidservice.DeviceIdService");
				// Flag 1 is Context.BIND_AUTO_CREATE. Unbinding happens only when the bind
				// succeeded.
				boolean bound = context.bindService(intent, connection, 1);
				String oaid = null;
				if (bound) {
					try {
						oaid = ((d4.a_2) d4.b_2.a(connection.a())).b();
					}
					catch (Exception ignored) {
					}
					finally {
						// The finally block unbinds whether reading succeeded or threw; any
						// exception from reading is swallowed and leaves the result null.
						context.unbindService(connection);
					}
				}
				return oaid;
			}
			case 16: {
				i3.a_2 connection = new i3.a_2(0);
				Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
				intent.setPackage("com.huawei.hwid");
				boolean bound = context.bindService(intent, connection, 1);
				String oaid = null;
				if (bound) {
					String result;
					try {
						IBinder iBinder = connection.a();
						Parcel data = Parcel.obtain();
						Parcel reply = Parcel.obtain();
						try {
							// The interface token must match the descriptor the remote side
							// checks. Transaction code 1 replies with an exception header followed
							// by the identifier string.
							data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
							iBinder.transact(1, data, reply, 0);
							reply.readException();
							result = reply.readString();
						}
						finally {
							// Parcels are recycled in the inner finally before the outer finally
							// unbinds, in that order on both success and failure.
							reply.recycle();
							data.recycle();
						}
					}
					catch (Exception ignored) {
						// Returning from the catch block still runs the outer finally, so the
						// service is unbound on failure too.
						return oaid;
					}
					finally {
						context.unbindService(connection);
					}
					oaid = result;
				}
				return oaid;
			}
		}
	}

	/**
	 * Chooses between module versions: -1 prefers the local version, 1 prefers the remote one, and
	 * 0 means neither is available.
	 */
	@Override
	public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String name, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		int first = result.localVersion = versions.zza(context, name);
		int selection = 1;
		int compareBase = 0;
		int second;
		if (first != 0) {
			second = versions.zzb(context, name, false);
			result.remoteVersion = second;
		} else {
			// The boolean passed to zzb is true only when no local version was found.
			second = versions.zzb(context, name, true);
			result.remoteVersion = second;
		}
		int firstValue = result.localVersion;
		if (firstValue == 0) {
			if (second == 0) {
				selection = 0;
				result.selection = selection;
				return result;
			}
		} else {
			compareBase = firstValue;
		}
		// Ties and larger local versions choose local. For example, local 5 and remote 5 give -1;
		// local 3 and remote 5 give 1; local 0 and remote 5 compare 0 against 5 and give 1; local
		// 4 and remote 0 give -1.
		if (compareBase >= second) {
			selection = -1;
		}
		result.selection = selection;
		return result;
	}

	/**
	 * Only x is applied; y and z are ignored, so the vertical offset is always 0.
	 */
	public void applyTranslation(float x, float y, float z, Canvas weekReportFragment) {
		weekReportFragment.translate(x, 0.0f);
	}

	@Override
	public void transformPage(View view, float f) {
		// Fades pages by distance from the centre. Position 0 gives alpha 1, ±0.75 gives
		// sqrt(0.25) = 0.5, and ±1 gives 0.
		float alpha = (float)Math.sqrt(1.0f - Math.abs(f));
		view.setAlpha(alpha);
	}


	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		// The body can be read only once, so it is consumed here as a string.
		String body = response.body().string();
		try {
			// The status value is parsed and discarded. Malformed JSON or a missing status only
			// prints a stack trace.
			new JSONObject(body).getInt("status");
			return;
		}
		catch (JSONException jSONException) {
			jSONException.printStackTrace();
			return;
		}
	}

	public void startBackgroundSync(Context context, String first, String second) {
		PomodoroHelper.getInstance().getClass();
		SyncThread syncThread = new SyncThread();
		// The fields are set before start() so the new thread sees them when it begins.
		syncThread.first = first;
		syncThread.second = second;
		syncThread.context = context;
		syncThread.start();
		// The post does not wait for the sync thread, so the runnable may run on the main thread
		// before the sync finishes.
		new Handler(Looper.getMainLooper()).post(new SearchRunnable(this, first, second));
	}

	@Override
	public void j(int n) {
	}

	@Override
	public void k() {
	}

	@Override
	public void p(int code, Object value) {
		// Codes 6, 7 and 8 expect a Throwable and the cast throws otherwise; no code has any other
		// effect.
		switch (code) {
			case 6:
			case 7:
			case 8: {
				Throwable exception = (Throwable) value;
				return;
			}
		}
	}

}
