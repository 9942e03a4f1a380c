// Stand-in for core's private WindowInsetsCompat.Impl as the copied ScrimInsetsFrameLayout insets listener in app.pomodoro.support.DispatchHolder reads it (unreached): its kind, and consumeAll() gives the fully consumed insets.
package app.view;

import app.graphics.WindowInsetsType;

public class WindowInsetsImpl {
    public final String type;

    public WindowInsetsImpl(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public WindowInsetsCompat consumeAll() {
        return new WindowInsetsCompat(0, 0, 0, 0, new WindowInsetsImpl(WindowInsetsType.DEFAULT_TYPE));
    }
}
