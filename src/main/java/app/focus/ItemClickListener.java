/*
 * Forwards a click on a white-noise list row to WhiteNoiseAdapter.onItemClicked. It passes the
 * adapter, row position and view holder captured when the listener was made. Both mode branches
 * make the same call, so mode does not change the outcome.
 */
package app.focus;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final int mode;
    public final WhiteNoiseAdapter listener;
    /**
     * The position is fixed at construction, so a click reports the row index the listener was
     * created with.
     */
    public final int position;
    public final WhiteNoiseViewHolder data;
    
    public ItemClickListener(final WhiteNoiseAdapter listener, final int position, final WhiteNoiseViewHolder data, final int mode) {
        this.mode = mode;
        this.listener = listener;
        this.position = position;
        this.data = data;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                final int position = this.position;
                final WhiteNoiseViewHolder data = this.data;
                WhiteNoiseAdapter.onItemClicked(listener, position, data);
                return;
            }
            default: {
                final int position = this.position;
                final WhiteNoiseViewHolder data = this.data;
                WhiteNoiseAdapter.onItemClicked(listener, position, data);
                return;
            }
        }
    }
}
