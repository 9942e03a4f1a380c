// Stand-in for Glide's ModelLoader (Glide not served), as app.pomodoro.support.DispatchHolder's loader factories build them.
package app.loader;

public interface ModelLoader {
}
