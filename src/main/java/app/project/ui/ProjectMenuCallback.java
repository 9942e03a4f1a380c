/*
 * Serves ProjectActivity in two roles: building the right-side swipe buttons for project list
 * rows, and handling an HTTP response that carries the user's rank. The swipe menu depends only on
 * the row's view type. A successful response hands the rank to the main looper through
 * TaskWrapper; every other outcome is only logged or dropped.
 */
package app.project.ui;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import app.support.DateScreenUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProjectMenuCallback implements SwipeMenuCreator, Callback {

    public final ProjectActivity activity;

    public ProjectMenuCallback(ProjectActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onCreateMenu(SwipeMenu left, SwipeMenu right, int viewType) {
        // Each button is 78 by 48 dp, converted to pixels.
        int width = DateScreenUtils.dpToPx(activity, 78);
        int height = DateScreenUtils.dpToPx(activity, 48);
        SwipeMenuItem menuButton;
        // Type 1000 gets edit then hide, 2000 gets edit then cancel-folder, 3000 gets edit then
        // delete; any other type gets no buttons.
        if (viewType == 1000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorEditProjectBtn);
            menuButton.setImage(R.drawable.edit);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
        if (viewType == 1000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorHideProjectButtonNormal);
            menuButton.setImage(R.drawable.hide);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
        if (viewType == 2000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorEditProjectBtn);
            menuButton.setImage(R.drawable.edit);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
        if (viewType == 2000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorOverDueRed);
            menuButton.setImage(R.drawable.cancel_folder);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
        if (viewType == 3000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorEditProjectBtn);
            menuButton.setImage(R.drawable.edit);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
        if (viewType == 3000) {
            menuButton = new SwipeMenuItem(activity);
            menuButton.setBackground(R.color.colorOverDueRed);
            menuButton.setImage(R.drawable.delete);
            menuButton.width = width;
            menuButton.height = height;
            right.addMenuItem(menuButton);
        }
    }

    @Override
    public void onResponse(Call call, Response result) throws IOException {
        // Reads the whole body as one string; OkHttp's ResponseBody.string() can be read only
        // once.
        String json = result.body().string();
        JSONObject jObjectRes;
        try {
            jObjectRes = new JSONObject(json);
            int status = jObjectRes.getInt("status");
            // Only status 0 counts as success. A missing status or rank key throws JSONException,
            // which is caught and printed, so no rank is posted.
            if (status == 0) {
                String rank = jObjectRes.getString("rank");
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper because OkHttp delivers enqueued callbacks off the
                // main thread.
                handler.post(new TaskWrapper(this, 0, rank));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            e1.getLocalizedMessage();
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {

        // A network failure leaves the UI unchanged.
        error.getMessage();
    }
}
