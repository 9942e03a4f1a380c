// Stand-in for a library receiver interface in app.dallelia.ActionDispatcher's implements list (onReceive of one value).
package pager;

public interface PomodoroCallback {
    void onReceive(Object value);
}
