/*
 * An immutable start and end pair. The constructor does not check that start comes before end.
 */
package app.tree;

public final class TimeRange {

  public final long start;

  public final long end;


  public TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
