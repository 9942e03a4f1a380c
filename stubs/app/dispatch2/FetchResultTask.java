// Stand-in for Firebase measurement internal: delivers a URL fetch's response to the fetch's listener on the worker thread.
package app.dispatch2;

import app.dispatch.SslErrorTask;

import java.io.IOException;
import java.util.Map;

public class FetchResultTask implements Runnable {
    private final SslErrorTask fetch;
    private final int status;
    private final IOException error;
    private final byte[] body;
    private final Map headers;

    public FetchResultTask(SslErrorTask fetch, int status, IOException error, byte[] body, Map headers) {
        this.fetch = fetch;
        this.status = status;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (fetch.host instanceof UploadCallback) {
            ((UploadCallback) fetch.host).onUploadResponse(null, status, error, body, headers);
        }
    }
}
