// Stand-in for Glide's GifDrawable: its constant state holds the frame loader (state.loader).
package media;

public class ResourceHolder {
    public final State state;

    public ResourceHolder(Object loader) {
        this.state = new State(loader);
    }

    public static final class State {
        public final Object loader;

        public State(Object loader) {
            this.loader = loader;
        }
    }
}
