// Stand-in for datatransport's CctTransportBackend configuration (read timeout, request encoder).
package transport;

import events.EventClickListener;

public class CctConfig {
    public int readTimeout = 40000;
    public EventClickListener encoder = new EventClickListener();
}
