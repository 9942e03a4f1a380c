// Stand-in for the R8-renamed wearable parcel writer (q = write a value) used by app.newtask.DispatchRunnable 24.
package u8;

import java.util.ArrayList;

public class e_2 {
    public final ArrayList<Object> values = new ArrayList<>();

    public void q(Object value) {
        values.add(value);
    }
}
