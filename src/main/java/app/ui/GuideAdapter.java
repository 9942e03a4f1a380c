/*
 * Shows the user-guide entries in a RecyclerView. A static block loads seven localized titles once
 * from the application context. Each created row inflates the guidance link layout, and each bound
 * row shows one of those titles and forwards clicks through a ClickDispatcher tagged 3 with its
 * position. The row count comes from the items field, but bound text is read from guideItems by
 * position. So before the list is shown, items must be assigned and be no longer than guideItems,
 * and activity must be set.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UserGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class GuideAdapter extends RecyclerView.Adapter {
    public static final ArrayList guideItems;
    public UserGuideActivity activity;
    public ArrayList items;

    static {
        // Runs when the class loads, so BaseApplication.context must already be set by then; the
        // order of the seven strings here is the row order on screen.
        Context baseContext = BaseApplication.context;
        int id0 = R.string.guide_item_pomodoro_tech;
        String s0 = baseContext.getString(id0);
        Context baseContext1 = BaseApplication.context;
        int id1 = R.string.guide_item_pomodoro_project_task;
        String s1 = baseContext1.getString(id1);
        Context baseContext2 = BaseApplication.context;
        int id2 = R.string.guide_item_create_project;
        String s2 = baseContext2.getString(id2);
        Context baseContext3 = BaseApplication.context;
        int id3 = R.string.guide_item_create_task;
        String s3 = baseContext3.getString(id3);
        Context baseContext4 = BaseApplication.context;
        int id4 = R.string.guide_item_project_update;
        String s4 = baseContext4.getString(id4);
        Context baseContext5 = BaseApplication.context;
        int id5 = R.string.guide_item_delete_task;
        String s5 = baseContext5.getString(id5);
        Context baseContext6 = BaseApplication.context;
        int id6 = R.string.guide_item_pomodoro;
        String s6 = baseContext6.getString(id6);
        String[] strings = new String[] { s0, s1, s2, s3, s4, s5, s6 };
        java.util.List list = Arrays.asList(strings);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view backed by the
        // array.
        guideItems = new ArrayList(list);
    }

    @Override
    public final int getItemCount() {
        ArrayList list = items;
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleOnlyHolder tl = (TitleOnlyHolder) holder;
        TextView tv = tl.titleView;
        ArrayList list = guideItems;
        CharSequence str = (CharSequence) list.get(position);
        tv.setText(str);
        View view = tl.itemView;
        // A new listener is made on every bind so it carries the position this holder now shows,
        // even after the holder is recycled.
        ClickDispatcher d = new ClickDispatcher(position, 3, this);
        view.setOnClickListener(d);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserGuideActivity act = activity;
        LayoutInflater li = LayoutInflater.from(act);
        int layout = R.layout.link_item_guidance;
        View v = li.inflate(layout, parent, false);
        TitleOnlyHolder tl = new TitleOnlyHolder(v);
        TextView tv = (TextView) v.findViewById(R.id.link_item_title);
        tl.titleView = tv;
        return tl;
    }
}
