/*
 * Plain holder for one task row's views (a text view, a box image, a state view and a round icon),
 * with no logic.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.common.XCRoundImageView;

public final class TaskItemViewHolder {
    public TextView textView;
    public ImageView boxImage;
    public View stateField;
    public XCRoundImageView iconImage;
}
