package frames;

import java.util.Iterator;
import java.util.Map;

/**
 * One outgoing frame of the MQ channel (app.net.mq.NetRequest): the command line, one
 * "key:value" line per header and the blank line that ends the headers. Example: ("SUB",
 * {destination: "/q"}) builds "SUB\ndestination:/q\n\n".
 */
public final class ParamSigner {
    public final String command;
    public final Map headers;

    /** headers may be null (a frame with no headers, e.g. DISCONNECT). */
    public ParamSigner(String command, Map headers) {
        this.command = command;
        this.headers = headers;
    }

    /**
     * The frame text. With terminate the NUL byte that ends a frame is appended too; without it
     * the sender adds it (NetRequest.sendFrame writes it after the text).
     */
    public String build(boolean terminate) {
        StringBuilder frame = new StringBuilder(this.command).append('\n');
        if (this.headers != null) {
            // Headers follow the map's iteration order. A null key or value is written as "null".
            Iterator iterator = this.headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                frame.append(entry.getKey()).append(':').append(entry.getValue()).append('\n');
            }
        }
        // The blank line ends the headers and is written even when there are none: ("DISCONNECT",
        // null) gives "DISCONNECT\n\n".
        frame.append('\n');
        if (terminate) {
            frame.append('\0');
        }
        return frame.toString();
    }
}
