// Stands in for the rank paths of the app's server (focus-time, month and forest ranks), part of the
// server stand-in AppServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ranks come from what the users uploaded on v61/rank/uploadRankInfo (userId, userName, headImage,
 * pomodoroHour: focus hours of the last 30 days, sunshine: forest points, timeZone, pomodoroInfo:
 * focus seconds by 3-hour slot). The focus-time rank orders by pomodoroHour, the month rank by the
 * slots' hours within the uploader's current month, the forest rank by sunshine. A page
 * (get*RankUsers?rank=N) lists up to {@link #PAGE} users from rank N (0: the first); get*Rank?userId=
 * answers that user's rank (0 when not ranked).
 */
final class RankPaths {
    static final int PAGE = 20;

    private RankPaths() {
    }

    static void register(AppServer server) {
        server.paths.put("v61/rank/uploadRankInfo", call -> {
            if (GroupPaths.byUid(call.server, call.field("userId")) == null) {
                return AccountPaths.refused("err_not_login");
            }
            uploads(call.server).put(call.field("userId"), new JSONObject(call.fields));
            return AccountPaths.done();
        });
        String[] kinds = {"PomodoroTime", "Month", "Forest"};
        for (int i = 0; i < kinds.length; i++) {
            final int kind = i;
            server.paths.put("v61/rank/get" + kinds[i] + "Rank", call -> AccountPaths.done().put("rank", rankOf(call.server, kind, call.field("userId"))));
            server.paths.put("v61/rank/get" + kinds[i] + "RankUsers", call -> users(call.server, kind, call.field("rank")));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> uploads(AppServer server) {
        return (Map<String, JSONObject>) server.data.computeIfAbsent("rankInfo", name -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** The value a rank orders by: 0 focus hours, 1 hours this month, 2 forest points. */
    static double value(JSONObject upload, int kind) throws Exception {
        if (kind == 0) {
            return Double.parseDouble(upload.optString("pomodoroHour", "0"));
        }
        if (kind == 2) {
            return Double.parseDouble(upload.optString("sunshine", "0"));
        }
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("GMT" + (upload.optInt("timeZone") < 0 ? "" : "+") + upload.optInt("timeZone")));
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        JSONArray slots = new JSONArray(upload.optString("pomodoroInfo", "[]"));
        long seconds = 0;
        for (int i = 0; i < slots.length(); i++) {
            if (slots.getJSONObject(i).getLong("endDate") >= month.getTimeInMillis()) {
                seconds += slots.getJSONObject(i).getLong("time");
            }
        }
        return Math.round(seconds / 36.0) / 100.0;
    }

    /** The uploads with a value above 0, ordered by the kind's value, highest first. */
    static List<JSONObject> ranked(AppServer server, int kind) throws Exception {
        List<JSONObject> ranked = new ArrayList<JSONObject>(uploads(server).values());
        Map<JSONObject, Double> values = new java.util.HashMap<JSONObject, Double>();
        for (JSONObject upload : ranked) {
            values.put(upload, value(upload, kind));
        }
        ranked.removeIf(upload -> values.get(upload) <= 0);
        ranked.sort(Comparator.comparing((JSONObject upload) -> values.get(upload)).reversed());
        return ranked;
    }

    static int rankOf(AppServer server, int kind, String userId) throws Exception {
        List<JSONObject> ranked = ranked(server, kind);
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).optString("userId").equals(userId)) {
                return i + 1;
            }
        }
        return 0;
    }

    static JSONObject users(AppServer server, int kind, String rank) throws Exception {
        List<JSONObject> ranked = ranked(server, kind);
        JSONArray users = new JSONArray();
        int first = Math.max(1, rank.isEmpty() ? 1 : Integer.parseInt(rank));
        for (int i = first - 1; i < Math.min(ranked.size(), first - 1 + PAGE); i++) {
            JSONObject upload = ranked.get(i);
            users.put(new JSONObject().put("userId", upload.optString("userId")).put("userName", upload.optString("userName"))
                    .put("headImage", upload.optString("headImage")).put("pomodoroHour", upload.optString("pomodoroHour", "0"))
                    .put("pomodoroTime", String.valueOf(value(upload, 1))).put("sunshine", upload.optString("sunshine", "0")));
        }
        return AccountPaths.done().put("users", users);
    }
}
