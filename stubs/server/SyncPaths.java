// Stands in for the sync paths of the app's server (v65/sync, user config, points, focus time),
// part of the server stand-in AppServer; changes are announced on the push channel (PushBroker).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * v65/sync keeps, per account, the latest version of each project, task, subtask, pomodoro and
 * schedule by its "id" with the server stamp of its last change. A client sends its rows and the
 * stamp it last pulled ("timestamp"); what it sent is stored (a changed row gets a new stamp) and
 * it gets back the rows changed after its stamp that it did not send itself, with the new stamp.
 * When a sync changed rows, the account's other clients get a SYNC message.
 */
final class SyncPaths {
    static final String[] KINDS = {"projects", "tasks", "subtasks", "pomodoros", "schedules"};

    private SyncPaths() {
    }

    static void register(AppServer server) {
        server.paths.put("v65/sync", SyncPaths::sync);
        server.paths.put("v64/user/config", SyncPaths::config);
        server.paths.put("v62/user/point", SyncPaths::point);
        server.paths.put("v61/user", call -> {
            AppServer.Account account = call.account();
            if (account == null) {
                return AccountPaths.refused("err_not_login");
            }
            for (String field : new String[]{"pomodoroTimeInfo", "focusEndDate"}) {
                if (call.fields.containsKey(field)) {
                    account.data.put(field, call.field(field));
                }
            }
            return AccountPaths.done();
        });
    }

    /** Tells the account's clients but the sending one that something changed ("type"). */
    static void notify(AppServer server, AppServer.Account account, String clientId, String type) {
        if (server.push != null) {
            server.push.publish("/topic/" + account.uid, clientId, "{\"type\":\"" + type + "\"}");
        }
    }

    /** The rows of one kind that the server holds for an account, by id. */
    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> rows(AppServer.Account account, String kind) {
        return (Map<String, JSONObject>) account.data.computeIfAbsent(kind, name -> new ConcurrentHashMap<String, JSONObject>());
    }

    private static synchronized Object sync(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        if (account == null) {
            return AccountPaths.refused("err_not_login");
        }
        long since = call.field("timestamp").isEmpty() ? 0 : Long.parseLong(call.field("timestamp"));
        long stamp = call.server.nextId();
        boolean changed = false;
        JSONObject answer = AccountPaths.done().put("timestamp", stamp).put("expiredDate", account.expiredDate);
        for (String kind : KINDS) {
            Map<String, JSONObject> rows = rows(account, kind);
            JSONArray sent = new JSONArray(call.field(kind).isEmpty() ? "[]" : call.field(kind));
            Map<String, Boolean> sentIds = new ConcurrentHashMap<String, Boolean>();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject row = sent.getJSONObject(i);
                String id = row.getString("id");
                sentIds.put(id, Boolean.TRUE);
                JSONObject held = rows.get(id);
                row.remove("serverStamp");
                if (held == null || !same(withoutStamp(held), row)) {
                    rows.put(id, row.put("serverStamp", stamp));
                    changed = true;
                }
            }
            JSONArray pulled = new JSONArray();
            for (Map.Entry<String, JSONObject> entry : rows.entrySet()) {
                if (!sentIds.containsKey(entry.getKey()) && entry.getValue().getLong("serverStamp") > since) {
                    pulled.put(withoutStamp(entry.getValue()));
                }
            }
            answer.put(kind, pulled);
        }
        if (changed) {
            account.data.put("tasksTimestamp", stamp);
            notify(call.server, account, call.field("clientId"), "SYNC");
        }
        return answer;
    }

    private static boolean same(JSONObject one, JSONObject other) throws Exception {
        if (one.length() != other.length()) {
            return false;
        }
        for (Iterator<String> names = one.keys(); names.hasNext(); ) {
            String name = names.next();
            if (!other.has(name) || !String.valueOf(one.get(name)).equals(String.valueOf(other.get(name)))) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject withoutStamp(JSONObject row) throws Exception {
        JSONObject copy = new JSONObject(row.toString());
        copy.remove("serverStamp");
        return copy;
    }

    /** v64/user/config: a POST stores the daily goals, a GET answers the account's settings. */
    private static Object config(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        if (account == null) {
            return AccountPaths.refused("err_not_login");
        }
        if (call.fields.containsKey("dailyGoals")) {
            account.data.put("dailyGoals", call.field("dailyGoals"));
            account.data.put("configTimestamp", call.server.nextId());
            return AccountPaths.done();
        }
        return AccountPaths.info(account).put("configTimestamp", account.data.getOrDefault("configTimestamp", 0L))
                .put("dailyGoals", account.data.getOrDefault("dailyGoals", "[]"))
                .put("tasksTimestamp", account.data.getOrDefault("tasksTimestamp", 0L));
    }

    /** v62/user/point: a POST adds the points sent, a GET answers the total. */
    private static Object point(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        if (account == null) {
            return AccountPaths.refused("err_not_login");
        }
        int total = (Integer) account.data.getOrDefault("totalPoints", 0);
        if (call.fields.containsKey("points")) {
            total += Integer.parseInt(call.field("points"));
            account.data.put("totalPoints", total);
        }
        return AccountPaths.done().put("totalPoints", total);
    }
}
