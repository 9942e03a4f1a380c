// Stand-in for the R8 int-enum helpers of Firebase Installations' RegistrationStatus: values(n) = 1..n, statusName(value) = its ordinal.
package solver;

public final class Strings {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int statusName(int value) {
        return value - 1;
    }
}
