// Stand-in for a library marker interface in app.dispatch4.ToastHelper's implements list (no member is called through it).
package callbacks;

public interface Callback3 {
}
