// Stand-in for WorkManager's WorkSpecDao (the stand-in stores no work specs).
package app.ui3;

import java.util.HashMap;
import java.util.Map;

public class RequestStore {
    private final Map<String, RequestKey> specs = new HashMap<>();

    public RequestKey getWorkSpec(String id) {
        return specs.get(id);
    }
}
