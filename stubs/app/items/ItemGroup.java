// Stand-in for a library's nested item group (a node with child items) used by a builder that keeps a stack of open groups.
package app.items;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public final List children = new ArrayList();
}
