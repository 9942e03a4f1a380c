// Stand-in for the second argument type of the abstract library method app.timer.util.AppHelper.buildResult (an R8-merged library role); nothing in the app implements or calls it.
package request;

public class RequestOptions {
}
