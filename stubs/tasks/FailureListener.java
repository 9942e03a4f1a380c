// Stand-in for the failure listener of the Xiaomi wearable SDK's Tasks (as gms OnFailureListener), in app.timer.util.AppHelper's await.
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
