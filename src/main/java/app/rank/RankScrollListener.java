/*
 * Pages ranking lists when scrolling stops at either end. onScrolled records the latest direction,
 * and onScrollStateChanged, on reaching idle, finds the first and last completely visible
 * positions. At the bottom footer while moving down, it requests the rank after the last loaded
 * user. At the top while moving up, and only when a header placeholder is present, it requests the
 * page starting 20 ranks above the first user. kind picks the fragment, each with its own busy
 * flag and endpoint: 0 for FocusTimeRankFragment, 1 for ForestRankFragment, and anything else for
 * RankFocusTimeFragment.
 */
package app.rank;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ListUtils;
import app.event.EventClickListener;
import app.request.RequestCallback;
import app.support.HttpClientHolder;
import app.support.ServerUrlSwitcher;
import app.ui5.MultiCallback;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class RankScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    /**
     * Before any scroll both flags are false; after one, exactly one is true.
     */
    public boolean scrollingDown = false;
    public boolean scrollingUp = false;
    public final Fragment fragment;

    public RankScrollListener(final int kind, Fragment fragment) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollingDown = dy > 0;
        // A dy of 0 counts as upward.
        scrollingUp = dy <= 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast needs a LinearLayoutManager or a subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Dragging and settling are ignored, so paging is checked once each time scrolling stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE)
            return;
        // Stays -1 when no item is completely visible, which fails both end checks.
        int lastVisibleItemPosition = -1;
        View endChild = layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition());
        if (endChild != null) {
            lastVisibleItemPosition = layoutManager.getPosition(endChild);
        }

        int firstVisibleItemPosition = -1;
        View startChild = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (startChild != null) {
            firstVisibleItemPosition = layoutManager.getPosition(startChild);
        }
        // 判断是否滚动到底部
        if (lastVisibleItemPosition == layoutManager.getItemCount() - 1 && scrollingDown) {
            //加载更多功能的代码
            switch (kind) {

                // This branch is reached when the last fully visible row is the final one, the
                // null loading footer, while moving down.
                default:
                    RankFocusTimeFragment rankFocusTimeFragment = (RankFocusTimeFragment) fragment;
                    // The flag is set before the request, so later stops at the bottom send
                    // nothing while it stays true.
                    if (!rankFocusTimeFragment.loadingMore) {
                        rankFocusTimeFragment.loadingMore = true;
                        // getFromEnd with 2 gives the element before the footer, the last loaded
                        // user; e.g. rank 60 requests from 61.
                        final RankUser user = (RankUser) ListUtils.getFromEnd(rankFocusTimeFragment.rankItems, 2);
                        rankFocusTimeFragment.loadMonthRank(user.rank + 1);
                    }
                    break;

                case 0:
                    FocusTimeRankFragment focusTimeRankFragment = (FocusTimeRankFragment) fragment;
                    if (!focusTimeRankFragment.loading) {
                        focusTimeRankFragment.loading = true;
                        // Same bottom rule, applied to this fragment's rankList and loading flag.
                        int currentRank = ((RankUser) ListUtils.getFromEnd(focusTimeRankFragment.rankList, 2)).rank;
                        focusTimeRankFragment.loadRankUsers(currentRank + 1);
                    }
                    break;
                case 1:
                    ForestRankFragment forestRankFragment = (ForestRankFragment) fragment;
                    if (!forestRankFragment.isLoading) {
                        forestRankFragment.isLoading = true;
                        int currentRank = ((RankUser) ListUtils.getFromEnd(forestRankFragment.rankUsers, 2)).rank;
                        forestRankFragment.loadForestRank(currentRank + 1);
                    }
                    break;
            }
        }

        // Index 0 holds the header placeholder while higher ranks remain to be loaded.
        if (firstVisibleItemPosition == 0 && scrollingUp) {
            switch (kind) {

                default:
                    RankFocusTimeFragment rankFocusTimeFragment = (RankFocusTimeFragment) fragment;
                    // Despite its name, this is true when index 0 is a real user, meaning there is
                    // no header, so the request goes out only when the placeholder is present.
                    boolean headViewExist = rankFocusTimeFragment.rankItems.size() != 0 && rankFocusTimeFragment.rankItems.get(0) != null;
                    if (!rankFocusTimeFragment.loadingMore && !headViewExist) {
                        rankFocusTimeFragment.loadingMore = true;
                        // Index 1 holds the first loaded user and 20 is subtracted from its rank,
                        // e.g. a first rank of 41 requests from 21.
                        int currentRank = rankFocusTimeFragment.rankItems.get(1).rank - 20;
                        final OkHttpClient.Builder okHttpClient = HttpClientHolder.newBuilder();
                        OkHttpClient okHttpCall = okHttpClient.build();
                        //设置Cookies

                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

                        String REST_URL = ServerUrlSwitcher.currentServerUrl + "v61/rank/getMonthRankUsers";
                        Request.Builder adapter = new Request.Builder();
                        adapter.url(REST_URL + "?rank=" + currentRank);
                        adapter.get();
                        // The response goes to RequestCallback kind 7 for this fragment.
                        okHttpCall.newCall(adapter.build()).enqueue(new RequestCallback(7, rankFocusTimeFragment));
                    }
                    break;

                case 0:
                    FocusTimeRankFragment focusTimeRankFragment = (FocusTimeRankFragment) fragment;
                    boolean headViewExistInRankListFragment = focusTimeRankFragment.rankList.size() != 0 && focusTimeRankFragment.rankList.get(0) != null;
                    if (!focusTimeRankFragment.loading && !headViewExistInRankListFragment) {
                        // The same rule applies here, e.g. a first user at rank 61 requests rank
                        // 41 from the pomodoro-time endpoint.
                        focusTimeRankFragment.loading = true;
                        //先取出原有的第一个
                        int currentRank = ((RankUser) focusTimeRankFragment.rankList.get(1)).rank - 20;
                        final OkHttpClient.Builder okHttpClient = HttpClientHolder.newBuilder();
                        OkHttpClient okHttpCall = okHttpClient.build();

                        //设置Cookies
                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                        String REST_URL = ServerUrlSwitcher.currentServerUrl + "v61/rank/getPomodoroTimeRankUsers";
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(REST_URL + "?rank=" + currentRank);
                        requestBuilder.get();
                        okHttpCall.newCall(requestBuilder.build()).enqueue(new MultiCallback(10, focusTimeRankFragment));
                    }
                    break;
                case 1:
                    ForestRankFragment forestRankFragment = (ForestRankFragment) fragment;
                    boolean headViewExistInForestRankList = forestRankFragment.rankUsers.size() != 0 && forestRankFragment.rankUsers.get(0) != null;
                    if (!forestRankFragment.isLoading && !headViewExistInForestRankList) {
                        forestRankFragment.isLoading = true;
                        // The forest list follows the same rule, using the getForestRankUsers
                        // endpoint.
                        int currentRank = ((RankUser) forestRankFragment.rankUsers.get(1)).rank - 20;
                        final OkHttpClient.Builder okHttpClient = HttpClientHolder.newBuilder();
                        OkHttpClient okHttpCall = okHttpClient.build();

                        //设置Cookies
                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                        String REST_URL = ServerUrlSwitcher.currentServerUrl + "v61/rank/getForestRankUsers";
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(REST_URL + "?rank=" + currentRank);
                        requestBuilder.get();
                        okHttpCall.newCall(requestBuilder.build()).enqueue(new EventClickListener(12, forestRankFragment));
                    }
                    break;
            }
        }
    }
}
