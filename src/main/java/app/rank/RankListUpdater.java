/*
 * Tells the RankAdapter which rows a page added, after pointing the adapter at the fragment's
 * rankList, and must run on the main thread. Kind 0 covers an append: for [null, r21..r60, null]
 * after 20 new users, the start is 42 - 1 - 20 = 21, so rows 21 to 40 (r41..r60) are inserted. Any
 * other kind inserts at row 0.
 */
package app.rank;

import org.json.JSONArray;

public final class RankListUpdater implements Runnable {

    public final int kind;
    public final FocusTimeRankFragment fragment;
    public final JSONArray data;

    public RankListUpdater(FocusTimeRankFragment fragment, final JSONArray data,final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {
        switch (kind) {
            case 0:
                RankAdapter rankAdapter = fragment.adapter;
                rankAdapter.rankList = fragment.rankList;
                rankAdapter.notifyItemRangeInserted(fragment.adapter.rankList.size() - 1 - this.data.length(), this.data.length());
                break;
            default:
                RankAdapter rankAdapter2 = fragment.adapter;
                rankAdapter2.rankList = fragment.rankList;
                rankAdapter2.notifyItemRangeInserted(0, this.data.length());
                break;
        }
    }
}
