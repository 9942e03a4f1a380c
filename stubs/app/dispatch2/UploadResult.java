// Stand-in for Firebase measurement internal: delivers an upload's network response to its callback on the worker thread.
package app.dispatch2;

import java.util.Map;

public class UploadResult implements Runnable {
    private final String appId;
    private final UploadCallback listener;
    private final int status;
    private final Throwable error;
    private final byte[] body;
    private final Map headers;

    public UploadResult(String appId, UploadCallback listener, int status, Throwable error, byte[] body, Map headers) {
        this.appId = appId;
        this.listener = listener;
        this.status = status;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        listener.onUploadResponse(appId, status, error, body, headers);
    }
}
