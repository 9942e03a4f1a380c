// Stand-in for the success listener of the Xiaomi wearable SDK's Tasks (as gms OnSuccessListener), in app.timer.util.AppHelper's await.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
