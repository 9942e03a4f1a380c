// Stand-in for emoji2's MetadataRepoLoaderCallback (completes or fails the emoji font load).
package app.future;

public class CompleterFuture {
    public volatile Object result;
    public volatile Throwable failure;

    public void complete(Object value) {
        result = value;
    }

    public void fail(Throwable error) {
        failure = error;
    }
}
