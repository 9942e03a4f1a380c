// Stand-in for a library event listener (event code and data) as app.task.helper.AppHelper implements it.
package events;

public interface EventListener {
    void onEvent(int event, Object data);
}
