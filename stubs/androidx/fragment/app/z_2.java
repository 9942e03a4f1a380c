// Stand-in for the menu-provider entry of the newer (1.4+) Toolbar/menu host helpers under its R8 name (androidx.fragment.app.z_2; not in the served fragment 1.3.6): a = the MenuProvider (p() = onMenuItemSelected, t() = onPrepareMenu); read by the copied toolbar menu callbacks in app.pomodoro.support.DispatchHolder (unreached).
package androidx.fragment.app;

public class z_2 {
    public final Provider a;

    public z_2(Provider provider) {
        this.a = provider;
    }

    public interface Provider {
        boolean p();

        void t();
    }
}
