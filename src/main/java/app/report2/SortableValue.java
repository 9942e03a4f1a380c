/*
 * Score with a weight and a label; compareTo orders by score descending, so sorting puts 9.5
 * before 2.0, and equal scores compare as 0 whatever the weight or label.
 */
package app.report2;

public final class SortableValue implements Comparable {

    public final double score;
    public final float weight;
    public final String label;

    public SortableValue(double score, float weight, String label) {
        this.score = score;
        this.weight = weight;
        this.label = label;
    }

    @Override
    public int compareTo(Object o) {
        double other = ((SortableValue) o).score;
        if (score > other) {
            return -1;
        } else if (score < other) {
            return 1;
        } else {
            return 0;
        }
    }
}
