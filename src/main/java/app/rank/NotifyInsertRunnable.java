/*
 * Tells the fragment's list adapter about a batch of rows already added to rankItems: the adapter
 * gets a fresh copy of rankItems, then an insert range as long as the batch, at the end for kind 0
 * and at the top otherwise.
 */
package app.rank;

import org.json.JSONArray;

public final class NotifyInsertRunnable implements Runnable{

    public final int kind;

    public final RankFocusTimeFragment adapter;
    public final JSONArray jsonItems;

    public NotifyInsertRunnable(RankFocusTimeFragment _adapter, JSONArray _jsonItems, int _kind) {
        kind = _kind;
       adapter = _adapter;
        jsonItems = _jsonItems;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                adapter.adapter.rankList = new java.util.ArrayList<>(adapter.rankItems); // 获取全部List
                // With 30 rows and a batch of 10 the range starts at 30 - 1 - 10 = 19.
                adapter.adapter.notifyItemRangeInserted(adapter.rankItems.size() - 1 - jsonItems.length(), jsonItems.length());
                break;
            default:
                adapter.adapter.rankList = new java.util.ArrayList<>(adapter.rankItems);
                adapter.adapter.notifyItemRangeInserted(0, jsonItems.length());
                break;
        }
    }
}
