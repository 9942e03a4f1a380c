// Stand-in for Glide's UrlLoader under its R8 name (q5.b_2): a loader that hands a URL model on to the GlideUrl loader it wraps.
package q5;

import p5.p_2;

public class b_2 implements p_2 {
    public final p_2 urlLoader;

    public b_2(p_2 urlLoader) {
        this.urlLoader = urlLoader;
    }
}
