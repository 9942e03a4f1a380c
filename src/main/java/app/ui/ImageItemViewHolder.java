/*
 * Holds a RecyclerView row's icon, avatar, more-icon and root views; the constructor assigns none
 * of them, so binding code must set them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.RoundImageView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
   public ImageView iconView;
   public RoundImageView avatarView;
   public ImageView moreIconView;
   public View rootView;

   public ImageItemViewHolder(View view) {
      super(view);
   }
}
