/*
 * Hands ForestRankFragment's rows to its adapter as a fresh shallow copy, then reports where the
 * new users landed: kind 0 for rows added at the end, any other kind for rows added from position
 * 0.
 */
package app.rank;

import org.json.JSONArray;

public final class RankInsertRunnable implements Runnable {

    public final JSONArray users;
    public final ForestRankFragment fragment;
    public final int kind;

    public RankInsertRunnable(ForestRankFragment forestrankfragment, JSONArray jsonarray, int i) {
        this.kind = i;
        fragment = forestrankfragment;
        users = jsonarray;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                RankAdapter rankadapter1 = fragment.rankAdapter;
                rankadapter1.rankList = new java.util.ArrayList<>(fragment.rankUsers);
                rankadapter1.notifyItemRangeInserted(0, users.length());
                break;

            case 0:
                RankAdapter rankadapter = fragment.rankAdapter;
                rankadapter.rankList = new java.util.ArrayList<>(fragment.rankUsers);
                // The new rows sit just before the trailing placeholder. With 12 rows and 5 users,
                // the range starts at 12 - 1 - 5 = 6 and covers positions 6 to 10, with position
                // 11 the placeholder.
                rankadapter.notifyItemRangeInserted(rankadapter.rankList.size() - 1 - users.length(), users.length());
                break;
        }
    }
}
