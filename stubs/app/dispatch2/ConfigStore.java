// Stand-in for Firebase measurement internal: the per-app measurement configs and event evaluators (none are downloaded, so both maps stay empty).
package app.dispatch2;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore extends DiagnosticsOwner {
    public final Map configs = new HashMap();
    public final Map evaluators = new HashMap();

    public ConfigStore(DiagnosticsHolder holder) {
        super(holder);
    }
}
