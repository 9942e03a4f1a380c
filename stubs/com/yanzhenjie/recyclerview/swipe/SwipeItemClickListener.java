// Stand-in for yanzhenjie recyclerview-swipe's SwipeItemClickListener: a tap on a row.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
