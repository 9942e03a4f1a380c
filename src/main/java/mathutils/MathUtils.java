package mathutils;

/**
 * Float helper R8 pulled out of a layout calculation.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** a * b / c + d: for example the distance from a centre to the middle of a run of a digits of width b (c = 2) past an offset d. */
    public static float scaleAndOffset(float a, float b, float c, float d) {
        // For example, 3, 10, 2, 5 gives 3 * 10 / 2 + 5 = 20.
        return a * b / c + d;
    }
}
