/*
 * An immutable pair of a name and a list of entries. The list is the raw type and is stored by
 * reference, so changes made by the caller still show through it.
 */
package app.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
  public static final int ROOT_ID = 0;

  static {
    // Builds an empty list that is never stored.
    Collections.unmodifiableList(new ArrayList<>());
  }

  public final List entries;

  public final String name;


  public NamedList(String name, List entries) {
    this.name = name;
    this.entries = entries;
  }
}
