// Stands in for the app's own server (accounts, sync, user config and points, ranks, groups and
// messages, purchase verification, the server probe), which cannot be had: JDK HttpServer on free
// loopback ports, data kept in memory. It never grants premium: expiredDate stays 0.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One server with two sites (the app's main site and its mirror, ServerUrlSwitcher's two URLs)
 * sharing one store, plus the push channel (PushBroker). Each path the app calls is a {@link Path}
 * registered under its path without the leading slash ("v63/user/login"); a group of paths lives
 * in its own class with a static register(AppServer) that {@link #start()} calls. Requests are
 * read as form fields (query and urlencoded body together) and cookies; a path answers a JSON
 * object (or a string) that is sent back as it is.
 *
 * The app is pointed at it through system properties (read by the app where it names its hosts):
 * server.site and server.mirror (ServerUrlSwitcher), server.purchase (the purchase hosts),
 * server.push.port (the push channel; its host is the site's).
 */
public final class AppServer {
    /** One path of the server: computes the answer from the request. */
    public interface Path {
        Object answer(Call call) throws Exception;
    }

    /** An account of the server and all it keeps for it. */
    public static final class Account {
        public String email;
        public String password;
        public String name;
        public final String uid;
        public final String pid;
        public String portrait = "";
        public long avatarTimestamp;
        /** Premium validity: no purchase is ever verified here, so it stays 0. */
        public final long expiredDate = 0;
        /** Per-account data of the path groups (sync rows, config, points, ...), by their own names. */
        public final Map<String, Object> data = new ConcurrentHashMap<String, Object>();

        Account(String email, String password, String uid) {
            this.email = email;
            this.password = password;
            this.name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            this.uid = uid;
            this.pid = "p" + uid;
        }
    }

    /** One request: its path, fields and cookies, and the cookies to set on the answer. */
    public static final class Call {
        public final AppServer server;
        public final String method;
        public final String path;
        public final Map<String, String> fields = new HashMap<String, String>();
        public final Map<String, String> cookies = new HashMap<String, String>();
        public final List<String> setCookies = new ArrayList<String>();

        Call(AppServer server, String method, String path) {
            this.server = server;
            this.method = method;
            this.path = path;
        }

        public String field(String name) {
            String value = this.fields.get(name);
            return value == null ? "" : value;
        }

        /** The signed-in account: by session cookie, else by the acct and uid fields; null if none. */
        public Account account() {
            Account account = this.server.sessions.get(this.cookies.containsKey("JSESSIONID") ? this.cookies.get("JSESSIONID") : "");
            if (account == null) {
                Account named = this.server.accounts.get(field("acct"));
                if (named != null && named.uid.equals(field("uid"))) {
                    account = named;
                }
            }
            return account;
        }

        /** Starts a session for the account: its cookies go with the answer. */
        public void signIn(Account account) {
            String session = "s" + this.server.nextId();
            this.server.sessions.put(session, account);
            this.setCookies.add("ACCT=" + account.email);
            this.setCookies.add("UID=" + account.uid);
            this.setCookies.add("PID=" + account.pid);
            nameCookie(account);
            this.setCookies.add("JSESSIONID=" + session);
        }

        /** The NAME cookie: the account's name in Base64. */
        public void nameCookie(Account account) {
            this.setCookies.add("NAME=" + base64(account.name));
        }

        static String base64(String text) {
            return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The server of this runtime, once started. */
    public static AppServer current;

    public final Map<String, Path> paths = new ConcurrentHashMap<String, Path>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    public final Map<String, Account> sessions = new ConcurrentHashMap<String, Account>();
    /** Server-wide data of the path groups (groups, ranks, ...), by their own names. */
    public final Map<String, Object> data = new ConcurrentHashMap<String, Object>();
    public final int[] ports = new int[2];
    private final HttpServer[] sites = new HttpServer[2];
    public PushBroker push;
    private long lastId = 1000;

    /**
     * Starts the server (once per runtime) and points the app at it through the system
     * properties; the app reads them when it first names its hosts.
     */
    public static synchronized AppServer start() throws IOException {
        if (current == null) {
            AppServer server = new AppServer();
            server.paths.put("v65/access", call -> new JSONObject().put("status", 0));
            AccountPaths.register(server);
            SyncPaths.register(server);
            GroupPaths.register(server);
            RankPaths.register(server);
            for (int i = 0; i < server.sites.length; i++) {
                server.startSite(i);
            }
            server.push = new PushBroker();
            System.setProperty("server.site", server.url(0));
            System.setProperty("server.mirror", server.url(1));
            System.setProperty("server.purchase", server.url(0));
            System.setProperty("server.push.port", String.valueOf(server.push.port));
            current = server;
        }
        return current;
    }

    public synchronized long nextId() {
        return ++this.lastId;
    }

    public String url(int site) {
        return "http://127.0.0.1:" + this.ports[site] + "/";
    }

    /** Starts a site, on the port it had before if it was stopped. */
    public synchronized void startSite(int site) throws IOException {
        if (this.sites[site] != null) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.ports[site]), 0);
        http.createContext("/", this::handle);
        http.start();
        this.ports[site] = http.getAddress().getPort();
        this.sites[site] = http;
    }

    /** Stops a site: it refuses connections until started again. */
    public synchronized void stopSite(int site) {
        if (this.sites[site] != null) {
            this.sites[site].stop(0);
            this.sites[site] = null;
        }
    }

    /** Finds an account by the e-mail it was registered with. */
    public Account account(String email) {
        return this.accounts.get(email);
    }

    public Account register(String email, String password) {
        Account account = new Account(email, password, String.valueOf(nextId()));
        this.accounts.put(email, account);
        return account;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Call call = new Call(this, exchange.getRequestMethod(), path);
        readFields(call.fields, exchange.getRequestURI().getRawQuery());
        readFields(call.fields, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String cookie : header.split(";")) {
                    int split = cookie.indexOf('=');
                    if (split > 0) {
                        call.cookies.put(cookie.substring(0, split).trim(), cookie.substring(split + 1).trim());
                    }
                }
            }
        }
        Path handler = this.paths.get(path);
        int code = 200;
        String answer;
        try {
            answer = handler == null ? "" : String.valueOf(handler.answer(call));
            if (handler == null) {
                code = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = String.valueOf(e);
        }
        for (String cookie : call.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readFields(Map<String, String> fields, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
