/*
 * Labelled score whose compareTo puts higher scores first, so 5 sorts before 3 and equal scores
 * return 0; weight is mutable and ignored by the comparison.
 */
package app.report;

public final class ScoredItem implements Comparable {

    public final float score;

    public float weight;

    public final String label;

    public ScoredItem(String str, float f) {
        this.score = f;
        this.label = str;
    }

    @Override
    public final int compareTo(Object obj) {
        float f = ((ScoredItem) obj).score;
        if (this.score > f) {
            return -1;
        }
        if (this.score < f) {
            return 1;
        }
        return 0;
    }
}
