/*
 * Shows a forest leaderboard in a RecyclerView, plus a header row for the signed-in user, filled
 * from GET requests to the server picked by ServerUrlSwitcher. onCreateView builds the views,
 * sends the first list request through loadForestRank and, when an account is set, sends a request
 * for the user's own rank whose callback gets the cached rank and the up/down views. Three static
 * methods take a JSON array of users and either rebuild rankUsers or extend it at its end or
 * start. Each then posts a RankRefreshRunnable or RankInsertRunnable, followed by an adapter
 * refresh, to the main looper. rankUsers is bracketed by null entries, which the extend paths
 * strip before editing and restore afterwards.
 */
package app.rank;


import compat.DrawableUtils;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.os.Bundle;
import android.content.Context;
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

import com.dallevia.common.BaseApplication;
import com.dallevia.forest.ForestAchieveView;
import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;
import com.dallevia.task.CustomLinearLayoutManager;

import app.UserSession;
import util.ListUtils;
import androidx.core.content.ContextCompat;
import app.listener.CallbackRouter;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ServerUrlSwitcher;
import app.support.ReminderNotifier;
import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForestRankFragment extends Fragment {
    public TextView myRankNumberView;
    public TextView myForestValueView;
    public TextView myForestLevelView;
    public ForestAchieveView forestAchieveView;

    public RecyclerView rankRecyclerView;
    public RankAdapter rankAdapter;
    public ArrayList rankUsers;//排行榜用户数据集合
    public boolean isLoading;//是否正在加载列表数据
    public boolean isAllLoaded;//是否已加载了所有数据

    public ProgressBar loadingProgressBar;//加载数据时，显示"正在加载"
    public ImageButton scrollToTopButton;//点击返回最顶端的按钮
    public View rootView;


    public ForestRankFragment() {
        // Required empty public constructor
        rankUsers = new ArrayList();
        isLoading = false;//是否正在加载列表数据
        isAllLoaded = false;//是否已加载了所有数据
    }


    /**
     * 请求森林排行榜用户列表
     *
     * @param rankType 请求参数rank的值
     */
    public final void loadForestRank(int rankType) {
        // A new client is built from the shared builder on every call.
        OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
        OkHttpClient httpClient = clientBuilder.build();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        Request.Builder httpRequest = new Request.Builder();
        // rankType goes into the query string unchanged, and the response is handed to
        // CallbackRouter with selector 6 and this fragment.
        httpRequest.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getForestRankUsers?rank=" + rankType);
        httpRequest.get();
        httpClient.newCall(httpRequest.build()).enqueue(new CallbackRouter(6, this));
    }

    /**
     * 让adapter刷新
     */
    public final void postAdapterRefresh() {
        // Posting to the main looper makes the refresh run on the main thread whichever thread
        // calls this. Runnables posted to one looper run in posting order, so this refresh follows
        // any reset or insert posted just before it.
        new Handler(Looper.getMainLooper()).post(new RankRefreshRunnable(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.rank_forest_fragment, container, false);

        rankRecyclerView = (RecyclerView) rootView.findViewById(R.id.forest_rank_rv);
        CustomLinearLayoutManager customLinearLayoutManager =
                new CustomLinearLayoutManager();
        rankRecyclerView.setLayoutManager(customLinearLayoutManager);//这里用线性排列的布局

        RankActivity activity = (RankActivity) getActivity();
        rankAdapter = new RankAdapter(1);
        // A copy, as in RankFocusTimeFragment: RankInsertRunnable hands over each change on the main thread.
        rankAdapter.rankList = new ArrayList<>(rankUsers);
        rankAdapter.context = activity;
        rankRecyclerView.setAdapter(rankAdapter);

        rankRecyclerView.addOnScrollListener(new RankScrollListener(1, this));

        loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.loadingProgressBar);
        // The first list request is sent with rank parameter 0 once the adapter, scroll listener
        // and progress bar are in place.
        loadForestRank(0);

        ImageView myHeadImageView = (ImageView) rootView.findViewById(R.id.my_head_image);
        try {
            // Only the second comma-separated part of the avatar is Base64-decoded, so
            // "prefix,AAAA" decodes "AAAA". A value with no comma throws
            // ArrayIndexOutOfBoundsException and a null avatar throws NullPointerException; both
            // handlers below show the default head image instead.
            byte[] headImageByte = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("utf-8"), Base64.DEFAULT);
            final Bitmap bmp = BitmapFactory.decodeByteArray(headImageByte, 0, headImageByte.length);
            Looper mainLooper = Looper.getMainLooper();
            // The decoded bitmap is applied through an ImageSetter posted to the main looper.
            new Handler(mainLooper).post(new ImageSetter(myHeadImageView, bmp, 1));
        } catch (UnsupportedEncodingException e) {
            myHeadImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.head_image));
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            // Unlike the other two handlers, this one falls back to the application context when
            // getActivity returns null.
            Context context = getActivity();
            if (context == null) {
                context = BaseApplication.context;//fragment未附加到activity时使用全局context
            }
            myHeadImageView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.head_image));
            e.printStackTrace();
        } catch (NullPointerException e) {
            myHeadImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.head_image));
            e.printStackTrace();
        }

        TextView myNameView = (TextView) rootView.findViewById(R.id.my_name);
        // The account decides whether a name is shown at all, but the text shown is the user name,
        // which is decoded from Base64 and read as UTF-8. If decoding throws
        // UnsupportedEncodingException, the view keeps its layout text.
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount()))
            myNameView.setText("--");
        else
            try {
                //将字符串转换为字节数组
                byte[] nameByte = Base64.decode(UserSession.getInstance().getUserName().getBytes("utf-8"), Base64.DEFAULT);
                //将字节数组转换为字符串
                String strResult = new String(nameByte, "UTF-8");
                myNameView.setText(strResult);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        myRankNumberView = (TextView) rootView.findViewById(R.id.my_rank_number);
        myForestValueView = (TextView) rootView.findViewById(R.id.my_forest_value);
        myForestLevelView = (TextView) rootView.findViewById(R.id.my_forest_level);
        // All four header views are assigned before the mode-2 RankRefreshRunnable is handed to
        // the ReminderNotifier executor.
        forestAchieveView = (ForestAchieveView) rootView.findViewById(R.id.forest_achieve1);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new RankRefreshRunnable(this, 2));

        View rankUpBaseView = rootView.findViewById(R.id.rank_up_base_view);
        TextView rankUpValueView = (TextView) rootView.findViewById(R.id.rank_up_value);
        View rankDownBaseView = rootView.findViewById(R.id.rank_down_base_view);
        TextView rankDownValueView = (TextView) rootView.findViewById(R.id.rank_down_value);
        // The rank cached under "ForestRank" defaults to 0, and 0 is treated as no rank, which
        // shows "--".
        int myRankNumber = ((Preferences) UserSession.getInstance().preferences).getInt("ForestRank", 0);
        if (myRankNumber != 0)
            myRankNumberView.setText(String.valueOf(myRankNumber));
        else
            myRankNumberView.setText("--");
        // The own-rank request is sent only for a non-empty account. Its callback receives this
        // fragment, the cached rank, the rank-up and rank-down views with their value texts, and
        // selector 3.
        if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
            OkHttpClient httpClient = clientBuilder.build();
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            Request.Builder httpRequest = new Request.Builder();
            httpRequest.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getForestRank?userId=" + UserSession.getInstance().getUserId());
            httpRequest.get();
            httpClient.newCall(httpRequest.build()).enqueue(new androidx.recyclerview.widget.b_2(this,
                    myRankNumber,
                    rankUpBaseView,
                    rankUpValueView,
                    rankDownBaseView,
                    rankDownValueView, 3));
        }
        scrollToTopButton = (ImageButton) rootView.findViewById(R.id.scrollToTopBtn);

        //点击自己的排名栏
        rootView.findViewById(R.id.myself_rank_base_view).setOnClickListener(new ForestRankClickListener(this, 0));

        //点击返回最顶端的按钮
        scrollToTopButton.setOnClickListener(new ForestRankClickListener(this, 1));
        return rootView;
    }


    /**
     * Replaces rankUsers with a new list built from jsonArray, numbering users upward from
     * rankType: with rankType 10 and three users, the ranks are 10, 11 and 12. A user whose JSON
     * throws JSONException is still added, keeping only the fields read before the failure.
     */
    public static void resetRankUsers(ForestRankFragment forestRankFragment, JSONArray jsonArray, int rankType) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {//获取每一个排行用户
            RankUser rankUser = new RankUser();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                rankUser.userType = Integer.parseInt(jsonObject.getString("sunshine"));
                rankUser.rank = rankType + i;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(rankUser);
        }
        // Both ends always get a null, so the result is [null, users..., null], and an empty array
        // gives [null, null].
        list.add(null);
        list.add(0, null);
        // The whole list is swapped, not edited in place.
        forestRankFragment.rankUsers = list;

        Handler mainHandler1 = new Handler(Looper.getMainLooper());
        // The mode-0 refresh is queued before the one from postAdapterRefresh, so both run on the
        // main thread in that order.
        mainHandler1.post(new RankRefreshRunnable(forestRankFragment, 0));
        forestRankFragment.postAdapterRefresh();
    }


    /**
     * Adds jsonArray's users after the current last user, raising the rank by one each time:
     * [null, r5, r6, null] plus two users becomes [null, r5, r6, r7, r8, null].
     */
    public static void appendRankUsers(ForestRankFragment forestRankFragment, JSONArray jsonArray) {
        //移除首尾的null
        if (forestRankFragment.rankUsers.size() != 0) {
            // The trailing null is stripped first, then the leading one, so the loop sees real
            // users at both ends. The second size check covers a list that held a single null.
            if (ListUtils.getFromEnd(forestRankFragment.rankUsers, 1) == null) {
                forestRankFragment.rankUsers.remove(forestRankFragment.rankUsers.size() - 1);
            }
            if (forestRankFragment.rankUsers.size() != 0) {
                if (forestRankFragment.rankUsers.get(0) == null) {
                    forestRankFragment.rankUsers.remove(0);
                }
            }
        }
        for (int i = 0; i < jsonArray.length(); i++) {//获取每一个排行用户
            RankUser rankUser = new RankUser();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                rankUser.userType = Integer.parseInt(jsonObject.getString("sunshine"));
                // The rank continues from the last entry, which is either the previous user or the
                // one just added, and an empty list starts at 1.
                if (forestRankFragment.rankUsers.size() == 0)
                    rankUser.rank = 1;
                else
                    rankUser.rank = ((RankUser) forestRankFragment.rankUsers.get(forestRankFragment.rankUsers.size() - 1)).rank + 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            forestRankFragment.rankUsers.add(rankUser);
        }
        // The leading null comes back only when the first user's rank is above 1, while the
        // trailing null is always restored.
        if (forestRankFragment.rankUsers.size() != 0) {
            if (((RankUser) forestRankFragment.rankUsers.get(0)).rank > 1)
                forestRankFragment.rankUsers.add(0, null);
        }
        forestRankFragment.rankUsers.add(null);

        Handler mainHandler1 = new Handler(Looper.getMainLooper());
        // The insert is posted with the same array and mode 0, ahead of the adapter refresh.
        mainHandler1.post(new RankInsertRunnable(forestRankFragment, jsonArray, 0));
        forestRankFragment.postAdapterRefresh();//让adapter刷新
    }


    /**
     * Inserts jsonArray's users in front of the current first user. The array is read from its
     * last element so that each insert at index 0 gets one rank below the current head. With head
     * r4 and users [a, b, c], c becomes 3, b becomes 2 and a becomes 1.
     */
    public static void prependRankUsers(ForestRankFragment forestRankFragment, JSONArray jsonArray) {
        //移除首尾的null
        if (forestRankFragment.rankUsers.size() != 0) {
            // Sentinels are stripped exactly as in appendRankUsers, so index 0 holds the real head
            // the ranks count down from.
            if (ListUtils.getFromEnd(forestRankFragment.rankUsers, 1) == null) {
                forestRankFragment.rankUsers.remove(forestRankFragment.rankUsers.size() - 1);
            }
            if (forestRankFragment.rankUsers.size() != 0) {
                if (forestRankFragment.rankUsers.get(0) == null) {
                    forestRankFragment.rankUsers.remove(0);
                }
            }
        }
        for (int i = 0; i < jsonArray.length(); i++) {//获取每一个排行用户
            RankUser rankUser = new RankUser();
            try {
                // Index length - 1 - i walks the array backwards, from its last element to its
                // first.
                JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1 - i);
                rankUser.headImageUrl = jsonObject.getString("headImage");
                jsonObject.getString("userId");
                rankUser.userName = jsonObject.getString("userName");
                rankUser.userType = Integer.parseInt(jsonObject.getString("sunshine"));
                int rank;
                if (forestRankFragment.rankUsers.size() == 0) {
                    rankUser.rank = 1;
                } else {
                    // When the head is already rank 1 the loop exits, and the unread elements from
                    // the front of the array are dropped. With head r3 and five users [a..e], only
                    // e (rank 2) and d (rank 1) are kept. From an empty list, the last element
                    // becomes rank 1 and the loop stops at the next element.
                    rank = ((RankUser) forestRankFragment.rankUsers.get(0)).rank;
                    if (rank == 1)//如果第一个用户排名是1，那么直接不加入
                        break;
                    rank--;
                    rankUser.rank = rank;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            forestRankFragment.rankUsers.add(0, rankUser);
        }
        // As in appendRankUsers, a leading null is restored only when the list starts above rank
        // 1, and a trailing null is always added.
        if (forestRankFragment.rankUsers.size() != 0) {
            if (((RankUser) forestRankFragment.rankUsers.get(0)).rank > 1)
                forestRankFragment.rankUsers.add(0, null);
        }
        forestRankFragment.rankUsers.add(null);

        Handler mainHandler1 = new Handler(Looper.getMainLooper());
        // Mode 1 marks this insert as happening at the start of the list, where the append path
        // uses 0.
        mainHandler1.post(new RankInsertRunnable(forestRankFragment, jsonArray, 1));
        forestRankFragment.postAdapterRefresh();//让adapter刷新
    }
}
