package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for a task with title, check icon, reminder, due text and repeat icon.
 */
public final class TaskItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView title;
   public ImageView checkIcon;
   public View rowView;
   public ImageView reminderIcon;
   public TextView dueText;
   public ImageView repeatIcon;

   public TaskItemHolder(View view) {
      super(view);
   }
}
