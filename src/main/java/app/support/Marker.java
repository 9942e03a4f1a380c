/*
 * Declares an empty interface with no methods.
 */
package app.support;

public interface Marker {

}
