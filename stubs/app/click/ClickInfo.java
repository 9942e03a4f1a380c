// Stand-in for a library click event payload as an unreached role (app.runner.DispatchRunnable 14) reads it.
package app.click;

public class ClickInfo {
}
