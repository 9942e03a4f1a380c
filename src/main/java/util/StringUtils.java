package util;

import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import app.UserSession;
import java.net.URLEncoder;

/**
 * Small static helpers the code shares: string joins, the empty check, the clock and the Volley
 * error response for an undecodable body.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends both parts to the builder and returns its whole text, e.g. a server url and a path. */
    public static String appendPath(StringBuilder builder, String first, String second) {
        // The builder keeps what was appended, so reusing it puts this text in front of later
        // calls.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A builder that starts with the text, for appending more. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for null or text made only of whitespace. */
    public static boolean isBlank(String text) {
        // trim strips only characters up to the space, so other Unicode whitespace counts as text.
        return text == null || text.trim().length() == 0;
    }

    /** The text URL-encoded as UTF-8, e.g. for a query or form value. */
    public static String encode(String text) {
        try {
            // Spaces become "+", as in form encoding, not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The platform always supports UTF-8; if this ran anyway, the text would go out
            // unencoded.
            return text;
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * When this install first started (pref "InstallTime", written by StartupTask on a fresh
     * install; 0 before that). Premium checks count a signed-out user's grace from the later of
     * this and the last server time.
     */
    public static long getLoginTime() {
        // Reads 0 until StartupTask writes it, so the later-of check then rests on the server time
        // alone.
        return UserSession.getInstance().preferences.getLong("InstallTime", 0L);
    }

    /** The value after the prefix, e.g. (7, "0") gives "07". */
    public static String withPrefix(int value, String prefix) {
        // No padding: (12, "0") gives "012", so a padding prefix must only be passed for values
        // below 10.
        return prefix + value;
    }

    /** What a StringRequest answers when its body cannot be decoded. */
    public static <T> Response<T> errorResponse(Exception e) {
        // Volley hands the ParseError, with e as its cause, to the request's error listener.
        return Response.error(new ParseError(e));
    }

    /** A TASK-table query on finished or unfinished tasks (same as TaskQueryBuilder.newQuery). */
    public static app.compat.TaskQueryBuilder newTaskQuery(boolean finished) {
        return app.compat.TaskQueryBuilder.newQuery(finished);
    }
}
