// Stand-in for androidx.activity's ActivityResultCallback as app.dispatch.DispatchCallback implements it (the picked image's Uri).
package callback;

public interface ResultCallback {
    void handlePickedImage(Object result);
}
