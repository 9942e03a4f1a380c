// Stand-in for a library marker interface in app.dallelia.ActionDispatcher's implements list (no member is called through it).
package handlers;

public interface ResultHandler {
}
