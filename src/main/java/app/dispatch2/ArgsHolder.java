package app.dispatch2;

/**
 * The rating prompt after a finished pomodoro (TaskRunner 12): the pomodoro fragment whose
 * activity shows the dialog, and the preference editor that records the answer.
 */
public final class ArgsHolder {
    public final Object fragment;
    public final Object editor;

    /**
     * Both are held as Object; TaskRunner 12 casts them back, so fragment must come first and
     * editor second.
     */
    public ArgsHolder(Object fragment, Object editor) {
        this.fragment = fragment;
        this.editor = editor;
    }
}
