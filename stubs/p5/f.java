// Stand-in for Glide's GlideUrl under its R8 name (p5.f): a URL model with its string form.
package p5;

public class f {
    public final String url;

    public f(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
