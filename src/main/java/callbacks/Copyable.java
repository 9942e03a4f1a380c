/*
 * Contract for objects that produce a Copyable copy of themselves.
 */
package callbacks;

public interface Copyable {
	public Copyable copy();
}
