/*
 * Holds the name, data and color views that ProjectRatioAdapter finds once per row and refills on
 * every bind.
 */
package app.report2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProjectRatioViewHolder extends RecyclerView.ViewHolder {
	public TextView nameText;
	public TextView dataText;
	public ImageView colorImage;

	public ProjectRatioViewHolder(View view) {
		super(view);
	}
	
}
