// Stand-in for OkHttp's internal path-segment list (R8 name a6, kind 2) used by the unreached OkHttp Request.Builder case of app.support2.HttpRequest.
package a6;

public final class PathBuilder {
    public final int kind;
    public final StringBuilder path = new StringBuilder();

    public PathBuilder(int kind) {
        this.kind = kind;
    }

    public void append(String segment) {
        this.path.append(segment);
    }
}
