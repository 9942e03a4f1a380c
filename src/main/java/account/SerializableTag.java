/*
 * Serializable marker class with no fields and an empty constructor.
 */
package account;

import java.io.Serializable;

public final class SerializableTag implements Serializable {
	public SerializableTag() {
	}
}
