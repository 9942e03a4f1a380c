/*
 * Single-method callback that receives an untyped ArrayList of items.
 */
package app.ui2;

import java.util.ArrayList;

public interface ListCallback {
    void onItemsReady(ArrayList items);
}
