/*
 * Handles a tap on a popup list row by closing the popup and passing the chosen entry's value to
 * the OnValueSelected callback.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList items;
    public final OnValueSelected listener;
    public final PopupWindow popup;

    public PopupItemClickListener(TaskActivityListener activity, PopupWindow popup, ArrayList items, OnValueSelected listener) {
        this.popup = popup;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must hold the rows in the order the popup's
        // adapter shows them. The popup is dismissed before the callback runs.
        popup.dismiss();
        // Every entry in items must be a CompletedTitleViewHolder.
        CompletedTitleViewHolder selected = (CompletedTitleViewHolder)items.get(position);
        listener.onValue(selected.value);
    }
}
