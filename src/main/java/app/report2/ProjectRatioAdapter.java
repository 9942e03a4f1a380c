/*
 * Binds a list of ProjectRatio items to RecyclerView rows, each showing the project name, its
 * focus time with its share of maxHours as a percentage, and a square swatch in the project's
 * color. The owner sets items, maxHours and activity directly before the adapter is used;
 * onCreateViewHolder looks the row's views up once and stores them in a ProjectRatioViewHolder,
 * and onBindViewHolder fills them for each position.
 */
package app.report2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;

import java.util.ArrayList;

public final class ProjectRatioAdapter extends RecyclerView.Adapter {
	public ArrayList items;
	/**
	 * Hours that count as 100%; each row's percentage is its value divided by this.
	 */
	public float maxHours;
	public FragmentActivity activity;

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProjectRatio projectRatio = (ProjectRatio) this.items.get(position);
		ProjectRatioViewHolder projectRatioViewHolder = (ProjectRatioViewHolder) holder;
		projectRatioViewHolder.nameText.setText(projectRatio.name);
		float f = projectRatio.value;
		StringBuilder sb = new StringBuilder();
		TextView textView = projectRatioViewHolder.dataText;
		// value is in hours, so it becomes seconds and is rounded up, e.g. 1.5 h gives 5400 s for
		// formatFocusTime.
		sb.append(DateScreenUtils.formatFocusTime((int) Math.ceil((double) (f * 3600.0f))));
		sb.append(" · ");
		// Whole-number percentage with no decimals: 0.75 h against maxHours 3 gives 25.
		sb.append(String.format("%.0f", new Object[]{Float.valueOf((f / this.maxHours) * 100.0f)}));
		sb.append("%");
		textView.setText(sb.toString());
		ImageView imageView = projectRatioViewHolder.colorImage;
		StringBuilder sb2 = new StringBuilder();
	    sb2.append("#");
	    // hexColor is stored without the leading '#', which Color.parseColor needs; parseColor
	    // throws IllegalArgumentException if the result is not a valid color string.
	    sb2.append(projectRatio.hexColor);

		// A solid square filled with the project's color
		Bitmap createBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		createBitmap.eraseColor(Color.parseColor(sb2.toString()));
		imageView.setImageBitmap(createBitmap);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(this.activity).inflate(R.layout.project_ratio_info_item, viewGroup, false);
		ProjectRatioViewHolder projectRatioViewHolder = new ProjectRatioViewHolder(view);
		projectRatioViewHolder.nameText = (TextView) view.findViewById(R.id.project_ratio_info_project_name);
		projectRatioViewHolder.dataText = (TextView) view.findViewById(R.id.project_ratio_info_project_data);
		projectRatioViewHolder.colorImage = (ImageView) view.findViewById(R.id.project_ratio_info_color_image);
		view.findViewById(R.id.project_ratio_info_item_base_view);
		return projectRatioViewHolder;
	}

}
