// Stand-in for yanzhenjie recyclerview-swipe's touch.OnItemMoveListener (on androidx RecyclerView): a row dragged onto another, or swiped away.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
