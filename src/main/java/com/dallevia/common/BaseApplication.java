package com.dallevia.common;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.UserSession;
import app.support.ActivityLifecycleHandler;
import app.support.AppDataHelper;
import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.StartupTask;

/**
 * The application: holds the app object for code without a context, counts the activities that
 * are started and stopped, and runs the start-up task (first-install data, version check) off the
 * main thread. Work posted before start-up has finished waits in pendingStartupTasks.
 */
public class BaseApplication extends Application {
    public static BaseApplication context;
    public static boolean initialized;
    // True from the moment the last activity stopped until an activity starts again.
    public static boolean returnedFromBackground;
    public static int startedActivityCount;
    public static int stoppedActivityCount;
    public static int resumedActivityCount;
    public static int pausedActivityCount;
    public static final List<Runnable> pendingStartupTasks = new ArrayList<Runnable>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run from the lifecycle callbacks and the start-up task can reach
        // the app object.
        context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(0, this));
        ((Executor) ReminderNotifier.getExecutor().host).execute(new StartupTask(1));
    }

    /**
     * Both getters read the current UserSession each time, so they follow whichever user is signed
     * in.
     */
    public static Preferences getPreferences() {
        return UserSession.getInstance().preferences;
    }

    public static PrefixedEditor getEditor() {
        return UserSession.getInstance().editor;
    }

    /** Deletes the files the app keeps in its cache folder. */
    public static void clearCaches() {
        File[] files = context.getCacheDir().listFiles();
        // listFiles gives null when the folder cannot be read, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                // Only files and empty folders go, because File.delete does not remove a folder
                // with contents. A failed delete is ignored.
                file.delete();
            }
        }
    }

    /** The lists every installation starts with (smart lists, the task inbox). */
    public static void createDefaultProjects() {
        AppDataHelper.createDefaultFilters();
    }
}
