// Stand-in for the argument arrays of Room's RoomSQLiteQuery (copied as a role of app.pomodoro.support.DispatchHolder): the SQL and, per bind position, its type (1 long, 2 double, 3 string, 4 blob, 5 null) and value.
package app.query;

public class BindArgs {
    public String sql;
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;

    public BindArgs(String sql, int capacity) {
        this.sql = sql;
        this.types = new int[capacity + 1];
        this.longs = new long[capacity + 1];
        this.doubles = new double[capacity + 1];
        this.strings = new String[capacity + 1];
        this.blobs = new byte[capacity + 1][];
    }
}
