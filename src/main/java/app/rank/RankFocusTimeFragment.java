/*
 * Shows a paged, scrollable monthly ranking of users, together with the signed-in user's avatar,
 * name, stored month rank and rank change. The static appendRankData, prependRankData and
 * replaceRankData each take a page of users as a JSONArray, edit rankItems, and post a main-thread
 * task that hands the adapter the new contents and updates the scroll-to-top button. rankItems
 * keeps a fixed shape: a null header at index 0 when ranks above the first loaded user remain,
 * consecutive RankUser entries, and a null loading footer at the end. RankScrollListener reads
 * this shape and the loadingMore flag to decide when to request the next or previous page through
 * loadMonthRank or its own request.
 */
package app.rank;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b_2;

import app.UserSession;
import util.ListUtils;
import androidx.core.content.ContextCompat;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import util.StringUtils;
import app.listener.CallbackRouter;

import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;
import com.dallevia.task.CustomGridLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankFocusTimeFragment extends Fragment {
    public View rootView;
    public RankAdapter adapter;
    public RecyclerView rvRankList;
    public ImageButton scrollToTopButton;
    public ProgressBar progressBar;

    public ArrayList<RankUser> rankItems = new ArrayList<>();
    /**
     * Set to true by RankScrollListener when it requests a page; while it is true, further
     * scroll-triggered requests are skipped.
     */
    public boolean loadingMore = false;
    public boolean rankLoading = false;

    public TextView myRankText;
    public TextView myFocusTimeText;
    /**
     * Appends a page below the loaded users. The header and footer placeholders are removed first
     * so the last element is a real user whose rank the new entries continue from; ranks come from
     * list order, not from the JSON. Example: [null, r21..r40, null] plus 20 users becomes [null,
     * r21..r60, null], 42 elements, while an empty list starts at rank 1 and gets no header.
     */
    public static void appendRankData(RankFocusTimeFragment rankListFragment, JSONArray jsonArray){
        jsonArray.length();
        if (rankListFragment.rankItems.size() != 0) {//移除loading和headview
            if (ListUtils.getFromEnd(rankListFragment.rankItems, 1) == null) {//最后一个位置是null,视为loading view
                rankListFragment.rankItems.remove(rankListFragment.rankItems.size() - 1);
            }
            if (rankListFragment.rankItems.size() != 0 && rankListFragment.rankItems.get(0) == null) {//视为第一个位置是null
                rankListFragment.rankItems.remove(0);//移除第一个view
            }
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            RankUser rankUser = new RankUser();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                String userId = jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                // For a malformed entry the JSONException is caught and the partly filled user is
                // still added, with its rank left at 0.
                rankUser.pomodoroTime = Double.parseDouble(jsonObject.getString("pomodoroTime"));

                userId = jsonObject.getString("userId");
                Double pomodoroTime = Double.parseDouble(jsonObject.getString("pomodoroTime"));
                if (rankListFragment.rankItems.size() == 0)
                    rankUser.rank = 1;
                else rankUser.rank = rankListFragment.rankItems.get(rankListFragment.rankItems.size() - 1).rank + 1;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            rankListFragment.rankItems.add(rankUser);
        }
        // The header returns only when the first user is not rank 1, which is the case
        // RankScrollListener checks before loading upward.
        if (rankListFragment.rankItems.size() != 0 && rankListFragment.rankItems.get(0).rank > 1) {//视为第一个位置非第一名
            rankListFragment.rankItems.add(0, null);//添加headView
        }
        rankListFragment.rankItems.add(null);//添加loading view
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Kind 0 marks an append; rankItems changes here, but the adapter learns of it only when
        // the posted task runs.
        mainHandler.post(new NotifyInsertRunnable(rankListFragment, jsonArray, 0));
        rankListFragment.updateScrollToTopButton();
    }

    /**
     * Replaces the whole list with one page numbered from firstRank, e.g. firstRank 16 with 20
     * users gives [null, r16..r35, null]. The header is added whatever firstRank is, and the list
     * object itself is swapped, so anything still holding the old rankItems keeps the old
     * contents.
     */
    public static void replaceRankData(RankFocusTimeFragment rankListFragment, JSONArray jsonArray, int firstRank){
        ArrayList<RankUser> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            RankUser rankUser = new RankUser();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                String userId = jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                rankUser.pomodoroTime = Double.parseDouble(jsonObject.getString("pomodoroTime"));
                rankUser.rank = firstRank + i;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(rankUser);
        }
        list.add(null);//添加loading view
        list.add(0, null);//添加headView
        rankListFragment.rankItems = list;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ReportRefreshRunnable(rankListFragment, 0));
        rankListFragment.updateScrollToTopButton();
    }

    /**
     * Inserts a page above the first loaded user. It walks the JSON from its last element to its
     * first, inserting each at index 0 with a rank one less than the current first user, so the
     * last JSON entry gets the rank just above the old top. Example: r21..r40 plus 20 users gives
     * r1..r40 with no header; with 25 users the loop breaks after 20 inserts, once rank 1 is
     * reached, and the first five JSON entries are dropped.
     */
    public static void prependRankData(RankFocusTimeFragment rankListFragment, JSONArray jsonArray){
        if (rankListFragment.rankItems.size() != 0) {//移除loading和headview
            if (ListUtils.getFromEnd(rankListFragment.rankItems, 1) == null) {//最后一个位置是null,视为loading view
                rankListFragment.rankItems.remove(rankListFragment.rankItems.size() - 1);
            }
            if (rankListFragment.rankItems.size() != 0 && rankListFragment.rankItems.get(0) == null) {//视为第一个位置是null
                rankListFragment.rankItems.remove(0);//移除第一个view
            }
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            RankUser rankUser = new RankUser();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1 -  i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                String userId = jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                rankUser.pomodoroTime = Double.parseDouble(jsonObject.getString("pomodoroTime"));
                // An empty list gives the first inserted user rank 1, so the next iteration hits
                // the rank-1 stop and only one entry is kept.
                if (rankListFragment.rankItems.size() == 0)
                    rankUser.rank = 1;
                else if (rankListFragment.rankItems.get(0).rank == 1) {
                    break;
                }
                else  rankUser.rank = rankListFragment.rankItems.get(0).rank - 1;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            rankListFragment.rankItems.add(0, rankUser);
        }
        if (rankListFragment.rankItems.size() != 0 && rankListFragment.rankItems.get(0).rank > 1) {//视为第一个位置非第一名
            rankListFragment.rankItems.add(0, null);//添加headView
        }
        rankListFragment.rankItems.add(null);//添加loading view
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Kind 1 tells the posted task that this was a prepend.
        mainHandler.post(new NotifyInsertRunnable(rankListFragment, jsonArray, 1));
        rankListFragment.updateScrollToTopButton();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rank_focus_time_fragment, container, false);
        rvRankList = rootView.findViewById(R.id.focus_time_rank_rv);
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(1, 1);
        rvRankList.setLayoutManager(layoutManager);
        //RankAdapter
        RankActivity activity = (RankActivity) getActivity();
        RankAdapter rankAdapter = new RankAdapter(2);
        // The adapter gets copies, handed over on the main thread with each change (NotifyInsertRunnable):
        // the network threads change rankItems while the list may be laid out.
        rankAdapter.rankList = new ArrayList<>(rankItems);
        rankAdapter.context = activity;
        adapter = rankAdapter;
        rvRankList.setAdapter(adapter);
        // Kind 2 falls into the listener's default branch, which pages this fragment through
        // loadingMore and rankItems.
        rvRankList.addOnScrollListener(new RankScrollListener(2, this));
        progressBar = rootView.findViewById(R.id.loadingProgressBar);
        // The first request uses rank 0; later pages pass the rank after the last loaded user, or
        // one further up.
        loadMonthRank(0);

        //我的头像
        ImageView head = rootView.findViewById(R.id.my_head_image);
        byte[] decode;
        try {
            // The second comma-separated part of the stored avatar text is Base64-decoded into
            // image bytes.
            decode = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
            // decodeByteArray returns null for unreadable image data, which then clears the image
            // rather than reaching the fallback below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ImageSetter(head, bitmap, 2));
        } catch (Throwable e) {
            // Any exception, such as a null avatar, a missing comma or bad Base64, shows the
            // bundled default head image instead.
            head.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.head_image));
            e.printStackTrace();
        }

        //我的昵称
        TextView nick = rootView.findViewById(R.id.my_name);
        // Without a signed-in account the nickname shows "--".
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            nick.setText("--");
        } else {
            byte[] name;
            try {
                byte[] test = UserSession.getInstance().getUserName().getBytes("UTF-8");
                // The stored user name is Base64 text; it is decoded and then read as UTF-8.
                name = Base64.decode(test, Base64.DEFAULT);
                nick.setText(new String(name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        //我的排名和专注时长
        myRankText = rootView.findViewById(R.id.my_rank_number);
        myFocusTimeText = rootView.findViewById(R.id.my_focus_time);

        Executor excutor = (Executor) ReminderNotifier.getExecutor().host;
        // Kind 2 runs on this executor instead of on the main thread.
        excutor.execute(new ReportRefreshRunnable(this, 2));

        View dialogRankUp = rootView.findViewById(R.id.rank_up_base_view);
        TextView rankUp = rootView.findViewById(R.id.rank_up_value);
        View dialogRankDown = rootView.findViewById(R.id.rank_down_base_view);
        TextView rankDown = rootView.findViewById(R.id.rank_down_value);

        // A stored value of 0 stands for no rank and is shown as "--".
        int myRank = ((Preferences) UserSession.getInstance().preferences).getInt("MonthRank", 0);
        if (myRank != 0) {
            myRankText.setText(String.valueOf(myRank));
        } else {
            myRankText.setText("--");
        }

        // The monthly-rank request is sent only for a signed-in account.
        if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            OkHttpClient.Builder okHttpClient = HttpClientHolder.newBuilder();
            OkHttpClient okHttpCall = okHttpClient.build();
            //设置Cookies

            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            Request.Builder request = new Request.Builder();
            request.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getMonthRank?userId=" + UserSession.getInstance().getUserId());
            request.get();
            // The callback receives the stored rank along with the rank-up and rank-down views and
            // their value labels.
            okHttpCall.newCall(request.build()).enqueue(new b_2(this, myRank, dialogRankUp, rankUp, dialogRankDown, rankDown, 4));
        }

        scrollToTopButton = rootView.findViewById(R.id.scrollToTopBtn);
        // FragmentHolder kind 0 handles taps on the own-rank row, and kind 1 handles the
        // scroll-to-top button.
        rootView.findViewById(R.id.myself_rank_base_view).setOnClickListener(new FragmentHolder(this, 0));
        scrollToTopButton.setOnClickListener(new FragmentHolder(this, 1));

        return rootView;
    }

    /**
     * Posts to the main looper, so the list-editing methods above can call it from whatever thread
     * they run on.
     */
    public void updateScrollToTopButton() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ReportRefreshRunnable(this, 1));
    }

    /**
     * Requests the month-rank users starting at the given rank, e.g. 0 for the top page, or the
     * last loaded rank plus one when called from RankScrollListener; OkHttp delivers the response
     * to CallbackRouter kind 11 on a background thread.
     */
    public void loadMonthRank(int rank) {
        OkHttpClient.Builder okHttpClient = HttpClientHolder.newBuilder();
        OkHttpClient okHttpCall = okHttpClient.build();
        //设置Cookies

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        String REST_URL = ServerUrlSwitcher.currentServerUrl + "v61/rank/getMonthRankUsers";
        Request.Builder adapter = new Request.Builder();
        adapter.url(REST_URL + "?rank=" + rank);
        adapter.get();
        okHttpCall.newCall(adapter.build()).enqueue(new CallbackRouter(11, this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
