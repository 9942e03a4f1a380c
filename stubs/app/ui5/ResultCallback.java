package app.ui5;

import org.json.JSONObject;

/**
 * Stand-in (unreached library case, LEAD ruling): the receiver of the Alipay H5 pay result that
 * MultiHolder.sendResult wraps as {success, random, code, status}. Nothing in the app calls
 * sendResult, so no implementation exists.
 */
public interface ResultCallback {
    void onResult(JSONObject result);
}
