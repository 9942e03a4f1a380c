// Stand-in for the gms listener registry key (identity key of a registered listener).
package listeners;

public class ListenerKey {
}
