/*
 * An immutable pair of a long timestamp and an InitHelper payload.
 */
package app.tree;

public final class TimedItem {
  public final long timestamp;
  public final InitHelper payload;

  public TimedItem(long timestamp, InitHelper payload) {
    this.timestamp = timestamp;
    this.payload = payload;
  }
}
