// Stand-in for Play Core's remote review request task: registers the source as pending; without the Play Store service it fails the request.
package reviewservice;

import com.google.android.play.core.review.ReviewException;

import completion.ResultSource;
import review.ReviewFlowCallback;

public class ServiceTask implements Runnable {
    public final ReviewService service;
    public final ResultSource source;
    public final ResultSource errorSource;
    public final ReviewFlowCallback callback;

    public ServiceTask(ReviewService service, ResultSource source, ResultSource errorSource, ReviewFlowCallback callback) {
        this.service = service;
        this.source = source;
        this.errorSource = errorSource;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (service.listenerLock) {
            service.pendingSources.add(source);
        }
        // No Play Store service here to bind to: the request ends as "Play Store not found".
        errorSource.setError(new ReviewException(-1));
        synchronized (service.listenerLock) {
            service.pendingSources.remove(source);
        }
    }
}
