// Stand-in for yanzhenjie recyclerview-swipe's touch.OnItemStateChangedListener (on androidx RecyclerView): drag/swipe state of a row.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_SWIPE = 1;
    int ACTION_STATE_DRAG = 2;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
