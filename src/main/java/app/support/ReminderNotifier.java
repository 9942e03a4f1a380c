/*
 * Serves several roles through two untyped fields, host and target, whose types depend on how the
 * instance was built or last used. They can hold a thread pool and a main-thread executor, two SSL
 * socket factories, a notification manager and builder while a reminder is shown, or a review
 * manager and activity when the object listens for an in-app review request. Each method casts the
 * fields to the types it expects, so callers must pair instances and methods to match. Static
 * fields cache the executor pair and the SSL clients.
 */
package app.support;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.project.LauncherActivity;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.UserSession;
import notify.NotificationChannels;

/**
 *
 * 后台线程池单例、SSL 客户端初始化、提醒通知显示，以及应用内评价流程的回调
 *
 */
public final class ReminderNotifier implements OnCompleteListener {

	public Object target;
	public Object host;

	public static ReminderNotifier instance;

	public static final Object lock = new Object();

	// 显示提醒通知，同时震动并点亮屏幕
	public void showNotification(BaseApplication application, String title, String text) {
		Intent intent = new Intent();
		intent.setClass(application, LauncherActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(application, 758, intent, 201326592);
		host = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// Showing a notification overwrites host and target, replacing whatever the instance was
		// built with.
		target = new Notification.Builder(application);
		// Notification channels exist from API 26 onward, so the builder gets one only there.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannels.applyChannel((Notification.Builder) target);
		}

		((Notification.Builder) target).setContentTitle(title);
		((Notification.Builder) target).setContentText(text);
		((Notification.Builder) target).setSmallIcon(R.drawable.notify_small_icon);
		((Notification.Builder) target).setContentIntent(pendingIntent);
		((Notification.Builder) target).setShowWhen(true);
		((Notification.Builder) target).setColor(application.getResources().getColor(R.color.themeRed));
		((Notification.Builder) target).setVisibility(Notification.VISIBILITY_PUBLIC);
		// The fixed notification id means each new reminder replaces the one still shown.
		// Auto-cancel removes it when the user taps it.
		Notification notification = ((Notification.Builder) target).build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) host).notify(89463, notification);
		UserSession.getInstance();
		((Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{100, 500, 500, 500}, -1);
		// The wake lock is acquired with a three-second timeout, so it releases itself without an
		// explicit release.
		PowerManager.WakeLock wakeLock = ((PowerManager) application.getSystemService(Context.POWER_SERVICE)).newWakeLock(268435466, "Timer:WakeForNotification");
		if (!wakeLock.isHeld()) {
			wakeLock.acquire(3000);
		}
	}

	/**
	 * Google Play
	 * <p>
	 * 获取评价信息成功后，启动应用内评价流程
	 */
	@Override
	public void onComplete(Task task) {
		// Only a successful task with a result starts the review flow; failures are ignored.
		if (task.isSuccessful() && task.getResult() != null) {
			ReviewManager manager = (ReviewManager) this.host;
			Activity activity = (Activity) this.target;
			ReviewInfo info = (ReviewInfo) task.getResult();
			// launchReviewFlow starts PlayCoreDialogWrapperActivity with the info's confirmation
			// intent; for a no-op info it answers with an already-completed task instead.
			Task flowTask = manager.launchReviewFlow(activity, info);
			flowTask.addOnCompleteListener(new TaskStatistics(5));
		}
	}

	public static ReminderNotifier sslInstance;
	public static SslHurlStack focustodoClient;
	public static SslHurlStack overseaClient;

	public ReminderNotifier(java.lang.Object host, java.lang.Object target) {
		this.host = host;
		this.target = target;
	}

	// 按当前服务器返回截止日期，并提前 15 天
	public static Date getCutoffDate() {
		// The format uses the default time zone. The 15-day shift is 15 × 24 × 3600 × 1000 =
		// 1,296,000,000 ms. A parse failure returns the current time instead.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		Date cutoff;
		try {
			Object parsed;
			if (ServerUrlSwitcher.currentServerUrl.equals("https://region2.app.example/")) {
				parsed = format.parse("2023-04-26");
				cutoff = new Date(((Date) parsed).getTime() - 15L * 24L * 3600L * 1000L);
			} else {
				parsed = format.parse("2023-07-09");
				cutoff = new Date(((Date) parsed).getTime() - 15L * 24L * 3600L * 1000L);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			cutoff = new Date();
		}

		return cutoff;
	}

	/**
	 * Double-checked locking: the outer null check skips the lock on later calls, and the inner
	 * one stops two threads from each creating a pool. The pool size is min(max(processors, 4),
	 * 5), so 2 processors give 4 threads and 8 give 5.
	 */
	public static ReminderNotifier getExecutor() {
		if (ReminderNotifier.instance == null) {
			synchronized (ReminderNotifier.lock) {
				if (ReminderNotifier.instance == null) {
					int processors = Runtime.getRuntime().availableProcessors();
					int size = Math.max(processors, 4);
					int poolSize = Math.min(size, 5);
					size = Math.max(3, Math.min(processors, 6));
					ReminderNotifier.instance = new ReminderNotifier(Executors.newFixedThreadPool(poolSize), new MainThreadExecutor(0));
				}
			}
		}

		return ReminderNotifier.instance;
	}

	/**
	 * Builds a TLS socket factory whose trust managers check peers against only the single X.509
	 * certificate in the given raw resource. Any failure returns null.
	 */
	public static SSLSocketFactory loadSslSocketFactory(int resId) {
		SSLSocketFactory factory = null;
		InputStream input = null;

		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			input = BaseApplication.context.getResources().openRawResource(resId);
			Certificate certificate = certificateFactory.generateCertificate(input);
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password creates an empty key store that is ready for
			// the one certificate entry.
			keyStore.load((InputStream) null, (char[]) null);
			keyStore.setCertificateEntry("ca", certificate);
			String algorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
			trustManagerFactory.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init((KeyManager[]) null, trustManagerFactory.getTrustManagers(), (SecureRandom) null);
			factory = sslContext.getSocketFactory();
		} catch (Exception e) {
			e.getLocalizedMessage();
		}

		return factory;
	}

	/**
	 * Builds the SSL pair once: host holds the factory from one certificate resource and target
	 * the factory from the other. Each static client is created only if it does not exist yet and
	 * its factory loaded. The instance is cached even when a load failed, so a failed load is not
	 * retried.
	 */
	public static ReminderNotifier initSslClients() {
		if (ReminderNotifier.sslInstance == null) {
			ReminderNotifier notifier = new ReminderNotifier();
			if ((SSLSocketFactory) notifier.host == null) {
				notifier.host = loadSslSocketFactory(R.raw.focustodo);
			}

			if ((SSLSocketFactory) notifier.target == null) {
				notifier.target = loadSslSocketFactory(R.raw.oversea);
			}

			if (focustodoClient == null && (SSLSocketFactory) notifier.host != null) {
				focustodoClient = new SslHurlStack(notifier, (SSLSocketFactory) notifier.host);
			}

			if (overseaClient == null && (SSLSocketFactory) notifier.target != null) {
				overseaClient = new SslHurlStack(notifier, (SSLSocketFactory) notifier.target);
			}

			ReminderNotifier.sslInstance = notifier;
		}

		return ReminderNotifier.sslInstance;
	}

	/**
	 * Used by initSslClients; both fields start null.
	 */
	public ReminderNotifier() {
	}
}
