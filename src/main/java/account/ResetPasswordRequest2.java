/*
 * Sends the reset request through Volley and hands the raw reply to ForgetPasswordListener9.
 * Unlike AccountLoginRequest, it does not save the reply's headers, so the session's cookies stay
 * as they were.
 */
package account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.support.PomodoroHelper;
import util.StringUtils;

/**
 * POST that asks the server to send a password reset to the entered email. No cookie is sent:
 * the user is not signed in.
 */
public final class ResetPasswordRequest2 extends StringRequest {
    public final ForgetPasswordClickListener owner;

    public ResetPasswordRequest2(ForgetPasswordClickListener owner, String url, ForgetPasswordListener9 listener, ForgetPasswordOnErrorListener11 errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The email is read from the screen's field when Volley builds the body, so it is the text
        // present at send time, trimmed and normalized the same way as at registration.
        params.put("account", PomodoroHelper.normalizeEmail(this.owner.emailInput.getText().toString().trim()));
        params.put("client", "android");
        return params;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the reply names.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return StringUtils.errorResponse(e);
        }
    }
}
