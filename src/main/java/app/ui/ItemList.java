/*
 * ArrayList subclass adding no members, so it behaves exactly like ArrayList.
 */
package app.ui;

import java.util.ArrayList;

public final class ItemList extends ArrayList {
}
