// Stand-in for Material's package-private HeaderBehavior state read by its fling runnable (an unreached case of app.dispatch.SslErrorTask): the header's last top offset.
package app.behavior;

public final class HeaderBehavior {
    public static int currentTop;

    private HeaderBehavior() {}
}
