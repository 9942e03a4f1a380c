// Stand-in for the success listener of the Xiaomi wearable SDK's Tasks, as app.pomodoro.support.DispatchHolder's await role (kind 28) implements it.
package app.tasks;

public interface ValueHolder {
    void onSuccess(Object result);
}
