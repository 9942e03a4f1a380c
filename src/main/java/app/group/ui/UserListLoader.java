package app.group.ui;

import android.os.Handler;
import android.os.Looper;

import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.core.AppDispatcher;
import app.task.ActionRunnable;
import model.GroupUserEntity;
import http.HttpRequest;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

/**
 * Kind 0 fetches or loads group users; any other kind reads stored users and posts a UI refresh.
 */
public final class UserListLoader implements Runnable {
    public final int type;
    public final GroupUserFragment fragment;

    public UserListLoader(GroupUserFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GroupUserFragment fragment;
        TaskStatistics taskStatistics;
        ArrayList tasks;
        switch (this.type) {
            case 0:
                taskStatistics = TaskStatistics.getInstance();
                fragment = this.fragment;
                String projectId = fragment.group.groupId;

                // nothing stored locally yet: fetch the users from the server
                tasks = taskStatistics.listTasksOfProject(projectId);
                // An empty local list triggers a server fetch; otherwise stored users are loaded
                // on a new thread.
                if (tasks.size() == 0) {
                    ze.t_2 builder = HttpClientHolder.newBuilder();
                    builder.h = ReminderAnalytics.receiptLogger;
                    ze.u_2 adapter = new ze.u_2(builder);
                    CookieManager manager = new CookieManager();
                    manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    HttpRequest request = new HttpRequest(7);
                    // The includeAvatar query value is the group's avatarFlag as written.
                    request.setUrl(ServerUrlSwitcher.currentServerUrl + "v61/user?includeAvatar=" + this.fragment.group.avatarFlag);
                    request.setDefaultHeaders();
                    ze.x_2.c(adapter, request.build()).a(new AppDispatcher(6, this.fragment));
                } else GroupUserFragment.loadUsers(this.fragment);
                break;
            default:
                fragment = this.fragment;
                // Without a group the user list is left as is, but the main-thread refresh still
                // runs.
                if (fragment.group != null) {
                    taskStatistics = TaskStatistics.getInstance();
                    fragment = this.fragment;
                    String groupId = fragment.group.groupId;
                    tasks = taskStatistics.listTasksOfProject(groupId);
                    ArrayList users = new ArrayList();

                    for (int i = 0; i < tasks.size(); ++i) {
                        Object item = tasks.get(i);
                        // Each stored item is cast to GroupUserEntity, so another type throws
                        // ClassCastException.
                        GroupUserEntity user = (GroupUserEntity) item;
                        users.add(user);
                    }

                    // The list is replaced on this worker thread before the refresh is posted to
                    // the main thread.
                    this.fragment.users = users;
                }

                Handler handler = new Handler(Looper.getMainLooper());
                ActionRunnable task = new ActionRunnable(17, this);
                handler.post(task);
        }

    }
}
