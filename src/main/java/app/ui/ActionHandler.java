/*
 * Routes Android messages to one of several targets picked by mode at construction: payment and
 * authorization results for UpgradeActivity2 (mode 0), dialog button clicks and dismissals (mode
 * 1), a task re-posted to its activity's UI thread (mode 2), queued broadcasts delivered to
 * registered receivers (mode 3), and a view redraw (mode 4). The target field holds the object
 * that each mode casts to, so the constructor used must match the mode. Mode 2 is handled in
 * dispatchMessage, before any callback or handleMessage could run. Every other mode goes through
 * normal dispatch into handleMessage.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dallevia.settings.UpgradeActivity2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import broadcast.BroadcastHub;
import broadcast.ReceiverEntry;
import model.BroadcastRecord;
import tasks.ActivityTask;
import tasks.TaskRunnable;
import text.ResultParser;

public final class ActionHandler extends Handler {

    // selects which kind of target this handler serves
    public final int mode;

    /**
     * Cast per mode: UpgradeActivity2 for 0, a WeakReference to a DialogInterface for 1,
     * ActivityTask for 2, BroadcastHub for 3, View for 4.
     */
    public Object target;

    public ActionHandler(UpgradeActivity2 activity) {
        super();
        this.mode = 0;
        this.target = activity;
    }

    public ActionHandler() {
        super();
        this.mode = 1;
    }

    /**
     * The weak reference is dereferenced once here, so the view is held strongly from then on;
     * messages run on the main looper.
     */
    public ActionHandler(WeakReference weakReference) {
        super(Looper.getMainLooper());
        this.mode = 4;
        this.target = (View) weakReference.get();
    }

    /**
     * General form, taking any mode, target and looper; this is the only constructor that can
     * produce modes 2 and 3.
     */
    public ActionHandler(Object weakReference, Looper mainLooper, int i) {
        super(mainLooper);
        this.mode = i;
        this.target = weakReference;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Mode 2 takes every message and ignores its contents. It posts a TaskRunnable with code 1
        // onto the task's activity UI thread, and drops the message when that activity is null.
        switch (this.mode) {
            case 2:
                ActivityTask weakRef = (ActivityTask) this.target;
                Activity host = weakRef.activity;
                if (host != null) {
                    host.runOnUiThread(new TaskRunnable(weakRef, 1));
                }
                break;
            default:
                super.dispatchMessage(msg);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 0: {
                UpgradeActivity2 activity = (UpgradeActivity2) this.target;
                String resultStatus = null;
                Map<String, String> resultMap;
                // msg.what 1 carries a payment result map and 2 an authorization result map; other
                // codes do nothing.
                switch (msg.what) {
                    case 1:
                        resultMap = (Map) msg.obj;
                        if (resultMap != null) {
                            for (String key : resultMap.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    resultStatus = resultMap.get(key);
                                } else if (TextUtils.equals(key, "result")) {
                                    String result = resultMap.get(key);
                                } else if (TextUtils.equals(key, "memo")) {
                                    String memo = resultMap.get(key);
                                }
                            }
                        }

                        // Success needs resultStatus to equal the string 9000, and a null map
                        // leaves it null, so that case fails. Buttons are re-enabled on both
                        // branches so the user can try again.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                            activity.onPaymentSuccess();
                            activity.setButtonsEnabled(true);
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            activity.setButtonsEnabled(true);
                        }
                        break;
                    case 2:
                        resultMap = (Map) msg.obj;
                        String authCode;
                        String resultCode;
                        // A null map leaves both codes null, which leads to the failure toast
                        // showing authCode:null.
                        if (resultMap == null) {
                            resultCode = null;
                            authCode = null;
                        } else {
                            String result = null;
                            for (String key : resultMap.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    resultStatus = resultMap.get(key);
                                } else if (TextUtils.equals(key, "result")) {
                                    result = resultMap.get(key);
                                } else if (TextUtils.equals(key, "memo")) {
                                    String memo = resultMap.get(key);
                                }
                            }

                            authCode = null;
                            resultCode = null;
                            // The result string holds pairs joined by &. Each substring offset is
                            // the key length plus one separator character: auth_code has 9
                            // characters, so substring(10) of auth_code=abc gives abc, which is
                            // then passed to ResultParser.cleanValue.
                            for (String param : result.split("&")) {
                                if (param.startsWith("alipay_open_id")) {
                                    ResultParser.cleanValue(param.substring(15, param.length()));
                                } else if (param.startsWith("auth_code")) {
                                    authCode = ResultParser.cleanValue(param.substring(10, param.length()));
                                } else if (param.startsWith("result_code")) {
                                    resultCode = ResultParser.cleanValue(param.substring(12, param.length()));
                                }
                            }
                        }

                        // Success needs both resultStatus 9000 and result_code 200; the toast
                        // appends the auth code in either case.
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                            Toast.makeText(activity, "授权成功\n".concat("authCode:" + authCode), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "授权失败".concat("authCode:" + authCode), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
            }
            case 1:
                // Codes -3 to -1 forward a button click: obj is the listener, the dialog comes
                // from the target's weak reference, and the code itself is passed as the button
                // value. Code 1 dismisses the dialog carried in obj.
                switch (msg.what) {
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(
                                ((DialogInterface) ((WeakReference) this.target).get()), msg.what);
                        break;
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                }
                break;
            case 3:
                if (msg.what == 1) {
                    BroadcastHub receiver = (BroadcastHub) this.target;
                    // Drains pending broadcasts in rounds. Under the lock on the receivers
                    // collection it copies and clears the queue, then delivers outside the lock so
                    // receivers run unlocked. The loop repeats until a round finds the queue
                    // empty, then returns without calling the superclass.
                    while (true) {
                        int N;
                        BroadcastRecord[] arr;
                        synchronized (receiver.receivers) {
                            N = receiver.pendingBroadcasts.size();
                            if (N <= 0) {
                                return;
                            }
                            arr = new BroadcastRecord[N];
                            receiver.pendingBroadcasts.toArray(arr);
                            receiver.pendingBroadcasts.clear();
                        }

                        for (int i = 0; i < N; i++) {
                            BroadcastRecord r = arr[i];
                            int N2 = ((ArrayList) r.receivers).size();
                            for (int j = 0; j < N2; j++) {
                                ReceiverEntry entry = (ReceiverEntry) ((ArrayList) r.receivers).get(j);
                                // Entries flagged dead are skipped; each live receiver gets the
                                // hub's context and the record's intent.
                                if (!entry.dead) {
                                    entry.receiver.onReceive(receiver.context, (Intent) r.intent);
                                }
                            }
                        }
                    }
                }
                // Reached only for codes other than 1.
                super.handleMessage(msg);
                break;
            case 4:
                super.handleMessage(msg);
                // The redraw follows the default handling, and a null view is ignored.
                View view = (View) this.target;
                if (view != null) {
                    view.invalidate();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

}
