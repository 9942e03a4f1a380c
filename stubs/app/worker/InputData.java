// Stand-in for WorkManager's Data private key/value map as R8 exposes it (a).
package app.worker;

import java.util.HashMap;
import java.util.Map;

public class InputData {
    public final Map a = new HashMap();
}
