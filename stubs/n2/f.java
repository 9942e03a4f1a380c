// Stand-in for WorkManager's constraint controller label function under its R8 name (b).
package n2;

public final class f {
    public static final Object b = null;

    private f() {}
}
