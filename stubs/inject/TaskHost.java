// Stand-in for a Dagger factory's providers as R8-typed (an unreached library role of app.dispatch4.ToastHelper).
package inject;

public class TaskHost {
    public Object provider;
    public Object task;
    public Object override;
    public Object addTask;
    public Object addSubtask;
    public Object repository;
}
