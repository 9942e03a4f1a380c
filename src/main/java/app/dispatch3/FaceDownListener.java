/*
 * Turns each three-axis sensor reading into the owner's faceDown flag, overwriting the flag on
 * every event.
 */
package app.dispatch3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class FaceDownListener implements SensorEventListener {

    public final FaceDownManager owner;

    public FaceDownListener(FaceDownManager owner) {
        this.owner = owner;
    }

    /**
     * Accuracy changes are ignored; only the reported values matter.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Example: (0.5, 0.3, -9.8) sets faceDown true, while (0.5, 0.3, -7.0) fails the z test and
     * sets it false; x and y are compared as signed values, so -5 passes the below-2 test.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        FaceDownManager owner = this.owner;
        // Face down: gravity points along negative z with little on x and y.
        if (!(x < 2.0f && y < 2.0f && ((double) z) < -8.0d)) {
            owner.faceDown = false;
        } else {
            owner.faceDown = true;
        }
    }
}
