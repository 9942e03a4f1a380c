// Stand-in for Play Core's review client internals: the package name, the shared logger and the (possibly absent) review service.
package review;

import app.support.Logger;

import reviewservice.ReviewService;

public class InAppReviewClient {
    public static final Logger LOGGER = new Logger("ReviewService");

    public final String packageName;
    public final ReviewService service;

    public InAppReviewClient(String packageName, ReviewService service) {
        this.packageName = packageName;
        this.service = service;
    }
}
