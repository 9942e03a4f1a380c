// Stand-in for Glide's UriLoader under its R8 name (a loader of content uris through its fetcher factory).
package p5;

public class b0_2 implements p_2 {
    public final Object factory;

    public b0_2(Object factory) {
        this.factory = factory;
    }
}
