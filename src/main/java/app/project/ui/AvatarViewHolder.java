/*
 * Holds an avatar row's round image, flag and divider views; the constructor only passes the root
 * view up, so whoever creates it assigns these fields.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {

    public XCRoundImageView avatar;

    public ImageView flagView;

    public View dividerView;


    public AvatarViewHolder(View v) {
        super(v);
    }
}
