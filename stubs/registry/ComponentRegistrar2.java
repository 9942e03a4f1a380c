// Stand-in for Firebase components' ComponentRegistrar role of app.dispatch.DispatchCallback (a marker: it registers nothing in the app).
package registry;

public interface ComponentRegistrar2 {
}
