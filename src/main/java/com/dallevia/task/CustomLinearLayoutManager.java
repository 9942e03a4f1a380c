package com.dallevia.task;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout created without a context (LinearLayoutManager does not use it).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager() {
        // Default vertical orientation, not reversed.
        super(null);
    }
}
