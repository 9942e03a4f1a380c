/*
 * Gathers helpers for HTTP session cookies, a night-mode check, opening the store page and
 * reminder-delivery statistics. The statistics work in two steps that share one preferences file.
 * recordReceipt stores when a reminder notification was handled and its state, under a key made by
 * receiptKey. Later, checkReminderLaunches scans tasks whose reminder fell in the window since the
 * last check, sorts each into on time, late or not received, and logs one analytics event per
 * task. purgeOldReceipts then drops receipts at or before the checked bound.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.task.RemindActionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import app.UserSession;
import app.compat.TaskQueryBuilder;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import app.model.Task2;

/**
 *
 * 处理用户的 Cookie、日志记录和数据库查询
 *
 *
 */
public abstract class ReminderAnalytics {

	public static final TaskStatistics launchLogger = new TaskStatistics(6);
	public static final TaskStatistics receiptLogger = new TaskStatistics(7);
	public static final TaskStatistics resultLogger = new TaskStatistics(8);

	/**
	 * Builds five cookies, all scoped to the request URL's host: account, UID, PID, name, and the
	 * saved SessionID sent as JSESSIONID. The session id falls back to an empty value when none is
	 * stored.
	 */
	public static ArrayList buildCookies(HttpUrl url) {
		ArrayList cookies = new ArrayList();
		Cookie.Builder builder = new Cookie.Builder();
		String host = url.host();
		builder.domain(url.host());
		builder.name("ACCT");
		builder.value(UserSession.getInstance().getAccount());
		cookies.add(builder.build());
		builder = new Cookie.Builder();
		builder.domain(host);
		builder.name("UID");
		builder.value(UserSession.getInstance().getUserId());
		cookies.add(builder.build());
		builder = new Cookie.Builder();
		builder.domain(host);
		builder.name("PID");
		builder.value(UserSession.getInstance().getPid());
		cookies.add(builder.build());
		builder = new Cookie.Builder();
		builder.domain(host);
		builder.name("NAME");
		builder.value(UserSession.getInstance().getUserName());
		cookies.add(builder.build());
		builder = new Cookie.Builder();
		builder.domain(host);
		builder.name("JSESSIONID");
		String sessionId = ((Preferences) UserSession.getInstance().preferences).getString("SessionID", "");
		builder.value(sessionId);
		cookies.add(builder.build());
		return cookies;
	}

	/* 存储提醒通知信息 为了统计提醒通知的相关数据 */
	public static synchronized void checkReminderLaunches(Context context, long now) {
		// The application context is used so that the same preferences file is reached whatever
		// context the caller passes.
		context = context.getApplicationContext();
		SharedPreferences preferences = context.getSharedPreferences("task_reminder_launch_analytics", 0);
		// Only reminders at least five minutes old are checked, which gives their receipts time to
		// be recorded. For example, now = 1,000,000 ms gives checkUntil = 700,000.
		long checkUntil = now - 300000L;
		long lastCheckedUntil = preferences.getLong("last_checked_until", 0L);
		// An empty window returns at once, so repeated calls within the same period do nothing.
		if (checkUntil <= lastCheckedUntil) {
			return;
		}

		ArrayList results;
		SharedPreferences.Editor editor;
		// The first run has no earlier bound, so it only stores the bound and purges old receipts.
		// No events are logged for earlier reminders.
		if (lastCheckedUntil == 0L) {
			editor = preferences.edit().putLong("last_checked_until", checkUntil);
			editor.commit();

			purgeOldReceipts(preferences, checkUntil);
			return;
		}

		results = new ArrayList();
		TaskStatistics statistics = TaskStatistics.getInstance();
		TaskQueryBuilder query = new TaskQueryBuilder();
		query.where("REMINDER_DATE IS NOT NULL");
		Iterator iterator = statistics.queryTasks(query).iterator();

		Date reminderDate;
		String text;
		Task2 task;
		long time;
		// The nested loops skip a task unless it has a reminder date, is not hidden, has zero
		// breakMinutes, and has a reminder time in (lastCheckedUntil, checkUntil].
		while (true) {
			do {
				do {
					do {
						do {
							do {
								if (!iterator.hasNext()) {
									// The new bound is committed before anything is logged. If the
									// commit fails, nothing is logged and the same window is
									// scanned again on the next call.
									boolean committed = preferences.edit().putLong("last_checked_until", checkUntil).commit();
									if (!committed) {
										return;
									}

									purgeOldReceipts(preferences, checkUntil);
									Iterator resultIterator = results.iterator();

									while (resultIterator.hasNext()) {
										text = (String) resultIterator.next();

										// Analytics exceptions are swallowed so that one failed
										// event does not stop the remaining ones.
										try {
											FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
											analytics.logEvent(text, null);
										} catch (RuntimeException e) {
										}
									}

									return;
								}

								task = (Task2) iterator.next();
								reminderDate = task.reminder;
							} while (reminderDate == null);
						} while (task.hidden);

						PomodoroFregment fragment = AppState.pomodoroFragment;
					} while (task.breakMinutes != 0);

					time = reminderDate.getTime();
				} while (time <= lastCheckedUntil);
			} while (time > checkUntil);

			Date completedDate = task.modifiedDate;
			// A completed task with no modified date is skipped as well.
			if (task.completed && (completedDate == null || completedDate.getTime() < time)) {
				// 在提醒时间之前已完成的任务不统计
			} else {
				String key = receiptKey(time, task.uuid);
				if (key != null) {
					// Receipts are stored as "postedAt:state". When no receipt exists, text stays
					// null and receivedAt stays -1.
					text = preferences.getString(key, (String) null);
					long receivedAt = -1L;
					if (text != null) {
						int index = text.indexOf(':');
						if (index >= 0) {
							try {
								receivedAt = Long.parseLong(text.substring(0, index));
							} catch (NumberFormatException e) {
							}
						}
					}

					String state;
					if (text == null) {
						state = null;
					} else {
						int index = text.indexOf(':');
						// A receipt with no colon counts as state "unknown".
						if (index < 0) {
							state = "unknown";
						} else {
							state = text.substring(index + 1);
						}
					}

					// Only a "posted" receipt within three minutes either side of the reminder
					// counts as on time. For example, a reminder at 1,000,000 and a receipt at
					// 1,150,000 give delay 150,000, which is on time. Any other state, or no
					// receipt, counts as not received.
					long delay = receivedAt - time;
					if ("posted".equals(state)) {
						if (delay >= -180000L && delay <= 180000L) {
							text = "通知结果一准时收到";
						} else {
							text = "通知结果-不准时收到";
						}
					} else {
						text = "通知结果-未收到";
					}

					results.add(text);
				}
			}
		}
	}

	public static boolean isDarkMode(FragmentActivity activity) {
		int mode = UserSession.getInstance().getNightMode();
		// Night mode -1 follows the night bits of the system configuration. Otherwise only the
		// value 2 means dark.
		boolean dark = mode == -1 ? (activity.getResources().getConfiguration().uiMode & 0x30) == 32 : mode == 2;
		return dark;
	}

	public static void openStorePage(Activity activity) {
		try {
			if (TextUtils.isEmpty("com.dallevia.pomodoro")) {
				return;
			}

			// Opens the store details page in a new task. Any failure, for example no app handling
			// market links, is only printed.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dallevia.pomodoro"));
			if (!TextUtils.isEmpty("")) {
				intent.setPackage("");
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String receiptKey(long time, String taskId) {
		// Returns null for a null or empty task id or a non-positive time. Both callers then do
		// nothing with that reminder.
		if (taskId != null && !taskId.isEmpty() && time > 0L) {
			return "receipt" + ':' + taskId + ':' + time;
		} else {
			return null;
		}
	}

	/**
	 * Keeps only the first receipt: an existing key is never overwritten, so repeat notifications
	 * for the same reminder keep the earliest postedAt and state.
	 */
	public static synchronized void recordReceipt(RemindActionService service, String taskId, long reminderTime, long postedAt, String state) {
		String key = receiptKey(reminderTime, taskId);
		if (key != null) {
			String postedText = String.valueOf(postedAt);
			Context appContext = service.getApplicationContext();
			SharedPreferences preferences = appContext.getSharedPreferences("task_reminder_launch_analytics", 0);
			if (!preferences.contains(key)) {
				state = postedText + ':' + state;
				SharedPreferences.Editor editor = preferences.edit().putString(key, state);
				editor.commit();
			}
		}
	}

	/**
	 * Removes each receipt key whose trailing time is at or before until; other keys are left
	 * alone. A key whose time does not parse is treated as -1, so it is removed for any until of
	 * -1 or more. All removals go through one editor applied at the end.
	 */
	public static void purgeOldReceipts(SharedPreferences preferences, long until) {
		SharedPreferences.Editor editor = preferences.edit();
		Iterator iterator = preferences.getAll().entrySet().iterator();

		while (true) {
			String key;
			long time;
			do {
				do {
					if (!iterator.hasNext()) {
						editor.apply();
						return;
					}

					Map.Entry entry = (Map.Entry) iterator.next();
					key = (String) entry.getKey();
				} while (!key.startsWith("receipt" + ':'));

				int index = key.lastIndexOf(':');
				time = -1L;
				if (index >= 0) {
					try {
						time = Long.parseLong(key.substring(index + 1));
					} catch (NumberFormatException e) {
					}
				}
			} while (time > until);

			editor.remove(key);
		}
	}
}
