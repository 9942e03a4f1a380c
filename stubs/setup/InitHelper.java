// Stand-in for a datatransport component created by a Dagger factory (an unreached library role of app.dallelia.ActionDispatcher).
package setup;

public class InitHelper {
}
