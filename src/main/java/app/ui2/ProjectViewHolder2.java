/*
 * Holds the views of one project row: the base view, the name, the selection flag, the project
 * image and a round color image. The constructor sets none of them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class ProjectViewHolder2 extends RecyclerView.ViewHolder {

    public View baseView;

    public TextView nameText;

    public ImageView selectedFlag;

    public ImageView projectImage;
    public XCRoundImageView colorImage;

    public ProjectViewHolder2(View itemView) {
        super(itemView);
    }
}
