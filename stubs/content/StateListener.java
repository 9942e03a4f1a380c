// Stand-in for a library marker interface in app.dispatch4.ToastHelper's implements list.
package content;

public interface StateListener {
}
