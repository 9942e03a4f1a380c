/*
 * Lets the user pick one of six focus modes from a list. onCreateView first checks that the stored
 * mode still has the system grants it needs, and resets it to mode 0 if not. onResume then fills
 * the list with a FocusModeAdapter whose item types are 0 to 5 and whose selection starts at the
 * stored mode. The adapter reaches back to this dialog through an AppDispatcher, whose target is
 * this dialog, and ModeClickListener writes the chosen mode into currentMode. currentMode is
 * copied from the stored mode before the permission checks, so it can keep a mode that was just
 * reset to 0.
 */
package app.focus;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.UserSession;
import app.core.AppDispatcher;
import app.ui2.ActionClickListener;
import app.ui2.ToolbarClickListener;
import app.dialog.BaseDialogFragment;

public class FocusModeDialog extends BaseDialogFragment {
    /**
     * The mode chosen so far in this dialog. The list's click listeners change it; the stored mode
     * stays as it is here.
     */
    public int currentMode = 0;
    public RecyclerView modeList;
    public StatisticsHelper modeAdapter;

    public FocusModeDialog() {
    }

    public FocusModeDialog(int i, Activity activity) {
        super(i, activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume, so the selection shown after returning from a
        // permission or upgrade screen matches the stored mode again.
        modeList = (RecyclerView) this.rootView.findViewById(R.id.focus_mode_list);
        FragmentActivity activity = this.getActivity();
        int mode = UserSession.getInstance().getFocusMode();
        AppDispatcher dispatcher = new AppDispatcher(22, this);

        FocusModeAdapter modeAdapter = new FocusModeAdapter();
        // Item types equal their positions, so selecting position 3 also selects mode 3.
        List<Integer> modes = Arrays.asList(0, 1, 2, 3, 4, 5);
        modeAdapter.itemTypes = new ArrayList<>(modes);
        modeAdapter.activity = activity;
        modeAdapter.selectedPosition = mode;
        modeAdapter.dialogAction = dispatcher;

        modeList.setLayoutManager(new CustomLinearLayoutManager());
        modeList.setAdapter(modeAdapter);
        this.rootView.findViewById(R.id.base_view).setOnClickListener(new ToolbarClickListener( 9));
        ((Button) this.rootView.findViewById(R.id.btn_confirm)).setOnClickListener(new ActionClickListener(13, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added to the dialog, so it comes
        // before the layout is inflated.
        this.requireDialog().requestWindowFeature(1);
        this.requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.rootView = inflater.inflate(R.layout.focus_mode_dialog_layout, container, false);
        currentMode = UserSession.getInstance().getFocusMode();

        // Mode 2 keeps its place only if the usage-stats app operation is allowed and the app may
        // draw overlays.
        if (UserSession.getInstance().getFocusMode() == 2 ) {
            Context context = BaseApplication.context;
            AppOpsManager appOps = (AppOpsManager)
                    context.getSystemService(Context.APP_OPS_SERVICE);
            int flags = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            boolean  access = (flags == AppOpsManager.MODE_ALLOWED);

            if (access == false ||  !Settings.canDrawOverlays(BaseApplication.context)) {
                UserSession.getInstance().setFocusMode(0);
            }
        }

        // The system setting lists enabled notification listeners as one string, and a substring
        // test looks for this package in it. Here access is true when the setting is null or
        // doesn't name the package, so mode 1 is reset when that is so or when overlays aren't
        // allowed.
        if (UserSession.getInstance().getFocusMode() == 1) {
            Context context = BaseApplication.context;
            ContentResolver contentResolver = context.getContentResolver();
            String pkgName = context.getPackageName();
            final String flat = Settings.Secure.getString(contentResolver,
                    "enabled_notification_listeners");
            boolean access = true;

            if (flat != null) {
                access = (!flat.contains(pkgName));
            }

            if (access ||  !Settings.canDrawOverlays(BaseApplication.context)) {
                UserSession.getInstance().setFocusMode(0);
            }
        }

        // Mode 5 is checked in the same way as mode 1 but needs only the notification listener,
        // not the overlay grant.
        if (UserSession.getInstance().getFocusMode() == 5) {
            Context context = BaseApplication.context;
            ContentResolver contentResolver = context.getContentResolver();
            String pkgName = context.getPackageName();
            final String flat = Settings.Secure.getString(contentResolver,
                    "enabled_notification_listeners");
            boolean access = true;

            if (flat != null) {
                access = (!flat.contains(pkgName));
            }

            if (access) {
                UserSession.getInstance().setFocusMode(0);
            }
        }
        this.initDialog();
        return this.rootView;
    }

}
