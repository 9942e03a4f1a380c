/*
 * Keeps a JSON array of excluded order ids in step with one row's checkbox. The listener is fixed
 * to a row position and reads that row's PurchaseToken from the owner's item list. It treats the
 * owner's extra value as the shared exclusion array. Unchecking the box appends the order id, and
 * checking it removes entries equal to that id.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final MultiTypeAdapter owner;
   public final int position;

   public CheckedChangeListener(MultiTypeAdapter owner, int position) {
      super();
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      MultiTypeAdapter owner = this.owner;
      // The position is captured at construction, so it must still index the same row when the
      // toggle arrives.
      PurchaseToken item = (PurchaseToken) ((ArrayList) owner.items).get(this.position);
      String orderId = item.orderId;
      JSONArray excluded = (JSONArray) owner.extra;
      // When the owner has no exclusion array, the toggle changes nothing.
      if (excluded != null) {
         if (!isChecked) {
            excluded.put(orderId);
         } else {
            for (int i = 0; i < excluded.length(); ++i) {
               try {
                  if (excluded.get(i).equals(item.orderId)) {
                     excluded.remove(i);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }

         Objects.toString(excluded);
      }

   }
}
