package account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.UserSession;
import app.support.PomodoroHelper;
import util.StringUtils;

/**
 * POST login request that reads credentials from the owner's inputs when the body is built.
 */
public final class LoginRequest extends StringRequest {


    public final LoginClickListener owner;

    /**
     * Construct the request object.
     * @param owner    The click listener holding the account and password inputs
     * @param url      URL of the request to make
     * @param listener A {@link LoginResponseListener} object to notify of a result
     * @param errorListener A {@link LoginErrorListener} object to notify if an error occurs.
     */
    public LoginRequest(LoginClickListener owner, String url, LoginResponseListener listener, LoginErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
    }

    /** Returns the POST data that should be sent to the server. */
    @Override
    public final Map<String, String> getParams() {
        // Inputs are read at send time, so edits after the click but before dispatch are what get
        // sent.
        Map<String, String> params = new HashMap<String, String>();


        PomodoroHelper instance = PomodoroHelper.getInstance();
        String account = this.owner.accountInput.getText().toString().trim();

        // The account is normalized the same way before storage on success, keeping the login and
        // saved account consistent.
        String normalizedAccount = instance.normalizeEmail(account);
        params.put("account", normalizedAccount);

        // The password is trimmed, so leading or trailing spaces are never part of a sent
        // password.
        params.put("password",
                this.owner.passwordInput.getText().toString().trim());

        params.put("client", "android");
        params.toString();

        return params;
    }

    /**
     * Saving headers here captures the login cookie that later authenticated requests send.
     */
    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            Objects.toString(response.allHeaders);

            // 将 cookie 信息取出并保存
            UserSession.getInstance().saveResponseHeaders(response.allHeaders);

            // Decoding cannot fail for UTF-8, so the error branch is effectively unreachable.
            String jsonString = new String(response.data, "UTF-8");
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
