// Stand-in for the Dagger factory MultiRoleCallback.create() reads (R8 typed it as app.UserSession): the two providers it combines.
package factories;

public final class ProviderHolder {
    public Object component;
    public Object messageDao;
}
