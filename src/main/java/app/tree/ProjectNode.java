/*
 * An immutable tree node made of a PreDrawListener group, a raw list of children, a Location and a
 * title. The constructor stores every argument as given and does not check any of them.
 */
package app.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProjectNode {
  public static final int DEFAULT_DEPTH = 0;

  static {
    // Builds an empty list that is never stored.
    Collections.unmodifiableList(new ArrayList<>());
  }

  public final PreDrawListener group;
  public final List children;

  public final Location location;

  public final String title;


  public ProjectNode(
      PreDrawListener group,
      List children,
      Location location,
      String title) {
    this.group = group;
    this.children = children;
    this.location = location;
    this.title = title;
  }
}
