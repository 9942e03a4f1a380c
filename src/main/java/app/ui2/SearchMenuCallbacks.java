/*
 * Serves the swipe RecyclerView of the search results. onItemClick opens a tapped task in
 * TaskDetailActivity, and onCreateMenu builds the left and right swipe menus for each row type.
 * Menu titles are measured with the paint of a throwaway EditText and cut with an end ellipsis to
 * fit the 50 dp item width.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import compat.ColorCompat;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import app.model.Task2;
import app.support.DateScreenUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskDetailActivity;

public final class SearchMenuCallbacks implements SwipeItemClickListener, SwipeMenuCreator {
   public final SearchActivity activity;

   public SearchMenuCallbacks(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(View view, int position) {
      SearchActivity searchActivity = this.activity;
      // Positions past the end of taskItems are ignored, while the task itself is read from
      // searchAdapter.items.
      if (position < searchActivity.taskItems.size()) {
         Task2 task = ((TaskItem)searchActivity.searchAdapter.items.get(position)).task;
         // Rows without a task do nothing when tapped.
         if (task != null) {
            Bundle bundle = new Bundle();
            // The task is passed serialized under the key "task". The detail screen is started for
            // a result with request code 99, and any open swipe menu is then closed.
            bundle.putSerializable("task", task);
            Intent intent = new Intent(searchActivity, TaskDetailActivity.class);
            intent.putExtras(bundle);
            searchActivity.startActivityForResult(intent, 99);
            searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            searchActivity.recyclerView.closeMenu();
         }
      }

   }

   @Override
   public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
      Context context = this.activity;
      // 50 dp converted to pixels, used both as each item's width and as the ellipsize limit.
      int width = DateScreenUtils.dpToPx(context, 50);
      // Only used to measure titles for ellipsizing.
      TextView measureView = new EditText(context);
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so titles are measured at a 10 dp text size.
      measureView.setTextSize(1, 10.0F);
      SwipeMenuItem item;
      String title;
      // Row types 0 and 4 get right-side items priority, deadline and delete at menu positions 0,
      // 1 and 2. They also get left-side items today, pomodoro count and tag at positions 0, 1 and
      // 2. This insertion order is the menu position that a click handler receives.
      if (viewType == 0 || viewType == 4) {
         title = context.getString(R.string.task_detail_task_priority);
         TextPaint paint = measureView.getPaint();
         TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
         title = TextUtils.ellipsize(title, paint, (float)width, truncateAt).toString();
         item = new SwipeMenuItem(context);
         item.setImage(R.drawable.priority_right_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the row height.
         item.height = -1;
         rightMenu.addMenuItem(item);
         item = new SwipeMenuItem(context);
         title = context.getString(R.string.task_detail_deadline_title);
         title = TextUtils.ellipsize(title, measureView.getPaint(), (float)width, truncateAt).toString();
         item.setImage(R.drawable.deadline_right_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         item.height = -1;
         rightMenu.addMenuItem(item);
         title = TextUtils.ellipsize(context.getString(R.string.task_detail_menu_delete), measureView.getPaint(), (float)width, truncateAt).toString();
         SwipeMenuItem deleteItem = new SwipeMenuItem(context);
         deleteItem.setImage(R.drawable.delete_right_menu);
         deleteItem.title = title;
         deleteItem.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         deleteItem.titleSize = 10;
         deleteItem.width = width;
         deleteItem.height = -1;
         rightMenu.addMenuItem(deleteItem);
         item = new SwipeMenuItem(context);
         title = context.getString(R.string.task_today_add);
         title = TextUtils.ellipsize(title, measureView.getPaint(), (float)width, truncateAt).toString();
         item.setImage(R.drawable.today_left_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         item.height = -1;
         leftMenu.addMenuItem(item);
         item = new SwipeMenuItem(context);
         title = context.getString(R.string.task_detail_pomodoro_num);
         title = TextUtils.ellipsize(title, measureView.getPaint(), (float)width, truncateAt).toString();
         item.setImage(R.drawable.pomodoro_left_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         item.height = -1;
         leftMenu.addMenuItem(item);
         title = TextUtils.ellipsize(context.getString(R.string.tag_title), measureView.getPaint(), (float)width, truncateAt).toString();
         item = new SwipeMenuItem(context);
         item.setImage(R.drawable.tag_left_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         item.height = -1;
         leftMenu.addMenuItem(item);
      }

      // Row type 10 gets only a delete item on the right and no left menu. Any other row type gets
      // no menu items at all.
      if (viewType == 10) {
         title = TextUtils.ellipsize(context.getString(R.string.task_detail_menu_delete), measureView.getPaint(), (float)width, TextUtils.TruncateAt.END).toString();
         item = new SwipeMenuItem(context);
         item.setImage(R.drawable.delete_right_menu);
         item.title = title;
         item.titleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.textDesc));
         item.titleSize = 10;
         item.width = width;
         item.height = -1;
         rightMenu.addMenuItem(item);
      }

   }
}
