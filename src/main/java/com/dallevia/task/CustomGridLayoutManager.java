package com.dallevia.task;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout created from span count and orientation alone, without a context (GridLayoutManager
 * does not use it).
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(int spanCount, int orientation) {
        // Not reversed; items run from the start edge.
        super(null, spanCount, orientation, false);
    }
}
