/*
 * Immutable wrapper around a single int, fixed at construction.
 */
package account;

public final class IntValue {
	public final int value;
	public IntValue(int value) {
		this.value = value;
	}
}
