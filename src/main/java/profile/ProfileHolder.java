package profile;

/**
 * The drawer profile header of ProjectActivity (app.dispatch3.TaskDispatcher 7 refreshes it: the
 * user name view and the activity whose pull-to-refresh stops).
 */
public final class ProfileHolder {
    /**
     * Both fields are typed Object; users cast them back to the activity and the name view.
     */
    public final Object activity;
    public final Object nameView;

    public ProfileHolder(Object activity, Object nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }
}
