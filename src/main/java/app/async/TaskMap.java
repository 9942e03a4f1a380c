/*
 * Raw HashMap subclass adding no members, so it behaves as a plain HashMap.
 */
package app.async;

import java.util.HashMap;

public final class TaskMap extends HashMap {
}
