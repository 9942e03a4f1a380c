package com.dallevia;

import com.dallevia.common.BaseApplication;

import java.lang.reflect.Field;

import app.UserSession;
import jc.DateConverter;

/**
 * The application the tests run (robolectric.properties): Robolectric runs all tests in one
 * process and creates a new application for each, so the app's cached preferences and database,
 * which Android would drop with the process, are emptied before the app starts again.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            for (Field field : new Field[]{UserSession.class.getDeclaredField("instance"), DateConverter.class.getDeclaredField("database")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each test starts from a fresh install, as Robolectric gives it fresh files and preferences.
        deleteDatabase("pomodoro.db");
        super.onCreate();
    }
}
