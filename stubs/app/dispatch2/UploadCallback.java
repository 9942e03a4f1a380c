// Stand-in for Firebase measurement internal: the callback that receives a network response (app id, status, error, body, headers).
package app.dispatch2;

import java.util.Map;

public interface UploadCallback {
    void onUploadResponse(String appId, int status, Throwable error, byte[] body, Map headers);
}
