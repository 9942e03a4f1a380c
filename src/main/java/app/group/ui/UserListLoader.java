/*
 * Runnable that fills GroupUserFragment.users. Type 0 asks TaskStatistics for entries stored under
 * the group id. If there are none, it fetches users from the server and hands the response to
 * AppDispatcher type 6; otherwise it calls loadUsers, which runs this class again with type 1 on a
 * new thread. Any other type copies the stored entries into a new list, assigns it to the
 * fragment, and posts ProjectPickerDialog type 17 to the main looper.
 */
package app.group.ui;

import android.os.Handler;
import android.os.Looper;

import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.core.AppDispatcher;
import task.ProjectPickerDialog;
import app.model.GroupUserEntity;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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
                tasks = taskStatistics.listEventsOfProject(projectId);
                if (tasks.size() == 0) {
                    OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
                    builder.cookieJar(ReminderAnalytics.receiptLogger);
                    OkHttpClient adapter = builder.build();
                    CookieManager manager = new CookieManager();
                    manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    Request.Builder request = new Request.Builder();
                    // group.users is concatenated into the includeAvatar value as is, without URL
                    // encoding.
                    request.url(ServerUrlSwitcher.currentServerUrl + "v61/user?includeAvatar=" + this.fragment.group.users);
                    request.get();

                    // The call is asynchronous, so run returns before any response arrives.
                    adapter.newCall(request.build()).enqueue(new AppDispatcher(6, this.fragment));
                } else GroupUserFragment.loadUsers(this.fragment);
                break;
            default:
                fragment = this.fragment;
                // A null group leaves users unchanged, but the main-thread task is still posted.
                if (fragment.group != null) {
                    taskStatistics = TaskStatistics.getInstance();
                    fragment = this.fragment;
                    String groupId = fragment.group.groupId;
                    tasks = taskStatistics.listEventsOfProject(groupId);
                    ArrayList users = new ArrayList();

                    for (int i = 0; i < tasks.size(); ++i) {
                        Object item = tasks.get(i);
                        // Every stored item must be a GroupUserEntity, or the cast throws
                        // ClassCastException.
                        GroupUserEntity user = (GroupUserEntity) item;
                        users.add(user);
                    }

                    // The fragment gets a new list object; the list it held before is not
                    // modified.
                    this.fragment.users = users;
                }

                Handler handler = new Handler(Looper.getMainLooper());
                ProjectPickerDialog task = new ProjectPickerDialog(17, this);
                handler.post(task);
        }

    }
}
