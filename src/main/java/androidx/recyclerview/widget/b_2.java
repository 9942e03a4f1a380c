package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * (App code R8 placed in this package.) Answer of a rank page's "my rank" request
 * ({status, rank}). The new rank ("--" for none) goes to the main thread, where the tree's own step
 * shows it, shows by how many places it moved against the stored rank b (up view c with text d,
 * down view g with text s) and stores it: kind 2 (all-time focus rank page, FocusTimeRankFragment)
 * → app.project.ui.TaskWrapper 27, kind 3 (ForestRankFragment) → TaskWrapper 29, kind 4
 * (RankFocusTimeFragment) → app.rank.TaskRunnable 2. Field names as the callers read them.
 */
public final class b_2 implements Callback {
    /** The rank page. */
    public final Fragment w;
    /** The rank stored before this request (0: none). */
    public final int b;
    public final View c;
    public final TextView d;
    public final View g;
    public final TextView s;
    public final int kind;

    public b_2(Fragment fragment, int storedRank, View upBaseView, TextView upValueView, View downBaseView, TextView downValueView, int kind) {
        this.w = fragment;
        this.b = storedRank;
        this.c = upBaseView;
        this.d = upValueView;
        this.g = downBaseView;
        this.s = downValueView;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed request changes nothing: no view is updated and the stored rank stays as it
        // was.
        e.getMessage();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp runs this on its own thread. The body is read in full here, and views are touched
        // only through the main-looper handler below.
        String body = response.body().string();
        final String rank;
        try {
            JSONObject json = new JSONObject(body);
            // A nonzero status drops the answer, leaving the shown and stored rank unchanged.
            if (json.getInt("status") != 0) {
                return;
            }
            int value = json.getInt("rank");
            // Rank 0 means unranked, for example 0 gives "--" and 12 gives "12". The main-thread
            // step then compares this text, not the number.
            rank = value != 0 ? String.valueOf(value) : "--";
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body or a missing key also drops the answer without touching the views.
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 2:
                handler.post(new app.project.ui.TaskWrapper(this, 27, rank));
                break;
            case 3:
                handler.post(new app.project.ui.TaskWrapper(this, 29, rank));
                break;
            // Kind 4 and any unknown kind end up here.
            default:
                handler.post(new app.rank.TaskRunnable(this, 2, rank));
                break;
        }
    }
}
