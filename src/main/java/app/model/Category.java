/*
 * Serializable grouping of a name, a key, a raw task list and one primary TaskRecord, where two
 * categories are equal when their key and name match ignoring case.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Category implements Serializable {
    public String name;
    public String key;
    public ArrayList tasks;
    public TaskRecord primaryTask;

    @Override
    public boolean equals(Object obj) {
        try {
            // A non-Category argument makes this cast throw; the catch prints the trace and the
            // method falls back to identity comparison.
            Category c2 = (Category) obj;
            return this.key.equalsIgnoreCase(c2.key) && this.name.equalsIgnoreCase(c2.name);
        } catch (ClassCastException c) {
            c.printStackTrace();
        }
        return super.equals(obj);
    }
}
