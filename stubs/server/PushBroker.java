// Stands in for the app server's push channel (a STOMP-like broker over a raw socket, spoken by
// app.net.mq.NetRequest): frames are a command line, "key:value" header lines, a blank line, a
// body and a NUL byte; a lone newline between frames is a heartbeat.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers CONNECT with CONNECTED, keeps each SUB (SUBSCRIBE) with its destination and its
 * "clientId <> 'x'" selector, delivers SEND frames and {@link #publish} calls as MESSAGE frames to
 * the subscribers of the destination, and closes on DISCONNECT or end of stream.
 */
public final class PushBroker {
    /** One subscription of one connection. */
    private static final class Subscriber {
        final Socket client;
        final OutputStream out;
        final String destination;
        final String excludedClient;

        Subscriber(Socket client, OutputStream out, String destination, String excludedClient) {
            this.client = client;
            this.out = out;
            this.destination = destination;
            this.excludedClient = excludedClient;
        }
    }

    public final int port;
    private final ServerSocket socket;
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<Subscriber>();
    private long lastMessageId;

    public PushBroker() throws IOException {
        this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        this.port = this.socket.getLocalPort();
        Thread accept = new Thread(() -> {
            while (!this.socket.isClosed()) {
                try {
                    Socket client = this.socket.accept();
                    Thread reader = new Thread(() -> serve(client), "push-broker-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push-broker");
        accept.setDaemon(true);
        accept.start();
    }

    /** How many subscriptions are open for a destination. */
    public int subscribers(String destination) {
        int count = 0;
        for (Subscriber subscriber : this.subscribers) {
            count += subscriber.destination.equals(destination) ? 1 : 0;
        }
        return count;
    }

    /**
     * Sends a message to the subscribers of a destination, except those whose selector leaves out
     * the sending client (clientId may be empty: the server itself sends).
     */
    public void publish(String destination, String clientId, String body) {
        String frame;
        synchronized (this) {
            frame = "MESSAGE\ndestination:" + destination + "\nmessage-id:" + (++this.lastMessageId)
                    + "\nclientId:" + clientId + "\n\n" + body + "\0\n";
        }
        for (Subscriber subscriber : this.subscribers) {
            if (subscriber.destination.equals(destination) && !subscriber.excludedClient.equals(clientId)) {
                write(subscriber, frame);
            }
        }
    }

    private void write(Subscriber subscriber, String frame) {
        try {
            synchronized (subscriber.out) {
                subscriber.out.write(frame.getBytes(StandardCharsets.UTF_8));
                subscriber.out.flush();
            }
        } catch (IOException e) {
            this.subscribers.remove(subscriber);
        }
    }

    private void serve(Socket client) {
        try (Socket open = client) {
            InputStream in = open.getInputStream();
            OutputStream out = open.getOutputStream();
            for (String frame; (frame = readFrame(in)) != null; ) {
                String[] lines = frame.split("\n", -1);
                Map<String, String> headers = new HashMap<String, String>();
                int i = 1;
                for (; i < lines.length && !lines[i].isEmpty(); i++) {
                    int split = lines[i].indexOf(':');
                    if (split > 0) {
                        headers.put(lines[i].substring(0, split), lines[i].substring(split + 1));
                    }
                }
                String command = lines[0];
                if (command.equals("CONNECT") || command.equals("STOMP")) {
                    synchronized (out) {
                        out.write(("CONNECTED\nsession:" + headers.get("client-id") + "\n\n\0\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                } else if (command.equals("SUB") || command.equals("SUBSCRIBE")) {
                    String selector = headers.getOrDefault("selector", "");
                    int quote = selector.indexOf('\'');
                    String excluded = quote < 0 ? "" : selector.substring(quote + 1, selector.lastIndexOf('\''));
                    this.subscribers.add(new Subscriber(client, out, headers.getOrDefault("destination", ""), excluded));
                } else if (command.equals("SEND")) {
                    StringBuilder body = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        body.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    }
                    publish(headers.getOrDefault("destination", ""), headers.getOrDefault("clientId", ""), body.toString());
                } else if (command.equals("DISCONNECT")) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            removeAll(client);
        }
    }

    private void removeAll(Socket client) {
        for (Subscriber subscriber : this.subscribers) {
            if (subscriber.client == client) {
                this.subscribers.remove(subscriber);
            }
        }
    }

    /** Reads one frame up to its NUL byte, skipping heartbeat newlines before it; null at the end. */
    private static String readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            if (b == 0) {
                return new String(frame.toByteArray(), StandardCharsets.UTF_8);
            }
            if (frame.size() == 0 && (b == '\n' || b == '\r')) {
                continue;
            }
            frame.write(b);
        }
        return null;
    }
}
