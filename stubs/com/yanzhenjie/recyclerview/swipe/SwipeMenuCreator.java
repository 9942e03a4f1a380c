// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuCreator (the served 1.1.4 is built on the old support RecyclerView): fills the left and right menus of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
