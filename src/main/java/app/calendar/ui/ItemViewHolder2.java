/*
 * Holds the views of one list row: a title, a round avatar, a more button, a divider and two
 * icons. The constructor leaves every field null, so the caller must assign them before binding.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public TextView title;
    public XCRoundImageView avatar;
    public ImageView moreButton;
    public View divider;
    public ImageView icon;
    public ImageView flagIcon;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
