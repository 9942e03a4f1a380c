// Stand-in for lifecycle's CreationExtras.Empty: the shared extras with no keys.
package extras;

public final class EmptyExtras extends Extras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
