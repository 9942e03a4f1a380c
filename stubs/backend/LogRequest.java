// Stand-in for datatransport's CCT BatchedLogRequest (the events of one upload).
package backend;

import java.util.ArrayList;
import java.util.List;

public class LogRequest {
    public final List<Object> logRequests = new ArrayList<>();
}
