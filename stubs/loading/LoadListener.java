// Stand-in for an R8-merged library listener interface that app.focus.StatisticsHelper implements; none of its methods is called in the app.
package loading;

public interface LoadListener {
}
