// Stands in for the group paths of the app's server (groups, members, leader, messages, member
// focus times), part of the server stand-in AppServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups exist as members create them: the creator leads, others join by the group's id (at most
 * {@link #MAX_MEMBERS}), leave or are removed, and a member claims the lead when the leader has
 * left. Messages and replies are kept per group; a member row carries the focus times the account
 * uploaded on v61/user (pomodoroTimeInfo, focusEndDate). Answers carry "status" (0 done, -1 no such
 * group or not allowed, -2 group full).
 */
final class GroupPaths {
    static final int MAX_MEMBERS = 50;

    /** One group and what it keeps. */
    static final class Group {
        String id;
        String name;
        String profile;
        String avatar;
        boolean hidden;
        String countryCode;
        String leaderId;
        long creationDate;
        /** Members by user id, with the time they joined. */
        final Map<String, Long> members = new LinkedHashMap<String, Long>();
        /** Removed members by user id, with the time they left. */
        final Map<String, Long> outUserIds = new LinkedHashMap<String, Long>();
        final List<JSONObject> messages = new ArrayList<JSONObject>();
    }

    private GroupPaths() {
    }

    static void register(AppServer server) {
        server.paths.put("v61/group", GroupPaths::group);
        server.paths.put("v64/group/member", GroupPaths::member);
        server.paths.put("v64/group/leader", GroupPaths::leader);
        server.paths.put("v61/group/sync", GroupPaths::sync);
        server.paths.put("v61/group/message", GroupPaths::messages);
        server.paths.put("v62/group/message", GroupPaths::message);
        AppServer.Path user = server.paths.get("v61/user");
        server.paths.put("v61/user", call -> call.fields.containsKey("includeAvatar") ? users(call) : user.answer(call));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Group> groups(AppServer server) {
        return (Map<String, Group>) server.data.computeIfAbsent("groups", name -> new LinkedHashMap<String, Group>());
    }

    /** GET: the caller's groups (acct) or groups to join (countryCode); POST: create, or edit (id). */
    private static synchronized Object group(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        if (account == null) {
            return AccountPaths.refused("err_not_login");
        }
        Map<String, Group> groups = groups(call.server);
        if ("POST".equals(call.method)) {
            Group group = groups.get(call.field("id"));
            if (group == null) {
                group = new Group();
                group.id = String.valueOf(call.server.nextId());
                group.leaderId = account.uid;
                group.countryCode = call.field("countryCode");
                group.creationDate = System.currentTimeMillis();
                group.members.put(account.uid, group.creationDate);
                groups.put(group.id, group);
            } else if (!group.leaderId.equals(account.uid)) {
                return AccountPaths.refused("err_not_leader");
            }
            group.name = call.field("name");
            group.profile = call.field("profile");
            group.avatar = call.field("avatar");
            group.hidden = Boolean.parseBoolean(call.field("hidden"));
            return AccountPaths.done().put("group", json(call.server, group));
        }
        JSONArray list = new JSONArray();
        boolean mine = call.fields.containsKey("acct");
        for (Group group : groups.values()) {
            boolean member = group.members.containsKey(account.uid);
            if (mine ? member : !member && !group.hidden && group.countryCode.equals(call.field("countryCode"))) {
                list.put(json(call.server, group));
            }
        }
        return AccountPaths.done().put("groups", list);
    }

    /** Joins ("in") or removes ("out") user ids; only the leader removes others. */
    private static synchronized Object member(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        Group group = groups(call.server).get(call.field("id"));
        if (account == null || group == null) {
            return new JSONObject().put("status", -1);
        }
        if (call.fields.containsKey("in")) {
            JSONArray in = new JSONArray(call.field("in"));
            if (group.members.size() + in.length() > MAX_MEMBERS) {
                return new JSONObject().put("status", -2);
            }
            for (int i = 0; i < in.length(); i++) {
                group.members.putIfAbsent(in.getString(i), System.currentTimeMillis());
                group.outUserIds.remove(in.getString(i));
            }
        }
        if (call.fields.containsKey("out")) {
            JSONArray out = new JSONArray(call.field("out"));
            for (int i = 0; i < out.length(); i++) {
                String uid = out.getString(i);
                if (uid.equals(account.uid) || account.uid.equals(group.leaderId)) {
                    group.members.remove(uid);
                    group.outUserIds.put(uid, System.currentTimeMillis());
                }
            }
        }
        return AccountPaths.done();
    }

    /** A member takes the lead of a group whose leader is no member any more. */
    private static synchronized Object leader(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        Group group = groups(call.server).get(call.field("id"));
        if (account == null || group == null || !group.members.containsKey(account.uid) || group.members.containsKey(group.leaderId)) {
            return new JSONObject().put("status", -1);
        }
        group.leaderId = account.uid;
        return AccountPaths.done();
    }

    /** The group, its members and who left since "timestamp". */
    private static synchronized Object sync(AppServer.Call call) throws Exception {
        Group group = groups(call.server).get(call.field("id"));
        if (group == null) {
            return new JSONObject().put("status", -1);
        }
        long since = Long.parseLong(call.field("timestamp"));
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Long> left : group.outUserIds.entrySet()) {
            if (left.getValue() >= since) {
                out.put(left.getKey());
            }
        }
        return AccountPaths.done().put("group", json(call.server, group)).put("outUserIds", out)
                .put("users", users(call.server, group.members)).put("timestamp", System.currentTimeMillis());
    }

    /** Messages of a group sent after "timestamp". */
    private static synchronized Object messages(AppServer.Call call) throws Exception {
        Group group = groups(call.server).get(call.field("groupId"));
        if (group == null) {
            return new JSONObject().put("status", -1);
        }
        long since = call.field("timestamp").isEmpty() ? 0 : Long.parseLong(call.field("timestamp"));
        JSONArray list = new JSONArray();
        for (JSONObject message : group.messages) {
            if (message.getLong("creationDate") > since) {
                list.put(message);
            }
        }
        return AccountPaths.done().put("messages", list).put("timestamp", System.currentTimeMillis());
    }

    /** A member posts a message, or a reply (parentId, reply*). */
    private static synchronized Object message(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        Group group = groups(call.server).get(call.field("groupId"));
        if (account == null || group == null || !group.members.containsKey(account.uid)) {
            return new JSONObject().put("status", -1);
        }
        JSONObject message = new JSONObject().put("id", String.valueOf(call.server.nextId()))
                .put("groupId", group.id).put("userId", account.uid).put("username", account.name)
                .put("content", call.field("content")).put("parentId", call.field("parentId"))
                .put("replyMessageId", call.field("replyMessageId")).put("replyUserId", call.field("replyUserId"))
                .put("replyUsername", call.field("replyUsername")).put("dislikeNum", 0)
                .put("creationDate", System.currentTimeMillis());
        group.messages.add(message);
        return AccountPaths.done().put("message", message);
    }

    /** GET v61/user?includeAvatar=ids: the member rows of those user ids (comma-separated). */
    private static Object users(AppServer.Call call) throws Exception {
        Map<String, Long> ids = new LinkedHashMap<String, Long>();
        for (String id : call.field("includeAvatar").split(",")) {
            ids.put(id.trim(), 0L);
        }
        return AccountPaths.done().put("users", users(call.server, ids));
    }

    /**
     * Member rows of the given user ids; a member who never focused counts as focused when he
     * joined (the app removes members whose last focus is over 60 days old).
     */
    static JSONArray users(AppServer server, Map<String, Long> ids) throws Exception {
        JSONArray users = new JSONArray();
        for (Map.Entry<String, Long> id : ids.entrySet()) {
            AppServer.Account account = byUid(server, id.getKey());
            if (account != null) {
                JSONObject time = new JSONObject(String.valueOf(account.data.getOrDefault("pomodoroTimeInfo", "{}")));
                users.put(new JSONObject().put("id", account.uid).put("name", account.name).put("portrait", account.portrait)
                        .put("focusEndDate", Math.max(id.getValue(), Long.parseLong(String.valueOf(account.data.getOrDefault("focusEndDate", "0")))))
                        .put("todayPomodoroTime", time.optInt("today")).put("weekPomodoroTime", time.optInt("week"))
                        .put("pomodoroTimeUpdatedDate", System.currentTimeMillis()));
            }
        }
        return users;
    }

    static AppServer.Account byUid(AppServer server, String uid) {
        for (AppServer.Account account : server.accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject json(AppServer server, Group group) throws Exception {
        long total = 0;
        for (String id : group.members.keySet()) {
            AppServer.Account account = byUid(server, id);
            if (account != null) {
                total += new JSONObject(String.valueOf(account.data.getOrDefault("pomodoroTimeInfo", "{}"))).optLong("week");
            }
        }
        return new JSONObject().put("id", group.id).put("name", group.name).put("profile", group.profile)
                .put("avatar", group.avatar).put("hidden", group.hidden).put("countryCode", group.countryCode)
                .put("leaderId", group.leaderId).put("creationDate", group.creationDate)
                .put("totalPomodoroTime", total).put("memberIds", String.join(",", group.members.keySet()))
                .put("memberNum", group.members.size());
    }
}
