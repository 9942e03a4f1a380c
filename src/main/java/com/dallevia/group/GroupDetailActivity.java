package com.dallevia.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.RoundImageView;
import com.dallevia.pomodoro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.Executor;

import app.UserSession;
import app.async.TaskRunnable;
import app.group.ui.GroupDetailClickListener;
import app.group.ui.GroupDetailPagerAdapter;
import app.group.ui.GroupDetailTask;
import app.model.GroupEntity;
import app.support.ReminderNotifier;

/**
 * One group: its avatar, name, profile, member count and focus hours, and two pages (members,
 * messages) in a ViewPager (GroupDetailPagerAdapter). The group comes in the extra "group". On
 * opening, the group is synced with the server (GroupDetailTask default; AppDispatcher 5 then
 * stores the reply and calls {@link #refreshDetail()}) and messages older than 14 days are purged
 * (GroupDetailTask 1). The edit screen (request code 134) returns the edited group.
 */
public class GroupDetailActivity extends BaseActivity {
    public GroupEntity group;
    public GroupDetailPagerAdapter fragmentHolder;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RoundImageView headImage;
    public TextView nameView;
    public TextView profileView;
    public TextView memberCountView;
    public TextView focusTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // With a null group, refreshDetail shows nothing.
        group = (GroupEntity) getIntent().getSerializableExtra("group");

        Toolbar toolbar = findViewById(R.id.group_detail_toolbar);
        toolbar.setNavigationOnClickListener(new GroupDetailClickListener(this, 0));
        findViewById(R.id.share_group).setOnClickListener(new GroupDetailClickListener(this, 1));
        findViewById(R.id.edit_group).setOnClickListener(new GroupDetailClickListener(this, 2));
        findViewById(R.id.quit_group).setOnClickListener(new GroupDetailClickListener(this, 3));
        findViewById(R.id.group_detail_id).setOnClickListener(new GroupDetailClickListener(this, 4));

        headImage = findViewById(R.id.group_image);
        nameView = findViewById(R.id.group_name);
        profileView = findViewById(R.id.group_description);
        memberCountView = findViewById(R.id.group_user_num);
        focusTimeView = findViewById(R.id.group_focus_time);
        viewPager = findViewById(R.id.group_view_paper);
        tabLayout = findViewById(R.id.group_tab_layout);
        fragmentHolder = new GroupDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentHolder);
        tabLayout.setupWithViewPager(viewPager);
        // The passed group is shown at once. The server sync calls refreshDetail again after
        // storing its reply.
        refreshDetail();

        Executor executor = (Executor) ReminderNotifier.getExecutor().host;
        // Both tasks run on the shared executor, not on the UI thread.
        executor.execute(new GroupDetailTask(this, 3));
        executor.execute(new GroupDetailTask(this, 1));
    }

    /** Shows the group's avatar, name, profile, member count and focus hours. */
    public void refreshDetail() {
        if (group == null) {
            return;
        }
        nameView.setText(group.name);
        profileView.setText(group.profile);
        // A null count is shown as 0.
        memberCountView.setText(String.valueOf(group.membersNum == null ? 0 : group.membersNum));
        focusTimeView.setText(String.valueOf(group.pomodoroTime == null ? 0 : group.pomodoroTime));
        // Only the leader may edit the group.
        findViewById(R.id.edit_group).setVisibility(
                UserSession.getInstance().getUserId().equals(group.groupLeader) ? android.view.View.VISIBLE : android.view.View.GONE);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskRunnable(this, 4, headImage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished edit that returns a group replaces the current one; going back or
        // cancelling keeps it.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra("group") != null) {
            group = (GroupEntity) data.getSerializableExtra("group");
            refreshDetail();
            // The pages are told that the group changed, so they can rebind to the new object.
            fragmentHolder.notifyDataSetChanged();
        }
    }
}
