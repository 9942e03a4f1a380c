/*
 * Entry holding a name, a value and a color for a project ratio. Callers set angle after
 * construction.
 */
package app.report2;

public final class ProjectRatio implements Comparable {
    public final String name;
    public float angle;
    public final float value;
    public final String hexColor;

    public ProjectRatio(String str, float f, String str2) {
        this.name = str;
        this.value = f;
        this.hexColor = str2;
    }

    /**
     * Sorts by value in descending order, so 5 comes before 3. Equal values, or a NaN on either
     * side, compare as 0.
     */
    @Override
    public final int compareTo(Object obj) {
        float f = ((ProjectRatio) obj).value;
        if (this.value > f) {
            return -1;
        }
        return this.value < f ? 1 : 0;
    }
}
