/*
 * Caches a RecyclerView row's status, count, date, title and subtitle texts, images and section
 * views, plus an untyped item list; all fields start null and are filled by the caller.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ProjectViewHolder
        extends RecyclerView.ViewHolder {
    public TextView statusText;
    public TextView countText;
    public TextView dateText;
    public ImageView icon;
    public ImageView badge;
    public TextView title;
    public TextView subtitle;
    public View divider;
    public View header;
    public View footer;
    public ArrayList items;


    public ProjectViewHolder(View itemView) {
        super(itemView);
    }
}
