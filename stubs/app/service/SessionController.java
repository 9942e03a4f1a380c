// Stand-in for the R8-merged library session controller behind app.rank.UiTask case 17 (nothing in the app builds that case).
package app.service;

public class SessionController {
    public final Bus bus = new Bus();

    public static class Bus {
        public void post(Object event) {
        }
    }
}
