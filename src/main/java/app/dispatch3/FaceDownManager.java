/*
 * Lazily created singleton that holds the face-down state written by FaceDownListener, along with
 * sensor, listener and sensor manager fields that this code declares but never sets.
 */
package app.dispatch3;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import base.BaseManager;

public final class FaceDownManager extends BaseManager {

    public static FaceDownManager instance;
    public static int limit = 0x0A;
    public boolean faceDown;
    public boolean enabled;
    public boolean paused;
    public Sensor sensor;
    public FaceDownListener listener;
    public SensorManager sensorManager;

    public FaceDownManager(int kind) {
        super(kind);
    }

    /**
     * The first call creates the instance with kind 4, not face down, enabled and not paused, and
     * stores it in the static field; later calls return that same object.
     */
    public static FaceDownManager getInstance() {
        FaceDownManager result = instance;
        if (result == null) {
            result = new FaceDownManager(4);
            result.faceDown = false;
            result.enabled = true;
            result.paused = false;
            instance = result;
        }
        return result;
    }
}
