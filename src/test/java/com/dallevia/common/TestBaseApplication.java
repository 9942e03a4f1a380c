package com.dallevia.common;

import com.dallevia.StartApp;

/**
 * The application as Robolectric creates it (it takes this Test-prefixed class beside the
 * manifest's BaseApplication): each test starts as a new process, with the app's statics empty
 * (StartApp.newProcess), before the application's own start.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            // The statics are emptied before the application's own start reads them; a reflection
            // failure stops the test rather than letting it run on what the last test left.
            StartApp.newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
