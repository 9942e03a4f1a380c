/*
 * Shared state for one frame reader: its connection, listener, volatile reading flag and thread.
 */
package app;

import app.event.EventClickListener;
import app.net.mq.NetRequest;

public final class ReaderSession {
    public NetRequest connection;
    public EventClickListener listener;
    public volatile boolean reading;
    public Thread readerThread;
}
