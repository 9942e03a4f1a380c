// Stand-in for an R8-merged Alipay SDK pay session (p4) as app.report.MultiTaskRunnable's default case (kind 15, built nowhere in the app) reads it:
// catalog.find(id) = the registered pay entry of that id, handed to app.collections.SessionLauncher.launch.
package p4;

import java.util.HashMap;

public class PaymentSession {
    public final Catalog catalog = new Catalog();

    /** Pay entries by id. */
    public static class Catalog {
        public final HashMap<String, Object> entries = new HashMap<>();

        public Object find(String id) {
            return entries.get(id);
        }
    }
}
