/*
 * Contract for an object that supplies a pair of views, first and second.
 */
package app.support;

import android.view.View;

public interface TwoViewHolder {
    View getFirstView();

    View getSecondView();
}
