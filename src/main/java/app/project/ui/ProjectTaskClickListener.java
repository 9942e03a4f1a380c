/*
 * Serves a ProjectActivity in two roles. As the swipe list's item click listener, it opens
 * TaskActivity for the tapped row's Project, passed as a serializable "project" extra, with
 * request code 88 and a slide transition. As an OkHttp callback, it reads the whole response body
 * on the calling thread. It then hands that text to a DispatchRunnable built with 29, run on the
 * UI thread. On failure it only reads the exception message.
 */
package app.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.task.TaskActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.newtask.DispatchRunnable;
import app.model.Project;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

public final class ProjectTaskClickListener implements Callback, SwipeItemClickListener {
    public final ProjectActivity activity;

    public ProjectTaskClickListener(ProjectActivity projectActivity) {
        this.activity = projectActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ProjectActivity activity = this.activity;

        Project project = (Project) ((HashMap) ((ArrayList) activity.adapter.items).get(position)).get("project");

        // A row whose map has no "project" value gets null from HashMap.get and is ignored,
        // leaving the swipe menu as it is.
        if (project == null) {
            return;
        }
        activity.recyclerView.closeMenu();

        Bundle bundle = new Bundle();
        bundle.putSerializable("project", project);
        String name = project.getName();
        Intent taskIntent = new Intent(activity, TaskActivity.class);
        taskIntent.putExtras(bundle);
        activity.startActivityForResult(taskIntent, 88);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String message = e.getMessage();
    }

    @Override
    public void onResponse(Call call, Response result) throws IOException {
        // body().string() reads the body to its end and can be consumed only once.
        String response = result.body().string();

        DispatchRunnable runnable = new DispatchRunnable(this, 29, response);
        activity.runOnUiThread(runnable);
    }
}
