/*
 * Row holder for a folder entry, with a round colour image, name, cover image, info text and
 * subproject flag. The constructor leaves every field null for the creator to assign.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public XCRoundImageView colorImage;
    public TextView nameView;
    public ImageView coverImage;
    public TextView infoView;
    public View subprojectFlag;

    public FolderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
