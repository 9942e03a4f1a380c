// Stand-in for an R8-merged library interface (menu lifecycle observer) that app.focus.StatisticsHelper implements; none of its methods is called in the app.
package lifecycle;

public interface MenuLifecycle {
}
