// Stand-in for the datatransport work scheduler a Dagger provider builds (ActionDispatcher.get(); unreached library code).
package holders;

import android.content.Context;

public final class CompletedTitleViewHolder {
    public final Context context;
    public final Object store;
    public final Object clock;
    public final int kind;

    public CompletedTitleViewHolder(Context context, Object store, Object clock, int kind) {
        this.context = context;
        this.store = store;
        this.clock = clock;
        this.kind = kind;
    }
}
