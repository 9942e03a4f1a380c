// Stand-in for a dialog callback interface as app.dispatch4.ToastHelper implements it (refreshView).
package dialogs;

public interface DataListener {
    void refreshView();
}
