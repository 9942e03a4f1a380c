// Stand-in for a component created from a context by a Dagger provider (an unreached library role).
package modules;

import android.content.Context;

public class CalendarViewHolder {
    public final Context context;

    public CalendarViewHolder(Context context) {
        this.context = context;
    }
}
