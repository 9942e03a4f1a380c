/*
 * Menu row holder with a container and a title, both left null by the constructor until the
 * creator assigns them.
 */
package app.project.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;

    public MenuViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
