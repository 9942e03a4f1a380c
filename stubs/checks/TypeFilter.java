// Stand-in for a library type filter (accepts the values a network check may return) as app.dallelia.ActionDispatcher implements it.
package checks;

public interface TypeFilter {
    Boolean acceptsNetworkInfo(Object object);
}
