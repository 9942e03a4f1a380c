// Stand-in for R8's int-enum helper (an unboxed enum's values()): values(n) gives the ordinals 1..n.
package util;

public final class IntEnums {
    private IntEnums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
