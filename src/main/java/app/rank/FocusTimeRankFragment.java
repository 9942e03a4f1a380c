/*
 * Shows the focus-time leaderboard. The first time the fragment becomes visible it builds the
 * RecyclerView with a mode-0 RankAdapter, requests ranked users starting from rank=0, and fills
 * the header with the signed-in user's avatar, name and rank. appendUsers, prependUsers and
 * replaceUsers turn a JSON array of users into RankUser rows bracketed by null placeholder rows,
 * then post UI updates to the main looper. rankList is shared state: the adapter gets the same
 * list object at setup. setUserVisibleHint needs onCreateView to have run first, because it reads
 * every view through rootView.
 */
package app.rank;

import androidx.fragment.app.Fragment;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;

import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;
import com.dallevia.task.CustomGridLayoutManager;

import util.StringUtils;
import androidx.core.content.ContextCompat;
import util.ListUtils;
import app.event.EventClickListener;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusTimeRankFragment extends Fragment {

    public RecyclerView rankRecyclerView;
    public RankAdapter adapter;
    /**
     * RankUser rows in rank order, with null placeholder rows at the ends. Index 0 is null only
     * when the first row's rank is above 1, except after replaceUsers, which always puts a null
     * there.
     */
    public ArrayList rankList = new ArrayList();
    public ProgressBar loadingProgressBar;
    public boolean loading = false;
    public boolean refreshing = false;
    /**
     * Set at the end of the first visible setup, so later visibility changes skip rebuilding the
     * list and firing the requests again.
     */
    public boolean hasLoaded = false;
    public ImageButton scrollToTopButton;
    public TextView myRankNumberView;
    public TextView myFocusTimeView;
    public View rootView;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        // rootView stays null until this runs, and setUserVisibleHint looks up all of its views
        // through it.
        rootView = layoutinflater.inflate(R.layout.rank_focus_time_fragment, viewgroup, false);

        return rootView;
    }

    /**
     * Does the whole setup lazily, on the first call with isVisibleToUser true. A false call, or
     * any call after hasLoaded is set, does nothing beyond the super call.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.hasLoaded) return;
            rankRecyclerView = (RecyclerView) rootView.findViewById(R.id.focus_time_rank_rv);
            CustomGridLayoutManager customgridlayoutmanager = new CustomGridLayoutManager(1, 1);
            rankRecyclerView.setLayoutManager(customgridlayoutmanager);
            adapter = new RankAdapter(0);
            // The adapter shares this fragment's rankList object, so rows appended or prepended in
            // place appear once the adapter is notified.
            adapter.rankList = rankList;
            adapter.context = (RankActivity) getActivity();
            rankRecyclerView.setAdapter(adapter);
            // Scroll events go to RankScrollListener with mode 0 and this fragment.
            rankRecyclerView.addOnScrollListener(new RankScrollListener(0, this));
            loadingProgressBar = (ProgressBar)rootView.findViewById(R.id.loadingProgressBar);

            // The initial request sends rank=0 and returns at once, because the call is enqueued.
            loadRankUsers(0);

            ImageView myHeadImageView = (ImageView)rootView.findViewById(R.id.my_head_image);
            try {
                // The avatar is read as comma-separated text whose second field is Base64. With no
                // comma, the [1] index throws ArrayIndexOutOfBoundsException; a null avatar throws
                // NullPointerException. Both fall back to the bundled head_image drawable.
                byte[] headData = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                Bitmap headImage = BitmapFactory.decodeByteArray(headData, 0, headData.length);
                Handler handler=new Handler(Looper.getMainLooper());
                // The bitmap is set through a post to the main looper. If decodeByteArray cannot
                // read the bytes it returns null, and that null is what gets posted.
                handler.post(new ImageSetter(myHeadImageView, headImage, 0));
            }
            catch (UnsupportedEncodingException e)
            {
                myHeadImageView.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.head_image));
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                myHeadImageView.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.head_image));
                e.printStackTrace();
            }
            catch (NullPointerException e)
            {
                myHeadImageView.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.head_image));
                e.printStackTrace();
            }

            TextView mynameTextView = (TextView) rootView.findViewById(R.id.my_name);
            // Without a signed-in account there is no name to show.
            if (StringUtils.isEmpty(UserSession.getInstance().getAccount()))
            {
                mynameTextView.setText("--");
            }
            else {
                try {
                    // The stored user name is itself Base64 text; it is decoded and read back as a
                    // UTF-8 string.
                    byte[] nameByte = Base64.decode(UserSession.getInstance().getUserName().getBytes("UTF-8"), Base64.DEFAULT);
                    String userName = new String(nameByte, "UTF-8");
                    mynameTextView.setText(userName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // These two own-rank views are found before RankUiUpdater mode 2 is handed to the
            // executor taken from ReminderNotifier, rather than posted to the main looper.
            this.myRankNumberView = (TextView)rootView.findViewById(R.id.my_rank_number);
            this.myFocusTimeView = (TextView)rootView.findViewById(R.id.my_focus_time);

            ((Executor) ReminderNotifier.getExecutor().host).execute(new RankUiUpdater(this, 2));

            final View rankUpBaseView = rootView.findViewById(R.id.rank_up_base_view);
            final TextView rankUpValueView = (TextView) rootView.findViewById(R.id.rank_up_value);
            final View rankDownBaseView = rootView.findViewById(R.id.rank_down_base_view);
            final TextView rankDownValueView = (TextView) rootView.findViewById(R.id.rank_down_value);

            UserSession instance = UserSession.getInstance();
            Preferences local = (Preferences) instance.preferences;
            // The last known own rank is read from preferences under PomodoroTimeRank. The default
            // 0 means no rank is stored and is shown as "--".
            final int nCurrentPomodoroRank = local.getInt("PomodoroTimeRank", 0);
            if (nCurrentPomodoroRank != 0)
            {
                this.myRankNumberView.setText(String.valueOf(nCurrentPomodoroRank));
            }
            else
            {
                this.myRankNumberView.setText("--");
            }

            // The own rank is only asked for a signed-in account.
            String userId = UserSession.getInstance().getAccount();
            if (StringUtils.isEmpty(userId) == false) {
                OkHttpClient.Builder httpClient = HttpClientHolder.newBuilder();
                OkHttpClient httpCallAdapter = httpClient.build();
                new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                Request.Builder req = new Request.Builder();
                // The URL is rebuilt from ServerUrlSwitcher.currentServerUrl on each call, so a
                // server switch made before this point is picked up.
                req.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getPomodoroTimeRank?userId=" + UserSession.getInstance().getUserId());
                req.get();
                // The callback is given the stored rank plus both rank-change base views and their
                // value labels.
                httpCallAdapter.newCall(req.build()).enqueue(
                    new androidx.recyclerview.widget.b_2(this, nCurrentPomodoroRank, rankUpBaseView, rankUpValueView, rankDownBaseView, rankDownValueView, 2));
            }

            scrollToTopButton = (ImageButton)rootView.findViewById(R.id.scrollToTopBtn);

            View myRankView = this.rootView.findViewById(R.id.myself_rank_base_view);
            // RankButtonListener mode 0 handles taps on the own-rank row; mode 1, below, handles
            // the scroll-to-top button.
            myRankView.setOnClickListener(new RankButtonListener(this, 0));

            scrollToTopButton.setOnClickListener(new RankButtonListener(this, 1));

            // Set only after every step above has run. An exception earlier leaves hasLoaded
            // false, so the next visible call repeats the setup.
            hasLoaded = true;
            return;
        }
    }

    /**
     * Requests one block of ranked users, sending nFlag as the rank query parameter. The response
     * is handled by EventClickListener with mode 11 and this fragment.
     */
    public final void loadRankUsers(final int nFlag)
    {
        OkHttpClient.Builder httpClient = HttpClientHolder.newBuilder();
        OkHttpClient httpCallAdapter = httpClient.build();
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        Request.Builder req = new Request.Builder();
        req.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getPomodoroTimeRankUsers?rank=" + nFlag);
        req.get();
        httpCallAdapter.newCall(req.build()).enqueue(new EventClickListener(11, this));
    }

    /**
     * Adds users after the current last row, numbering each from the rank of the row before it.
     * Example: [null, 5, 6, null] loses both placeholders to give [5, 6], and three users become
     * ranks 7, 8 and 9. Because the first rank, 5, is above 1 a leading null is put back, and a
     * trailing null is always added, giving [null, 5, 6, 7, 8, 9, null].
     */
    public static void appendUsers(final FocusTimeRankFragment fragment, final JSONArray users)
    {
        // null entries are the placeholder rows at both ends of the list
        if (fragment.rankList.size() != 0) {
            if (ListUtils.getFromEnd(fragment.rankList, 1) == null) {
                fragment.rankList.remove(fragment.rankList.size() - 1);
            }

            // The size is tested again because removing the trailing placeholder may have emptied
            // the list.
            if (fragment.rankList.size() != 0 && fragment.rankList.get(0) == null) {
                fragment.rankList.remove(0);
            }
        }

        for (int i = 0; i < users.length(); i++) {
            RankUser rankUser = new RankUser();
            try {
                JSONObject user = users.getJSONObject(i);
                rankUser.headImageUrl = user.getString("headImage");
                String userId = user.getString("userId");
                rankUser.userName = user.getString("userName");
                rankUser.pomodoroTime = Double.parseDouble(user.getString("pomodoroHour"));
                userId = user.getString("userId");
                rankUser.pomodoroTime = Double.parseDouble(user.getString("pomodoroHour"));
                // An empty list starts the numbering at 1.
                if (fragment.rankList.size() == 0)
                    rankUser.rank = 1;
                else rankUser.rank = ((RankUser)fragment.rankList.get(fragment.rankList.size() - 1)).rank + 1;
            }
            catch (JSONException e) {
                // A parse failure still adds the row below, with only the fields read before the
                // failing key set.
                e.printStackTrace();
            }
            fragment.rankList.add(rankUser);
        }

        // The leading placeholder returns only when the list does not begin at rank 1, so a board
        // that starts at the top has no row above it.
        if (fragment.rankList.size() != 0) {
            if (((RankUser)fragment.rankList.get(0)).rank > 1) {
                fragment.rankList.add(0, null);
            }
        }
        fragment.rankList.add(null);
        // RankListUpdater mode 0 is posted to the main looper with the raw array, and
        // scheduleListRefresh then posts a second update after it.
        new Handler(Looper.getMainLooper()).post(new RankListUpdater(fragment, users, 0));
        fragment.scheduleListRefresh();
    }

    /**
     * Puts users in front of the current first row, walking the array from its last element back
     * so each new row ranks one below the row now at index 0. Example: with [4, 5] and five users,
     * array elements 4, 3 and 2 become ranks 3, 2 and 1. The loop then meets rank 1 and stops, so
     * elements 1 and 0 are not added.
     */
    public static void prependUsers(FocusTimeRankFragment fragment, JSONArray users) {
        if (fragment.rankList.size() != 0) {
            if (ListUtils.getFromEnd(fragment.rankList, 1) == null) {
                fragment.rankList.remove(fragment.rankList.size() - 1);
            }

            if (fragment.rankList.size() != 0 && fragment.rankList.get(0) == null) {
                fragment.rankList.remove(0);
            }
        }

        for (int i = 0; i < users.length(); i++) {
            RankUser rankUser = new RankUser();
            try {
                JSONObject user = users.getJSONObject(users.length() - 1 - i);
                rankUser.headImageUrl = user.getString("headImage");

                String userId = user.getString("userId");
                rankUser.userName = user.getString("userName");
                rankUser.pomodoroTime = Double.parseDouble(user.getString("pomodoroHour"));
                if (fragment.rankList.size() == 0)
                    rankUser.rank = 1;
                else {
                    int currentRank = ((RankUser)fragment.rankList.get(0)).rank;
                    // Reaching rank 1 ends the loop before this row is added, since no rank can
                    // precede first place.
                    if (currentRank == 1) break;
                    else rankUser.rank = currentRank - 1;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.rankList.add(0, rankUser);
        }

        if (fragment.rankList.size() != 0) {
            if (((RankUser)fragment.rankList.get(0)).rank > 1) {
                fragment.rankList.add(0, null);
            }
        }
        fragment.rankList.add(null);
        // RankListUpdater gets mode 1 here, against mode 0 in appendUsers.
        new Handler(Looper.getMainLooper()).post(new RankListUpdater(fragment, users, 1));
        fragment.scheduleListRefresh();
    }

    /**
     * Builds a fresh list in which the user at array index j gets rank i + j, so i is the first
     * user's rank. For i = 21 and three users the result is [null, 21, 22, 23, null]. Unlike the
     * other two methods, both placeholders are added unconditionally.
     */
    public static void replaceUsers(FocusTimeRankFragment fragment, JSONArray users, int i) {
        ArrayList arraylist = new ArrayList();
        int j = 0;
        while (j < users.length())
        {
            RankUser rankUser = new RankUser();
            try {
                JSONObject user = users.getJSONObject(j);
                rankUser.headImageUrl = user.getString("headImage");

                String userId = user.getString("userId");
                rankUser.userName = user.getString("userName");
                rankUser.pomodoroTime = Double.parseDouble(user.getString("pomodoroHour"));
                rankUser.rank = i + j;
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            arraylist.add(rankUser);
            j++;
        }
        arraylist.add(null);
        arraylist.add(0, null);
        // The adapter was handed the previous list object at setup, so after this assignment the
        // two no longer share one list.
        fragment.rankList = arraylist;

        new Handler(Looper.getMainLooper()).post(new RankUiUpdater(fragment, 0));
        fragment.scheduleListRefresh();
    }

    /**
     * Posts RankUiUpdater mode 1 to the main looper. The three list methods call this after their
     * own post from the same thread, so it runs after that update.
     */
    public final void scheduleListRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RankUiUpdater(this, 1));
    }
}
