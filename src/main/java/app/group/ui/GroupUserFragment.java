/*
 * Lists the members of the current group. Each resume rebuilds the RecyclerView with a one-column
 * grid and a MainListAdapter of type 8 that is given the fragment's users list. It then runs a
 * UserListLoader of type 0 on the shared executor. loadUsers, which ScheduledTask type 0 also
 * calls, runs the type 1 loader on a new thread.
 */
package app.group.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomGridLayoutManager;

import app.ui.MainListAdapter;
import app.support.ReminderNotifier;
import app.model.GroupEntity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executor;

public class GroupUserFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    public GroupEntity group;
    public MainListAdapter userAdapter;
    public Timer refreshTimer;
    public ArrayList users = new ArrayList<>();

    @Override
    public final void onResume() {
        super.onResume();
        // The group comes from the hosting GroupDetailActivity, and the loaders read its groupId
        // and users fields.
        this.group = ((GroupDetailActivity) getActivity()).group;
        RecyclerView r_v = (RecyclerView) this.rootView.findViewById(R.id.group_user_rv);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(1, 1);
        r_v.setLayoutManager(gridLayoutManager);
        ArrayList items = this.users;
        GroupDetailActivity context = (GroupDetailActivity) getActivity();
        MainListAdapter adapter = new MainListAdapter(8);
        // The adapter holds the list object that users refers to at this moment.
        adapter.items = items;
        adapter.context = context;
        this.userAdapter = adapter;
        r_v.setAdapter(adapter);
        // Type 0 decides between a server fetch and a reload from local storage.
        UserListLoader loader = new UserListLoader(this, 0);
        ((Executor) ReminderNotifier.getExecutor().host).execute(loader);
    }

    public static void loadUsers(GroupUserFragment fragment) {
        UserListLoader loader = new UserListLoader(fragment, 1);
        (new Thread(loader)).start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.group_user_fragment, container, false);
        return this.rootView;
    }
}
