/*
 * Volley success listener that reads the OrderInfo string from a JSON response and starts a new
 * thread running a d_2 built with this listener, 5 and that string. A null body is ignored.
 * Malformed JSON, or a missing OrderInfo key, which makes getString throw, is printed and no
 * thread starts.
 */
package app.ui;

import com.android.volley.Response;
import com.dallevia.settings.UpgradeActivity2;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderInfoResponseListener implements Response.Listener {
   public final UpgradeActivity2 activity;

   public OrderInfoResponseListener(UpgradeActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      String body = (String)response;
      int upgradeCode = UpgradeActivity2.REQUEST_CODE;
      if (body != null) {
         try {
            String orderInfo = (new JSONObject(body)).getString("OrderInfo");
            androidx.fragment.app.d_2 orderTask = new androidx.fragment.app.d_2(this, 5, orderInfo);
            Thread thread = new Thread(orderTask);
            thread.start();
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}
