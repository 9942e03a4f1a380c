package app.text;

/**
 * String helper of the project list's debug toasts (ProjectListCallback): the two numbers each
 * after its label, e.g. concat(3, 1, "list第", "; 左侧菜单第") gives "list第3; 左侧菜单第1".
 */
public final class TaskStore {
    private TaskStore() {
    }

    public static String concat(Object first, Object second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
