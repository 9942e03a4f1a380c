/*
 * A list pre-filled with count empty FocusRecord lists, one for each index from 0 to count-1.
 */
package app.report2;

import java.util.ArrayList;

// 分桶
public final class BucketList extends ArrayList {

    public final int bucketCount;

    public BucketList(int count) {
        bucketCount = count;
        for(int i = 0; i < count; i++) {
            this.add(i, new ArrayList<FocusRecord>());
        }
    }
}
