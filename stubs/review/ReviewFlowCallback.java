// Stand-in for Play Core's review-flow result callback: completes the request's task source.
package review;

import completion.ResultSource;

public class ReviewFlowCallback {
    public final InAppReviewClient client;
    public final ResultSource source;
    public final ResultSource errorSource;

    public ReviewFlowCallback(InAppReviewClient client, ResultSource source, ResultSource errorSource) {
        this.client = client;
        this.source = source;
        this.errorSource = errorSource;
    }
}
