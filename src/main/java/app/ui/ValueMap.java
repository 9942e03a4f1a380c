/*
 * HashMap subclass adding no members, so it behaves exactly like HashMap.
 */
package app.ui;

import java.util.HashMap;

public final class ValueMap extends HashMap {
}
