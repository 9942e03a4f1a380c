/*
 * Renders server entries whose items are JSONObjects with a single key, the server address, mapped
 * to its measured delay. Each row shows a numbered title, the address, the delay colored by speed,
 * and a radio button checked when the address equals ServerUrlSwitcher.currentServerUrl. Clicks go
 * to a ViewClickHandler of type 6 that carries the entry's JSON.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

import app.collections.CrashLogger;
import app.support.ServerUrlSwitcher;

import java.util.List;

import org.json.JSONObject;

public final class ServerListAdapter extends ArrayAdapter {
  /**
   * The constructor does not set this, so it must be assigned before the first getView.
   */
  public int layoutId;

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
     JSONObject json = (JSONObject)getItem(i);
     // A recycled view is reused as it is; every label, color and check below is set again, so
     // values from its earlier row are overwritten.
     if (view == null) {
        view = LayoutInflater.from(getContext()).inflate(this.layoutId, viewGroup, false);
     }

     ((TextView)view.findViewById(R.id.server_item_title)).setText("Server " + (i + 1));
     TextView ipView = (TextView)view.findViewById(R.id.server_ip);

     try {
        // Only the object's first key is read; any failure here is logged and null is returned in
        // place of a row.
        ipView.setText(json.names().getString(0));
     } catch (Throwable e) {
        CrashLogger.log(e);
        return null;
     }

     TextView delayView = (TextView)view.findViewById(R.id.server_delay);

     try {
        long delay = json.getLong(json.names().getString(0));
        // Integer.MAX_VALUE marks a server that could not be reached
        if(delay == Integer.MAX_VALUE) {
           delayView.setText("Inaccessible");
           delayView.setTextColor(Color.RED);
        } else {
           delayView.setText(delay +  "ms");
           // Under 500 ms is green, so 120 shows green and 800 shows orange.
           if(delay < 500L)
              delayView.setTextColor(Color.GREEN);
           else
              delayView.setTextColor(Color.parseColor("#f39d37"));
        }
     } catch (Throwable e) {
        CrashLogger.log(e);
        return null;
     }

     RadioButton radioButton = (RadioButton)view.findViewById(R.id.server_item_radio);
     // The radio only displays the current choice; with clicking off, taps fall through to the
     // row's listener.
     radioButton.setClickable(false);
     radioButton.setChecked(false);

     try {
        ServerUrlSwitcher.getInstance();
        if (ServerUrlSwitcher.currentServerUrl.equals(json.names().getString(0))) {
           radioButton.setChecked(true);
        } else {
           radioButton.setChecked(false);
        }
     } catch (Throwable e) {
        CrashLogger.log(e);
        return null;
     }

     view.setOnClickListener(new ViewClickHandler(this, 6, json));
     return view;
  }

  public ServerListAdapter(Context context, int resource, List objects) {
     super(context, resource, objects);
  }
}
