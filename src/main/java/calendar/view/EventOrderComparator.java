/*
 * Orders two kinds of items, chosen by sortType. With 0 it compares EventEntry objects for a
 * WeekView: by start time, then end time, and a flagged event that overlaps the other one sorts
 * after it. With any other value it compares MaterialButtons of a MaterialButtonToggleGroup: by
 * checked state, then pressed state, then child index. The view field must be the WeekView or the
 * toggle group to match, because each branch casts it.
 */
package calendar.view;

import android.view.View;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class EventOrderComparator implements Comparator {
    public final View view;
    public final int sortType;

    public EventOrderComparator(View view, int sortType) {
        this.sortType = sortType;
        this.view = view;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.sortType) {
            case 0:
                // Sort by start time, then end time; flagged events that overlap another go behind it.
                EventEntry a = (EventEntry) o1;
                EventEntry b = (EventEntry) o2;
                long startMillis = a.event.startTime.getTimeInMillis();
                long startMillis2 = b.event.startTime.getTimeInMillis();
                long endMillis = a.event.endTime.getTimeInMillis();
                long endMillis2 = b.event.endTime.getTimeInMillis();
                // An entry whose event id contains this view string is treated as flagged, the
                // same as an overlay event.
                String str = ((WeekView) this.view).b1;
                int compare = Long.compare(startMillis, startMillis2);


                if (compare == 0) {
                    compare = Long.compare(endMillis, endMillis2);
                }
                // a overlaps b when a ends inside b, starts inside b, or covers b entirely, with
                // equal spans included. E.g. flagged a 10:00–11:00 and unflagged b 10:30–12:00
                // give aBehind true and bBehind false, so compare returns 1 and a sorts after b
                // even though it starts earlier.
                boolean aBehind = (a.event.overlay || a.event.id.contains(str)) && ((endMillis > startMillis2 && endMillis < endMillis2) || (startMillis > startMillis2 && startMillis < endMillis2) || (endMillis >= endMillis2 && startMillis <= startMillis2));
                // The same rule for b sorts it after a; if both apply, the time order is kept.
                boolean bBehind = (b.event.overlay || b.event.id.contains(str)) && ((endMillis2 > startMillis && endMillis2 < endMillis) || (startMillis2 > startMillis && startMillis2 < endMillis) || (endMillis2 >= endMillis && startMillis2 <= startMillis));
                if (aBehind != bBehind) {
                    compare = aBehind ? 1 : -1;
                }
                return compare;
            default:
                MaterialButton materialButton = (MaterialButton) o1;
                MaterialButton materialButton2 = (MaterialButton) o2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) view;
                // Boolean ordering puts false before true, so unchecked buttons come first, then
                // unpressed ones; remaining ties fall back to position in the group.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
        }
    }
}
