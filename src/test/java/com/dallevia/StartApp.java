package com.dallevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dallevia.common.BaseApplication;

import server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (README): Android (here Robolectric) creates the application from the
 * manifest, the launcher intent starts the app, and the screen it reaches is printed (visible texts
 * and view ids) and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The one instance Android keeps of each service, created when it is first bound or started. */
    private static final Map<Class<?>, Service> services = new HashMap<>();
    /**
     * Goes up by one for each delivered start, so every onStartCommand gets its own id, the first
     * being 1.
     */
    private static int startId;
    /** Time let pass by advance(): alarms on the wall clock fall due by it too. */
    private static long advanced;
    /** The controller of each screen started here, to take it on through its life as Android does. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /**
     * Runs this class's tests outside the build; the exit status is 0 only when all of them pass.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity of the manifest and follows the activities it starts. */
    public static Activity launch() throws Exception {
        // The stand-ins of the app's server and push channel come first; the app reads their
        // addresses from the settings they write (server.AppServer).
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Providers come before services and screens, as a process creates them before any other
        // component.
        startProviders(app);
        // These statics outlive a test: they are emptied before the services are bound, so no
        // instance from an earlier test receives this one's intents.
        services.clear();
        advanced = 0;
        bindServices(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        // At most five screens are followed, so screens that forward to each other in a loop
        // cannot hang the start.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(type, intent).setup());
            activity = screens.get(i).get();
            controllers.put(activity, screens.get(i));
            // The next screen is read only after the start-up task and the service intents have
            // run, since either may start it.
            waitForStartup();
            runServices();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // A screen that finished on the way (the launcher) stops and goes once the next one shows, as on a device.
        for (ActivityController<? extends Activity> screen : screens) {
            // The screen returned stays up; only earlier screens that have finished are taken
            // down.
            if (screen.get() != activity && screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
        }
        return activity;
    }

    /**
     * Robolectric does not create a bound service by itself: as Android would, each service of
     * the manifest is created and its binder handed to whoever binds to it.
     */
    private static void bindServices(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            Class<? extends Service> type = Class.forName(service.name).asSubclass(Service.class);
            Intent intent = new Intent(app, type);
            // onBind runs once here, with a plain intent: every later bind to this service gets
            // this same binder.
            IBinder binder = service(type).onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    /** The running instance of a service of the manifest, created (onCreate) the first time. */
    public static <T extends Service> T service(Class<T> type) {
        Service service = services.get(type);
        if (service == null) {
            // onCreate runs only on the first request; the instance is kept until a stopService
            // removes it.
            service = Robolectric.buildService(type).create().get();
            services.put(type, service);
        }
        return type.cast(service);
    }

    /**
     * Delivers each started-service intent (startService, startForegroundService, a PendingIntent
     * sent to a service) to onStartCommand of that service's one instance, and each stopService to
     * its onDestroy, as Android does; then runs the main looper. Repeats until none is left.
     */
    public static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            // The looper runs first, so work already queued has started or stopped its services
            // before the queues are read.
            shadowOf(Looper.getMainLooper()).idle();
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                // A stopped service leaves the map, so a later start creates a new instance; a
                // stop for a service never created is ignored.
                Service stopped = services.remove(Class.forName(intent.getComponent().getClassName()));
                if (stopped != null) {
                    stopped.onDestroy();
                }
            }
            // Only one start is delivered per pass, and the looper runs before the next, so what
            // each onStartCommand posts happens in order.
            intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                service(type).onStartCommand(intent, 0, ++startId);
            }
        } while (intent != null);
    }

    /**
     * Lets time pass as on a device: the clock moves forward a second at a time, the main looper
     * runs what falls due, AlarmManager fires its due alarms and started services get their intents.
     * The app reads the machine's own wall clock, so wall-clock alarms count the time let pass here.
     */
    public static void advance(long millis) throws Exception {
        // Time goes in steps of at most a second: advance(2500) idles 1000, 1000, then 500 ms.
        // Zero or negative does nothing.
        for (long left = millis; left > 0; left -= 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 1000)));
            advanced += Math.min(left, 1000);
            ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                // Wall-clock alarms are compared with the machine's clock plus the time let pass
                // here; elapsed-time alarms with Robolectric's clock, which idleFor has already
                // moved.
                if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() + advanced : SystemClock.elapsedRealtime())) {
                    alarms.fireAlarm(alarm);
                }
            }
            runServices();
        }
    }

    /** Runs the main looper until the start-up task (a background thread) has finished. */
    public static void waitForStartup() throws InterruptedException {
        // Waits up to 20 s of real time for the start-up flag, running the looper so the start-up
        // task's posts are handled.
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!BaseApplication.initialized && System.currentTimeMillis() < end);
        // Ten more rounds, about half a second, for what the start-up thread posts after setting
        // the flag.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "");
        draw(root, "target/screen.png");
        // The main screen keeps its lists in a drawer: it is opened and shown too.
        DrawerLayout drawer = find(root, DrawerLayout.class);
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Drawer:");
            print(root, "");
            draw(root, "target/screen-drawer.png");
        }
    }

    private static void draw(View root, String path) throws Exception {
        // The screen is measured and laid out at 1080 by 1920 exactly, so the picture has the same
        // size whatever the window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        // The path always names a directory, which is made if it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The first view of the tree, in drawing order, that is wanted. */
    private static View find(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with everything below
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            // An id not taken from the resources, such as one generated at run time, has no entry
            // name: the lookup throws, and the number is printed instead.
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text is left out, but its children are still printed, one
        // level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Starts the activity an intent names (a widget's or notification's tap) and those it forwards to. */
    public static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        // An intent naming no component ends the chain; with none at all, null is returned.
        while (intent != null && intent.getComponent() != null) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            activity = screen.get();
            controllers.put(activity, screen);
            waitForStartup();
            runServices();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * A finger's tap on the view, a second after the last step (the app ignores a tap that
     * follows another within a second): the touch goes down and up at the view's centre through
     * the activity's window, as Android delivers it.
     */
    private static long lastTap;

    public static void tap(Activity activity, View view) throws InterruptedException {
        // Waits before the coordinates are read, so the touch goes where the view is once the
        // earlier step has settled.
        waitForTap();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // The finger lifts 50 ms after it went down, at the same point: a tap, not a long press or
        // a move.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        settle();
    }

    /** A tap on a view of a dialog or popup window (its own window), a second after the last step. */
    public static void click(View view) throws InterruptedException {
        waitForTap();
        view.performClick();
        settle();
    }

    private static void waitForTap() throws InterruptedException {
        // Sleeps only for what is left of the second since the last tap. lastTap starts at 0, so
        // the first tap does not wait; it carries over from test to test.
        Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
    }

    /** The first visible view of the screen that shows the given text. */
    public static TextView findText(View view, String text) {
        // isShown requires the view and all its parents to be visible; contentEquals compares the
        // text's characters whatever CharSequence holds them.
        return (TextView) find(view, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Creates and shows the activity that the given one started last, as Android would. */
    public static Activity next(Activity from) throws Exception {
        // The given screen must have started an activity since it was last asked: the intent is
        // not checked for null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Android hands the intent over in a Parcel: the new screen's extras are copies of the objects put in.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is read back from its start, where writeToParcel began.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unmarshalled with the screen's class loader, so Parcelable extras of the
        // app's own classes can be read.
        intent.setExtrasClassLoader(type.getClassLoader());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        controllers.put(screen.get(), screen);
        return screen.get();
    }

    /**
     * The user is back on a screen from those over it (the one it started first, up to the top
     * one), which have finished, as Android does: they pause; the screen (taken where Android had
     * it while covered: paused and stopped) restarts, gets the result of the one it started when it
     * started it for one, and resumes; they stop and go.
     */
    public static void back(Activity below, Activity... over) {
        for (Activity closing : over) {
            controllers.get(closing).pause();
        }
        // The covered screen is first brought to where Android had it, paused and stopped, since
        // only then does restart apply.
        ActivityController<? extends Activity> screen = controllers.get(below).pause().stop().restart();
        // The request code the first closing screen was started with: 0 or more for
        // startActivityForResult, negative for a plain start. over must not be empty.
        Object started = org.robolectric.util.ReflectionHelpers.callInstanceMethod(shadowOf(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()),
                "getTargetAndRequestCodeForIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, over[0].getIntent()));
        if ((int) org.robolectric.util.ReflectionHelpers.getField(started, "requestCode") >= 0) {
            shadowOf(below).receiveResult(over[0].getIntent(), shadowOf(over[0]).getResultCode(), shadowOf(over[0]).getResultIntent());
        }
        screen.resume();
        for (Activity closing : over) {
            // The closed screens also leave the map, so they are never taken through their life
            // again.
            controllers.remove(closing).stop().destroy();
        }
    }

    /**
     * Lets the background work started by the last step finish and the screen catch up: the main
     * looper runs its messages and the next frames (layout of new list rows) until the app's
     * background pool has been idle for a while.
     */
    public static void settle() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) app.support.ReminderNotifier.getExecutor().host;
        // At least 10 rounds; after that it stops once the pool has been idle four rounds running,
        // or after 200 rounds at most. Each round sleeps 30 ms and moves the looper 110 ms, so the
        // wait is about 0.3 to 6 s of real time.
        for (int i = 0, idle = 0; i < 10 || (idle < 4 && i < 200); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(110));
            // Any active or queued task starts the count of idle rounds over.
            idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
        }
    }

    /** A finger's swipe across the view from its centre by dx pixels (negative: to the left). */
    public static void swipe(Activity activity, View view, float dx) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves in quarter steps: for dx = -400 they go to x - 100, x - 200, x - 300 and x -
        // 400, where the finger lifts.
        for (int step = 1; step <= 4; step++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 10, android.view.MotionEvent.ACTION_MOVE, x + dx * step / 4, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (other
     * threads, e.g. network answers of the server stand-in, post their results to it); false
     * after 20 s.
     */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before each check, so results posted by other threads are
            // handled before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Signs in on the login screen as a user does, with an account of the server stand-in (made
     * there first if missing, as if registered on another phone); password "secret1".
     */
    public static void signIn(String email) throws Exception {
        if (AppServer.current.account(email) == null) {
            AppServer.current.register(email, "secret1");
        }
        com.dallevia.login.LoginActivity login = Robolectric.buildActivity(com.dallevia.login.LoginActivity.class).setup().get();
        // The policy counts as accepted without tapping its checkbox.
        app.UserSession.getInstance().setPolicyChecked(true);
        ((android.widget.EditText) login.findViewById(com.dallevia.pomodoro.R.id.login_username)).setText(email);
        ((android.widget.EditText) login.findViewById(com.dallevia.pomodoro.R.id.login_password)).setText("secret1");
        click(login.findViewById(com.dallevia.pomodoro.R.id.login_btn));
        // Returns after 20 s even if the login screen never finishes; the result of the wait is
        // not checked.
        await(login::isFinishing);
    }

    /**
     * Each test is a new process on a device, but under Robolectric the app's classes (and their
     * statics) live on from test to test: before the application starts (TestBaseApplication), the
     * statics that hold the last Application's objects (the timer service and screen, the bind
     * flags, the settings session, the database, the current task, the ongoing notification, the
     * start-up flags) are emptied, as a new process has them.
     */
    public static void newProcess() throws ReflectiveOperationException {
        // No application has been created in this JVM yet, so no statics from an earlier one
        // exist.
        if (BaseApplication.context == null) {
            return; // the first process: nothing is left over
        }
        app.support.AppState.timerService = null;
        app.support.AppState.pomodoroFragment = null;
        app.support.AppState.projectActivity = null;
        app.focus.TimerServiceManager.isBound = false;
        app.focus.TimerServiceManager.isBinding = false;
        app.focus.TimerServiceManager.isStarted = false;
        app.focus.TimerServiceManager.pendingCallbacks.clear();
        app.ui2.Instances.instance.currentTask = null;
        app.ui2.Instances.instance.currentItem = null;
        BaseApplication.initialized = false;
        BaseApplication.returnedFromBackground = false;
        BaseApplication.startedActivityCount = 0;
        BaseApplication.stoppedActivityCount = 0;
        // These singletons sit in private fields, "database" for DateConverter and "instance" for
        // the others, so they are emptied by reflection.
        for (Class<?> type : new Class<?>[] {app.UserSession.class, jc.DateConverter.class, app.pomodoro.support.DispatchHolder.class}) {
            java.lang.reflect.Field field = type.getDeclaredField(type == jc.DateConverter.class ? "database" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The manifest's content providers, created as the process starts (androidx.startup's provider initializes WorkManager). */
    private static void startProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        // A manifest with no providers gives null, not an empty array.
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * Android's media player plays any sound file; Robolectric's refuses a source it has no
     * length for. Each source is given a one-second length.
     */
    public static void playSounds() {
        // Every source reports 1000 ms of length and no delay in preparing.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
