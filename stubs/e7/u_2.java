// Stand-in for Jackson's PropertyBasedCreator under its R8 name (e7.u_2): d builds the bean from the buffered creator properties.
package e7;

import o6.DeserializationContext;
import s6.ShareHolder;

public class u_2 {
    /**
     * This returns the buffered values as they are, whereas Jackson calls the creator to build the
     * bean.
     */
    public Object d(DeserializationContext context, ShareHolder buffer) {
        return buffer.values;
    }
}
