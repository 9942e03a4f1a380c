// Stand-in for the Alipay auth-task cancel role of app.dispatch4.ToastHelper as its implements list names it.
package widget;

public interface PasswordListener {
    void cancelAuthTask();
}
