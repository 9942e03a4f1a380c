/*
 * An immutable wrapper that holds a single TimeRange.
 */
package app.tree;

public final class Location {

  public final TimeRange range;


  public Location(TimeRange range) {
    this.range = range;
  }
}
