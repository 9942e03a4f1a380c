/*
 * Orders FocusRecord objects by focusSeconds, largest first; both branches of the order switch
 * compare the same way, so every order value gives descending focus time.
 */
package app.report2;

import java.util.Comparator;

public final class ByValueDescComparator implements Comparator {

    public final int order;

    public ByValueDescComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (order) {
            case 0: {
                FocusRecord r0 = (FocusRecord) lhs;
                FocusRecord r1 = (FocusRecord) rhs;
                int val0 = r0.focusSeconds;
                int val1 = r1.focusSeconds;
                // Comparing val1 against val0 reverses the natural order: lhs 300 and rhs 120
                // gives a negative result, so the 300-second record sorts first.
                return (new Integer(val1)).compareTo(new Integer(val0));
            }
            default: {
                FocusRecord r0 = (FocusRecord) lhs;
                FocusRecord r1 = (FocusRecord) rhs;
                int val0 = r0.focusSeconds;
                int val1 = r1.focusSeconds;
                return (new Integer(val1)).compareTo(new Integer(val0));
            }
        }
    }
}
