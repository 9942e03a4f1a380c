/*
 * List adapter for popup menus with three row styles chosen by mode. Mode 0 is set by the
 * constructor that takes a listener and shows a title and an icon from each
 * CompletedTitleViewHolder entry. Mode 1 and the rest show a CharSequence on a single label, and
 * mode 1 draws it in the theme red color. Every mode counts by list size, returns the list entry
 * and uses the position as id. Each bound row gets a new ClickDispatcher carrying its position, a
 * per-mode code and this adapter.
 */
package app.ui2;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import account.LabelHolder;
import app.ui.ClickDispatcher;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import java.util.ArrayList;

public final class PopupMenuAdapter extends BaseAdapter {
    public final int mode;
    public ArrayList items;
    public AdapterView.OnItemClickListener listener;

    public PopupMenuAdapter(TaskActivityListener activityListener, ArrayList items, PopupItemClickListener listener) { super();this.mode = 0;
        this.items = items;
        this.listener = listener;
    }

    /**
     * This constructor leaves items and listener unset. Items must be assigned before the adapter
     * is attached, since getCount reads items.size().
     */
    public PopupMenuAdapter(int tag) { super(); this.mode = tag; }

    @Override
    public int getCount() { switch (mode) { case 0: {
        return items.size();
    } case 1: {
        return items.size();
    } default: {
        return items.size();
    } } }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return items.get(position);
            case 1:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) { switch (mode) { case 0: { return position;
    } case 1: { return position; } default: { return position; } } }

    @Override
    public View getView(int position, View contentView, ViewGroup arg2) { switch (mode) { case 0: {
        ItemViewHolder holder;
        // Rows are reused. A view is inflated and its holder stored as the tag only when none is
        // passed in; otherwise the holder is read back from the tag.
        if (contentView == null) {
            // 通过View的inflate方法获取View
            contentView = View.inflate(arg2.getContext(),
                    R.layout.pop_menu_item, null);
            holder = new ItemViewHolder(contentView);
            // 将自定义的ViewHolder设置给contentView
            contentView.setTag(holder);
        } else {
            holder = (ItemViewHolder) contentView.getTag();
        }
        holder.titleView.setText(((CompletedTitleViewHolder)items.get(position)).titleRes);
        holder.priorityImageView.setImageResource(((CompletedTitleViewHolder)items.get(position)).iconRes);
        // 为当前Item View设置OnClickListener
        contentView.setOnClickListener(new ClickDispatcher(position, 4, this));
        break;
    } case 1: {
        // View复用处理
        LabelHolder holder;
        if (contentView == null) {
            contentView = View.inflate(arg2.getContext(),
                    R.layout.pop_sort_item, null);
            holder = new LabelHolder();
            holder.label = contentView.findViewById(R.id.action_item_title);
            // The red color is applied only at inflation, and reused views keep it. That holds
            // because every mode 1 row uses the same color.
            holder.label.setTextColor(ContextCompat.getColor(BaseApplication.context, R.color.themeRed));
            contentView.setTag(holder);
        } else {
            holder = (LabelHolder) contentView.getTag();
        }
        // 设置当前Item View控件内容
        holder.label.setText((CharSequence) items.get(position));
        // 为当前Item View设置点击事件监听
        contentView.setOnClickListener(new ClickDispatcher(position, 12, this));
        break;
    } default: {
        app.report2.LabelHolder holder;
        if (contentView == null) {
            contentView = View.inflate(arg2.getContext(),
                    R.layout.pop_sort_item, null);
            holder = new app.report2.LabelHolder();
            holder.label = contentView.findViewById(R.id.action_item_title);
            contentView.setTag(holder);
        } else {
            holder = (app.report2.LabelHolder) contentView.getTag();
        }

        holder.label.setText((CharSequence) items.get(position));
        contentView.setOnClickListener(new ClickDispatcher(position, 15, this));
        break;
    } } return contentView; } }
