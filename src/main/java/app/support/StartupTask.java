/*
 * Runs one job chosen by kind, for app launch or for the pomodoro screen. Kind 1 is the launch
 * routine. It compares the stored "version" with the app's version code. On a first install it
 * seeds preferences, filters, five guide tasks and a default reminder. After an upgrade it runs
 * the migration steps for the old version. When the version is unchanged it sends any pending
 * purchase checks again. Every path of kind 1 then queues kind 2 on the reminder executor, and
 * kind 2 marks the application initialized and runs the queued startup runnables. Kinds 0, 4 and
 * all others refresh the pomodoro fragment when one exists.
 */
package app.support;

import util.StringUtils;
import app.UserSession;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;

import app.ui2.CurrentTaskManager;
import app.model.Task2;
import util.Strings;
import app.ui2.Instances;
import java.util.concurrent.Executor;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class StartupTask implements Runnable {
    /**
     * Chosen at construction. Values 0–4 have their own branch and any other value uses the
     * default branch.
     */
    public final int kind;

    public StartupTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int type = this.kind;
        // Used only as the loop index in case 2.
        int index = 0;
        switch (type) {
            case 0:
                // The refresh runs only while the fragment is attached and has a view; otherwise
                // this kind does nothing.
                PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                if (pomodoroFregment != null && pomodoroFregment.isAdded() && pomodoroFregment.getView() != null) {
                    pomodoroFregment.refreshTimerView();
                    pomodoroFregment.refreshControls();
                    return;
                }
                return;
            case 1:
                Preferences preferences = BaseApplication.getPreferences();
                PrefixedEditor editor = BaseApplication.getEditor();
                // A missing key reads as 0, which the code below treats as a first launch.
                int savedVersion = preferences.getInt("version", 0);
                // 1: first launch, 2: version changed, 3: current version
                int versionState;
                // Equality is checked before zero, so a stored value equal to the version code
                // always counts as current. Example: with a version code of 121, a stored 121
                // gives 3, a stored 0 gives 1 and a stored 118 gives 2.
                if (savedVersion == AppDataHelper.getVersionCode()) {
                    versionState = 3;
                } else if (savedVersion == 0) {
                    versionState = 1;
                } else {
                    versionState = 2;
                }
                // The branches below treat d 0 as first launch, d 1 as upgrade and d 2 as same
                // version.
                int d = Strings.ordinal(versionState);
                if (d != 0) {
                    if (d != 1) {
                        if (d == 2) {
                            String samsungUrl;
                            String retryToken = ((Preferences) UserSession.getInstance().preferences).getString("RetryToken", "");
                            String emptyValue = "";
                            // The token check is sent only when a retry token is stored and an
                            // account is logged in.
                            if (!(retryToken.equals(emptyValue) || StringUtils.isEmpty(UserSession.getInstance().getAccount()))) {
                                ServerUrlSwitcher.getInstance();
                                // The base URL comes from the "server.purchase" system property,
                                // with a fixed fallback, and not from ServerUrlSwitcher like the
                                // request below.
                                String url = System.getProperty("server.purchase", "https://api.example/") + "v60/purchase/googlepay";
                                SubscriptionVerifyListener subscriptionVerifyListener = new SubscriptionVerifyListener();
                                LoggingErrorListener2 loggingErrorListener2 = new LoggingErrorListener2();
                                RetryTokenRequest retryTokenRequest = new RetryTokenRequest(1, url, subscriptionVerifyListener, loggingErrorListener2);
                                // This is a 2500 ms initial timeout with 3 retries. Because the
                                // backoff multiplier is 1.0, the timeout doubles on each retry:
                                // 2500, 5000, 10000 and then 20000 ms.
                                retryTokenRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 3, 1.0F));
                                AppUtils.addToRequestQueue(retryTokenRequest);
                            }
                            // This check does not depend on the token check above, so both
                            // requests can be queued on the same launch. PurchaseResponseListener
                            // clears the stored ID when the server accepts the purchase.
                            if (!((Preferences) UserSession.getInstance().preferences).getString("RetrySamsungPurchaseID", "").equals("")) {
                                if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                                    String path = "v60/purchase/samsungpay";
                                    StringBuilder myVar = new StringBuilder();
                                    myVar.append(ServerUrlSwitcher.currentServerUrl);
                                    myVar.append(path);
                                    samsungUrl = myVar.toString();
                                    PurchaseResponseListener purchaseResponseListener = new PurchaseResponseListener();
                                    LoggingErrorListener loggingErrorListener = new LoggingErrorListener();
                                    SamsungPurchaseRequest samsungPurchaseRequest = new SamsungPurchaseRequest(1, samsungUrl, purchaseResponseListener, loggingErrorListener);
                                    samsungPurchaseRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 3, 1.0F));
                                    AppUtils.addToRequestQueue(samsungPurchaseRequest);
                                }
                            }
                        }
                    } else {
                        // This reads the same stored value as savedVersion. It is read before the
                        // new version code is written, so the migration below uses the old value.
                        int previousVersion = preferences.getInt("version", 0);
                        editor.putInt("version", AppDataHelper.getVersionCode());
                        editor.commit();
                        // The migration steps depend on the old version. Each of 94–110 runs all
                        // three steps, 111 skips restoreLastLoginAccount, and 112–120 run only
                        // resetAccountData. Any other old version runs nothing. Every case ends in
                        // a break, so only one case runs. Example: upgrading from 111 runs
                        // clearSyncFlag and then resetAccountData.
                        switch (previousVersion) {
                            case 94:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 95:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 96:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 97:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 98:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 99:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 100:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 101:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 102:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 103:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 104:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 105:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 106:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 107:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 108:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 109:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 110:
                                AppDataHelper.restoreLastLoginAccount();
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 111:
                                AppDataHelper.clearSyncFlag();
                                AppDataHelper.resetAccountData();
                                break;
                            case 112:
                                AppDataHelper.resetAccountData();
                                break;
                            case 113:
                                AppDataHelper.resetAccountData();
                                break;
                            case 114:
                                AppDataHelper.resetAccountData();
                                break;
                            case 115:
                                AppDataHelper.resetAccountData();
                                break;
                            case 116:
                                AppDataHelper.resetAccountData();
                                break;
                            case 117:
                                AppDataHelper.resetAccountData();
                                break;
                            case 118:
                                AppDataHelper.resetAccountData();
                                break;
                            case 119:
                                AppDataHelper.resetAccountData();
                                break;
                            case 120:
                                AppDataHelper.resetAccountData();
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // This is the first-install branch. Writing the current version code here
                    // means the next launch takes the same-version path.
                    editor.putInt("version", AppDataHelper.getVersionCode());
                    editor.putBoolean("isComment", false);
                    UserSession session = UserSession.getInstance();
                    ((PrefixedEditor) session.editor).putBoolean("RoomPreparedV121", true);
                    ((PrefixedEditor) session.editor).apply();
                    AppDataHelper.createDefaultFilters();
                    // The five guide tasks below all go into this default project.
                    editor.putString("defaultProject", "id-task-tasks");
                    editor.putInt("defaultDeadline", 1);
                    editor.apply();
                    // Every guide task shares this deadline, the end of the current day.
                    Date deadline = DateScreenUtils.endOfDay(new Date());
                    String id = UUID.randomUUID().toString();
                    Date date = new Date(5);
                    String title = BaseApplication.context.getString(R.string.task_guide_tip3);
                    // Each guide task gets a fresh UUID. Its time estimate is the pomodoro length
                    // in seconds, for example 25 minutes times 60 gives 1500. The tasks are saved
                    // in the order tip3, tip4, tip2, tip1, tip0.
                    Task2 task2 = new Task2(id, date, false, title, TaskStatistics.getInstance().minTaskScore("id-task-tasks"), deadline, 0, false, "id-task-tasks", "", null, 0, new Date(), "days", "", Integer.valueOf(0), "", Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), "");
                    TaskStatistics.getInstance().saveTask(task2);
                    id = UUID.randomUUID().toString();
                    date = new Date(5);
                    title = BaseApplication.context.getString(R.string.task_guide_tip4);
                    // Unlike the others, this guide task also becomes the current task.
                    task2 = new Task2(id, date, false, title, TaskStatistics.getInstance().minTaskScore("id-task-tasks"), deadline, 3, false, "id-task-tasks", "", null, 0, new Date(), "days", "", Integer.valueOf(0), "", Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), "");
                    TaskStatistics.getInstance().saveTask(task2);
                    Instances.instance.setCurrentTask(task2);
                    id = UUID.randomUUID().toString();
                    date = new Date(5);
                    title = BaseApplication.context.getString(R.string.task_guide_tip2);
                    task2 = new Task2(id, date, false, title, TaskStatistics.getInstance().minTaskScore("id-task-tasks"), deadline, 0, false, "id-task-tasks", "", null, 0, new Date(), "days", "", Integer.valueOf(0), "", Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), "");
                    TaskStatistics.getInstance().saveTask(task2);
                    id = UUID.randomUUID().toString();
                    date = new Date(5);
                    title = BaseApplication.context.getString(R.string.task_guide_tip1);
                    task2 = new Task2(id, date, false, title, TaskStatistics.getInstance().minTaskScore("id-task-tasks"), deadline, 0, false, "id-task-tasks", "", null, 0, new Date(), "days", "", Integer.valueOf(0), "", Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), "");
                    TaskStatistics.getInstance().saveTask(task2);
                    id = UUID.randomUUID().toString();
                    date = new Date(5);
                    title = BaseApplication.context.getString(R.string.task_guide_tip0);
                    task2 = new Task2(id, date, false, title, TaskStatistics.getInstance().minTaskScore("id-task-tasks"), deadline, 0, false, "id-task-tasks", "", null, 0, new Date(), "days", "", Integer.valueOf(0), "", Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), "");
                    TaskStatistics.getInstance().saveTask(task2);
                    UserSession.getInstance().initDefaultSettings();
                    UserSession session2 = UserSession.getInstance();
                    // The install time is stored once, on the first-install path only.
                    long installTime = StringUtils.currentTime();
                    ((PrefixedEditor) session2.editor).putLong("InstallTime", installTime);
                    ((PrefixedEditor) session2.editor).apply();
                    // Builds a one-element JSON array for a default TIME reminder with value 180,
                    // stamped with the current time in milliseconds.
                    String reminders = StringUtils.concat("[{\"time\":", String.valueOf(new Date().getTime()),
                            ",\"type\":\"TIME\",\"value\":180,\"sync\":false,\"isDefault\":true}]");
                    UserSession.getInstance().setReminderSettings(reminders);
                }
                CurrentTaskManager currentTaskController = Instances.instance;
                ((Executor) ReminderNotifier.getExecutor().host).execute(new StartupTask(2));
                return;
            case 2:
                // The flag is set before the queued runnables run. The loop runs only the first
                // size entries, and anything added while it runs is removed by clear() without
                // being run.
                BaseApplication.initialized = true;
                List<Runnable> list = BaseApplication.pendingStartupTasks;
                int size = list.size();
                while (index < size) {
                    list.get(index).run();
                    index++;
                }
                list.clear();
                return;
            case 3:
                int alarmReceiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 4:
                int timerServiceValue = AppState.timerService == null ? 0 : AppState.timerService.state;
                PomodoroFregment pomodoroFregment2 = AppState.pomodoroFragment;
                if (pomodoroFregment2 != null) {
                    // Kind 4 forwards a timer update to the pomodoro fragment, if one exists.
                    pomodoroFregment2.handleTimerUpdate();
                    return;
                }
                return;
            default:
                // This default branch handles kind 5 and every other kind not listed above.
                PomodoroFregment pomodoroFregment3 = AppState.pomodoroFragment;
                if (pomodoroFregment3 != null) {
                    pomodoroFregment3.refreshState();
                    return;
                }
                return;
        }
    }
}
