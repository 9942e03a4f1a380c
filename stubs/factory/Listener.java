// Stand-in for Dagger's Provider role of app.dispatch4.ToastHelper as its implements list names it (get).
package factory;

public interface Listener {
    Object get();
}
