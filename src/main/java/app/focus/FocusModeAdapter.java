/*
 * Fills the focus-mode picker list. Each entry of itemTypes is a type code that picks the row
 * layout, title, icon, permission text and the code handed to ModeClickListener. Type 0 inflates
 * the disable row and every other type inflates FocusModeViewHolder2. Binding checks the
 * usage-access, overlay and notification-listener grants on every bind, so rebinding after the
 * user returns from settings refreshes the counts. The row whose type equals selectedPosition is
 * highlighted. context is known only after the adapter is attached to a RecyclerView, and
 * openWhitelistDialog depends on it.
 */
package app.focus;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.PrivacyPolicyDialog;
import app.UserSession;
import app.core.AppDispatcher;
import app.dialog.BaseDialogFragment;
import androidx.constraintlayout.widget.ConstraintSet;
import app.support.DateScreenUtils;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import java.util.ArrayList;

public final class FocusModeAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to read strings and drawables, so it must be set before the list
     * creates holders.
     */
    public FragmentActivity activity;
    /**
     * Set from the RecyclerView in onAttachedToRecyclerView and null until then.
     */
    public Context context;

    /**
     * Holds a type code, not a list index, because onBindViewHolder compares it with values from
     * itemTypes.
     */
    public int selectedPosition;
    /**
     * Integer type codes, one per row. position indexes into it and its size is the row count.
     */
    public ArrayList itemTypes;
    public AppDispatcher dialogAction;

    /**
     * Shows a PrivacyPolicyDialog with a DailyGoalManager(0) presenter. Before showing, it sets
     * the shared static BaseDialogFragment.dialogStyle to 1, which any dialog reading that field
     * will see. The adapter must be attached and its context must be a ContextWrapper around a
     * FragmentActivity, or the casts or a null context throw.
     */
    public static void openWhitelistDialog(FocusModeAdapter adapter) {
        DailyGoalManager presenter = new DailyGoalManager(0);
        PrivacyPolicyDialog openDialog = new PrivacyPolicyDialog();
        BaseDialogFragment.dialogStyle = 1;
        openDialog.presenter = presenter;
        // A newly built dialog is not yet added, so this check passes here.
        if (!openDialog.isAdded()) {
            FragmentActivity activity = (FragmentActivity) ((ContextWrapper) adapter.context).getBaseContext();
            openDialog.show(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Asks AppOpsManager about the usage-stats op for this app's own uid. Only MODE_ALLOWED
     * counts, so a default or ignored mode reads as not granted. checkOpNoThrow returns a mode
     * instead of throwing.
     */
    private static boolean hasUsageStatsPermission(Context context) {
        return ((AppOpsManager) context.getSystemService("appops"))
                .checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    private static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * The secure setting lists the enabled listener components, or is null when there are none. A
     * substring match on the package name is taken as this app's listener being enabled.
     */
    private static boolean isNotificationServiceEnabled(Context context) {
        String packageName = context.getPackageName();
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(packageName);
    }

    /**
     * viewType is the row's code from getItemViewType, and only 0 uses the disable layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        if (viewType == 0) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_disable_focus_mode_item, parent, false);
            return new DisableFocusViewHolder(itemView);
        }

        // Widgets are looked up here once per holder rather than in its constructor. premiumFlag
        // is found only for these rows, so disable rows keep it null.
        FocusModeViewHolder2 holder = new FocusModeViewHolder2(itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_focus_mode_item, parent, false));
        holder.titleText = itemView.findViewById(R.id.title);
        holder.subtitleBaseView = itemView.findViewById(R.id.subtitle_base_view);
        holder.showListButton = itemView.findViewById(R.id.show_list_btn);
        holder.permissionDesc = itemView.findViewById(R.id.permission_desc);
        holder.noPermissionImage = itemView.findViewById(R.id.no_permission_image);
        holder.iconImage = itemView.findViewById(R.id.icon);
        holder.premiumFlag = itemView.findViewById(R.id.premium_flag);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Strings and drawables come from the activity field, while the permission checks below
        // use the application context.
        Context activity = this.activity;

        ArrayList itemTypes = this.itemTypes;
        // Unboxes the stored Integer, so the list must hold non-null Integers.
        int TYPE = (int)itemTypes.get(position);

        switch (TYPE) {
            // Flip-phone row. It has no subtitle, shows a premium badge for non-premium users, and
            // uses click code 3.
            case 3: {

                FocusModeViewHolder2 holder1 = (FocusModeViewHolder2) holder;
                TextView titleText = holder1.titleText;
                View subtitleBaseView = holder1.subtitleBaseView;
                ConstraintLayout baseView = holder1.baseView;

                titleText.setText(activity.getString(R.string.focus_mode_flip_phone));
                subtitleBaseView.setVisibility(View.GONE);
                holder1.iconImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.flip_phone));

                UserSession session = UserSession.getInstance();
                boolean isPremium = session.isPremium();

                if (isPremium) {
                    holder1.premiumFlag.setVisibility(View.GONE);
                }
                else {
                    holder1.premiumFlag.setVisibility(View.VISIBLE);
                }

                baseView.setOnClickListener(new ModeClickListener(this, position, 3));

                // pin the title to the top and bottom of the parent (id 0)
                ConstraintSet set = new ConstraintSet();
                set.clone(baseView);
                // The 18dp margins are converted to pixels for the screen's density.
                set.connect(titleText.getId(), 3, 0, 3, DateScreenUtils.dpToPx(activity, 18));
                set.connect(titleText.getId(), 4, 0, 4, DateScreenUtils.dpToPx(activity, 18));
                set.applyTo(baseView);
                break;
            }
            // Whitelist row that needs all three grants. When all are present the list button
            // shows; otherwise the button hides and the tip shows how many are granted. For
            // example, usage access and overlay without the listener gives 2/3. Its row click
            // passes code 1, not 2.
            case 2: {

                FocusModeViewHolder2 holder2 = (FocusModeViewHolder2) holder;
                TextView titleText = holder2.titleText;
                TextView permissionDesc = holder2.permissionDesc;
                View showListButton = holder2.showListButton;

                titleText.setText(activity.getString(R.string.settings_whitelist));

                if (hasUsageStatsPermission(BaseApplication.context) && canDrawOverlays(BaseApplication.context)
                        && isNotificationServiceEnabled(BaseApplication.context)) {
                    showListButton.setVisibility(View.VISIBLE);
                    permissionDesc.setVisibility(View.GONE);
                    holder2.noPermissionImage.setVisibility(View.GONE);
                }
                else {
                    showListButton.setVisibility(View.GONE);

                    int permissionCount = 0;

                    if (hasUsageStatsPermission(BaseApplication.context)) {
                        permissionCount += 1;
                    }

                    if (canDrawOverlays(BaseApplication.context)) {
                        permissionCount += 1;
                    }

                    if (isNotificationServiceEnabled(BaseApplication.context)) {
                        permissionCount += 1;
                    }

                    permissionDesc.setText(String.format(activity.getString(R.string.focus_mode_permission_tip), permissionCount + "/3"));
                }

                holder2.iconImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.block_app));

                UserSession session = UserSession.getInstance();
                boolean isPremium = session.isPremium();

                if (isPremium) {
                    holder2.premiumFlag.setVisibility(View.GONE);
                }
                else {
                    holder2.premiumFlag.setVisibility(View.VISIBLE);
                }

                holder2.baseView.setOnClickListener(new ModeClickListener(this, position, 1));
                // Settings code 0 belongs to the whitelist's list button, and the notification row
                // uses 1.
                showListButton.setOnClickListener(new SettingsClickListener(this, 0));
                break;
            }
            // Notification-blocking row that needs only the listener grant, so its tip reads 0/1.
            // Its row click uses code 2.
            case 5: {

                FocusModeViewHolder2 holder2 = (FocusModeViewHolder2) holder;
                TextView titleText = holder2.titleText;
                TextView permissionDesc = holder2.permissionDesc;
                View showListButton = holder2.showListButton;

                titleText.setText(activity.getString(R.string.focus_mode_disable_notification_apps));

                if (isNotificationServiceEnabled(BaseApplication.context)) {
                    showListButton.setVisibility(View.VISIBLE);
                    permissionDesc.setVisibility(View.GONE);
                    holder2.noPermissionImage.setVisibility(View.GONE);
                }
                else {
                    showListButton.setVisibility(View.GONE);

                    int permissionCount = 0;

                    if (isNotificationServiceEnabled(BaseApplication.context)) {
                        permissionCount += 1;
                    }

                    permissionDesc.setText(String.format(activity.getString(R.string.focus_mode_permission_tip), permissionCount + "/1"));
                }

                holder2.iconImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.block_notification));

                UserSession session = UserSession.getInstance();
                boolean isPremium = session.isPremium();

                if (isPremium) {
                    holder2.premiumFlag.setVisibility(View.GONE);
                }
                else {
                    holder2.premiumFlag.setVisibility(View.VISIBLE);
                }

                holder2.baseView.setOnClickListener(new ModeClickListener(this, position, 2));
                showListButton.setOnClickListener(new SettingsClickListener(this, 1));
                break;
            }
            // Forbid-exit row. It needs no grant, never shows the premium badge, centres its title
            // like the flip-phone row, and uses click code 4.
            case 4: {

                FocusModeViewHolder2 holder1 = (FocusModeViewHolder2) holder;
                TextView titleText = holder1.titleText;
                ConstraintLayout baseView = holder1.baseView;

                titleText.setText(activity.getString(R.string.focus_mode_forbid_exit));
                holder1.subtitleBaseView.setVisibility(View.GONE);
                holder1.iconImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.forbid_exit));
                holder1.premiumFlag.setVisibility(View.GONE);
                baseView.setOnClickListener(new ModeClickListener(this, position, 4));

                ConstraintSet set = new ConstraintSet();
                set.clone(baseView);
                set.connect(titleText.getId(), 3, 0, 3, DateScreenUtils.dpToPx(activity, 18));
                set.connect(titleText.getId(), 4, 0, 4, DateScreenUtils.dpToPx(activity, 18));
                set.applyTo(baseView);
                break;
            }
            // Lock-phone row that needs the overlay and listener grants, and uses click code 0.
            case 1: {

                FocusModeViewHolder2 holder1 = (FocusModeViewHolder2) holder;
                TextView titleText = holder1.titleText;
                TextView permissionDesc = holder1.permissionDesc;
                View showListButton = holder1.showListButton;
                ConstraintLayout baseView = holder1.baseView;

                titleText.setText(activity.getString(R.string.focus_mode_lock_phone));

                showListButton.setVisibility(View.GONE);
                // Default tip, replaced below whenever either grant is missing.
                permissionDesc.setText(String.format(activity.getString(R.string.focus_mode_permission_tip), "0/2"));

                holder1.iconImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.lock_phone));

                UserSession session = UserSession.getInstance();
                boolean isPremium = session.isPremium();

                if (isPremium) {
                    holder1.premiumFlag.setVisibility(View.GONE);
                }
                else {
                    holder1.premiumFlag.setVisibility(View.VISIBLE);
                }

                boolean noOverlayPermission = !canDrawOverlays(BaseApplication.context),
                        noNotificationServiceEnabled = !isNotificationServiceEnabled(BaseApplication.context);

                // When a grant is missing the tip counts the granted ones, so overlay alone gives
                // 1/2. showListButton stays hidden in both branches.
                if (noOverlayPermission || noNotificationServiceEnabled) {

                    showListButton.setVisibility(View.GONE);
                    int permissionCount = 0;

                    if (canDrawOverlays(BaseApplication.context)) {
                        permissionCount += 1;
                    }
                    if (isNotificationServiceEnabled(BaseApplication.context)) {
                        permissionCount += 1;
                    }
                    permissionDesc.setText(String.format(activity.getString(R.string.focus_mode_permission_tip), permissionCount + "/2"));
                }
                else { // 都有权限
                    // With both grants the subtitle is hidden and the title is pinned top and
                    // bottom, as in the flip-phone row.
                    holder1.subtitleBaseView.setVisibility(View.GONE);

                    ConstraintSet set = new ConstraintSet();
                    set.clone(baseView);
                    set.connect(titleText.getId(), 3, 0, 3, DateScreenUtils.dpToPx(activity, 18));
                    set.connect(titleText.getId(), 4, 0, 4, DateScreenUtils.dpToPx(activity, 18));
                    set.applyTo(baseView);
                }
                baseView.setOnClickListener(new ModeClickListener(this, position, 0));
                break;
            }
            // Any other type is treated as a disable row, which onCreateViewHolder builds for type
            // 0. Its click code is 5.
            default: {
                ((DisableFocusViewHolder) holder).baseView.setOnClickListener(new ModeClickListener(this, position, 5));
            }
        }

        // Applied after the per-type setup so that the selection styling overrides it. Every
        // holder here extends BaseFocusViewHolder.
        BaseFocusViewHolder holder3 =  (BaseFocusViewHolder) holder;

        // A selected row gets the selected background and the check flag, and its premium badge is
        // hidden even for non-premium users. The null check covers disable rows.
        if (((int) itemTypes.get(position)) == selectedPosition) {
            holder3.baseView.setBackgroundColor(ColorCompat.getColor(activity, R.color.bgTableItemSelected));
            holder3.selectedFlag.setVisibility(View.VISIBLE);
            if (holder3.premiumFlag != null) {
                holder3.premiumFlag.setVisibility(View.GONE);
            }
        }
        else {
            // Unselected rows reset the background and flag because holders are recycled. The
            // premium badge keeps whatever the type branch set.
            holder3.baseView.setBackgroundColor(ColorCompat.getColor(activity, R.color.bgMain));
            holder3.selectedFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stores the RecyclerView's context for openWhitelistDialog to use.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored code, so onCreateViewHolder gets the same value that onBindViewHolder
        // switches on.
        return (int) itemTypes.get(position);
    }

    @Override
    public int getItemCount() {
        ArrayList result = itemTypes;
        result.size();
        return result.size();
    }
}
