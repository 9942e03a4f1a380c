// Stand-in for a Dagger factory interface as app.dispatch4.ToastHelper implements it (create).
package holder;

public interface Holder {
    Object create();
}
