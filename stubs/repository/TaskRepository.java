// Stand-in for a component built by a Dagger factory from its providers (an unreached library role of app.dispatch4.ToastHelper).
package repository;

import javax.inject.Provider;

public class TaskRepository {
    public final Object[] dependencies;

    public TaskRepository(Provider provider, Provider task, Provider override, Provider addTask, TaskMapper addSubtask, Object repository) {
        this.dependencies = new Object[]{provider, task, override, addTask, addSubtask, repository};
    }
}
