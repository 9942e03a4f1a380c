// Stand-in for a datatransport component created by a Dagger factory (an unreached library role of app.dallelia.ActionDispatcher).
package tasks;

public class TaskWrapper {
}
