/*
 * Creates one CurrentTaskManager when the class loads and refreshes it before exposing it.
 */
package app.ui2;

public abstract class Instances {


    public static final CurrentTaskManager instance;
    static {
        CurrentTaskManager manager = new CurrentTaskManager();
        manager.refresh();
        instance = manager;
    }
}
