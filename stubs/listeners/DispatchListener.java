// Stand-in for a library listener type kept in ActionDispatcher type 12's listener set (unreached library code).
package listeners;

public interface DispatchListener {
}
