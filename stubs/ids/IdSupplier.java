// Stand-in for the OAID SDK's id supplier (reads the device's open anonymous id; null when unavailable).
package ids;

import android.content.Context;

public interface IdSupplier {
    String readOaid(Context context);
}
