/*
 * A multi-purpose helper whose two untyped slots, primary and secondary, mean something different
 * to each method; each method casts them to the types it needs, so it only works on an instance
 * built with matching objects. The constructors fill the slots: one wraps a WorkManager Room
 * database, one wraps a LauncherActivity, and the others take their objects or kind from the
 * caller. The methods cover querying work tags, sizing an extended floating action button,
 * applying the splash theme, saving edited task durations, storing the pomodoro interval,
 * returning from H5 payment and passing insets on. The kind tag is read only by toString.
 */
package app.ui3;

import com.dallevia.pomodoro.R;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.splashscreen.R.attr;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import app.UserSession;
import com.google.android.gms.tasks.Task;
import backend.ContextHolder;
import backend.ContextRegistry;
import backend.RegistryConfig;
import com.android.billingclient.api.QueryProductDetailsParams;
import common.Conditions;
import app.ui4.ActionDispatcher;
import app.pomodoro.support.DispatchHolder;
import inject.InstanceFactory;
import listeners.CompletionListener;
import listeners.ListenerKey;
import app.model.Subtask;
import app.model.Task2;
import com.google.android.material.internal.ViewUtils;
import com.alipay.sdk.util.H5PayResultModel;
import app.pomodoro.report.ReportManager;
import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;
import splash.SplashPreDrawListener;
import app.support.AppState;
import app.support.MainThreadExecutor;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import app.ui2.ItemMoveListener;
import app.ui2.TaskMenuCallbacks;
import app.web.H5WebViewClient;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alipay.sdk.app.H5PayCallback;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dallevia.alipay.H5PayActivity;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.LauncherActivity;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ViewHelper implements WheelPicker.OnItemSelectedListener, H5PayCallback, ItemMoveListener, InstanceFactory, OnApplyWindowInsetsListener, CompletionListener {
    /**
     * Set once by the constructor; toString treats kind 8 as an Insets pair and falls back to the
     * default for every other value.
     */
    public final int kind;

    /**
     * Each method casts this slot to the type it expects, so an instance built with other objects
     * fails with ClassCastException in that method.
     */
    public Object primary;
    public Object secondary;
    /** Kind 10 (Play Billing's product-query entry builder): the product id and type to query. */
    public String productId;
    public String productType;

    /**
     * Kind 0: primary holds the Room database, and secondary becomes an EntityAdapter built over
     * that same database.
     */
    public ViewHelper(WorkDatabase_Impl database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new EntityAdapter(database, 6);
        new SqlStatement(database, 20);
    }

    /**
     * Builds a Play Billing product entry with primary as the product id and secondary as the
     * product type; on a bad input it reports through Conditions.fail and returns null.
     */
    public QueryProductDetailsParams.Product createRequest() {
        // The first_party check runs before the null checks, so a type of "first_party" is
        // reported even when an id is set; calling equals on the literal is what keeps a null type
        // from failing here.
        if (!"first_party".equals((String) this.secondary)) {
            String str = (String) this.primary;
            if (str != null) {
                if (((String) this.secondary) != null) {

                    return QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType((String) this.secondary).build();
                }
                Conditions.fail("Product type must be provided.");

                return null;
            }
            Conditions.fail("Product id must be provided.");

            return null;
        }
        Conditions.fail("Serialized doc id must be provided for first party products.");

        return null;
    }

    /**
     * Combines the Context from primary's dispatcher target with a RegistryConfig made by the
     * nested factory in secondary to build a ContextRegistry.
     */
    @Override
    public Object newPresenter() {
        Context context = ((ContextHolder) ((ActionDispatcher) this.primary).target).context;
        Object resource = ((InstanceFactory) this.secondary).newPresenter();
        return new ContextRegistry(context, (RegistryConfig) resource);
    }

    /**
     * Returns the distinct tags stored for one work spec id; a null id is bound as SQL NULL, and
     * "= NULL" matches no row, so the result is an empty list.
     */
    public ArrayList getTagsForWorkSpec(String workSpecId) {
        RoomDatabase database = (WorkDatabase_Impl) this.primary;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Takes a pooled statement sized for one bind argument; the finally block hands it back
        // with release() after the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        // Room rejects a blocking query made inside a suspending transaction, so this check must
        // run before query().
        database.assertNotSuspendingTransaction();
        Cursor query = database.query(statement);
        try {
            // Sized from the row count, so the list needs no regrowth while rows are copied.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL tag column is kept as a null entry rather than skipped.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }

            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Fixed heights are returned as they are; 0 or WRAP_CONTENT (-2) use the measured height of
     * the view in primary's holder; MATCH_PARENT (-1) fills the parent's height.
     */
    public int computeHeight() {
        View view = (ExtendedFloatingActionButton) ((DispatchHolder) this.primary).value;
        ExtendedFloatingActionButton view2 = (ExtendedFloatingActionButton) this.secondary;

        int layoutHeight = view2.getLayoutParams().height;
        if (layoutHeight == -1) {
            if (!(view2.getParent() instanceof View)) {

                return view.getMeasuredHeight();
            }
            View parent = (View) view2.getParent();
            ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
            // A parent that wraps its content takes its height from its children, so filling it
            // would be circular; the measured height is used instead.
            if (parentLayoutParams != null && parentLayoutParams.height == -2) {

                return view.getMeasuredHeight();
            }
            int parentPaddingVertical = parent.getPaddingTop() + parent.getPaddingBottom();
            int layoutParamsMarginVertical = 0;
            if (view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                if (marginLayoutParams != null) {
                    layoutParamsMarginVertical = 0 + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
            }

            // Example: parent height 200, padding 8 top and 8 bottom, margins 4 and 4 give 200 - 8
            // - 16 = 176.
            return (parent.getHeight() - layoutParamsMarginVertical) - parentPaddingVertical;
        } else if (layoutHeight == 0 || layoutHeight == -2) {

            return view.getMeasuredHeight();
        } else {

            return layoutHeight;
        }
    }

    /**
     * Removes the key in primary from the report manager's delegate map; the Task argument is not
     * read.
     */
    @Override
    public void unregister(Task task) {
        ((Map) ((ReportManager) this.secondary).delegate).remove((ListenerKey) this.primary);
    }

    /**
     * Resolves the splash attributes one after another into one reused TypedValue, loads the
     * animated icon drawable when it resolves, and switches the activity to the post-splash theme.
     */
    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        LauncherActivity activity = (LauncherActivity) this.primary;
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            ContextCompat.getDrawable(activity, typedValue.resourceId);
        }
        theme.resolveAttribute(attr.splashScreenIconSize, typedValue, true);
        if (theme.resolveAttribute(attr.postSplashScreenTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            // A resource id of 0 means the attribute names no resource, so the current theme is
            // kept.
            if (resourceId != 0) {
                activity.setTheme(resourceId);
            }
        }
    }

    /**
     * Icon size plus the smaller horizontal padding on both sides; for example, paddings 16 and 12
     * with a 24 icon give 12 * 2 + 24 = 48.
     */
    public int getCollapsedSize() {

        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.secondary;
        return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
    }

    /**
     * Writes the two picked values into the task in primary as durationSeconds and
     * estimateMinutes, marks it unsynced, saves it, and refreshes the task list.
     */
    @Override
    public void onItemMove(int from, int to) {
        TaskActivity activity = ((TaskMenuCallbacks) this.secondary).activity;
        // Built before the task is changed, so updateItems receives the list as it was before the
        // edit.
        ArrayList oldTasks = activity.buildItemList(activity.taskItems);
        ((Task2) this.primary).durationSeconds = from;
        ((Task2) this.primary).estimateMinutes = to;
        ((Task2) this.primary).synced = false;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.saveTask((Task2) this.primary);
        ((TaskMenuCallbacks) this.secondary).activity.updateItems(oldTasks, true);
        CurrentTaskManager instance = Instances.instance;
        // Reschedule the running timer when the edited task is the one being timed
        if (!instance.isNone() && instance.currentTask.uuid.equals(((Task2) this.primary).uuid) && AppState.pomodoroFragment != null) {
            TimerService service = AppState.timerService;
            // Goes on only when a timer service exists and its state is 1.
            if (service != null && service.state == 1) {
                // refresh runs before currentTask and currentItem are read, so the values handed
                // to the executor are the refreshed ones.
                instance.refresh();
                TimerService service2 = AppState.timerService;
                if (service2 != null) {
                    Task2 task = instance.currentTask;
                    Subtask subTask = instance.currentItem;
                    ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new androidx.emoji2.text.l_2(service2, task, subTask, 1));
                }
                AppState.pomodoroFragment.refreshCurrentTask();
            }
        }
    }

    /**
     * Replaces the Conditions object that the LauncherActivity constructor put in secondary with
     * the caller's callback, then registers a pre-draw listener on the activity's content view.
     */
    public void attachPreDrawListener(Conditions onPreDrawListener) {
        this.secondary = onPreDrawListener;
        View content = ((LauncherActivity) this.primary).findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, content, 0));
    }

    /**
     * Wheel positions start at 0, so position 0 stores an interval of 1; the title then shows
     * getPomodoroMinutes() followed by the localized word for minutes.
     */
    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object itemData, int position) {
        UserSession session = UserSession.getInstance();
        ((PrefixedEditor) session.editor).putInt("PomodoroInterval", position + 1);
        ((PrefixedEditor) session.editor).apply();

        ((WheelPickerHolder2) this.primary).titleView.setText(UserSession.getInstance().getPomodoroMinutes() + " " + ((BaseActivity) ((MultiTypeAdapter) this.secondary).context).getString(R.string.minutes));
    }

    /**
     * Returns the raw layout width, which can be a negative constant such as -2 for WRAP_CONTENT
     * rather than a pixel size.
     */
    public int getExtendedWidth() {
        return ((ExtendedFloatingActionButton) this.secondary).getLayoutParams().width;
    }

    /**
     * TextUtils.isEmpty is true for both null and empty strings, so a result without a return URL
     * does nothing.
     */
    @Override
    public void onPayResult(H5PayResultModel result) {
        final String url = result.getReturnUrl();
        if (!TextUtils.isEmpty(url)) {
            final H5PayActivity h5PayActivity = (H5PayActivity) ((H5WebViewClient) this.secondary).target;
            // runOnUiThread runs the runnable at once when called on the UI thread and posts it
            // otherwise.
            h5PayActivity.runOnUiThread(new androidx.fragment.app.d_2(this, 10, url));
        }
    }

    /**
     * The listener gets a new copy of the stored starting padding on each pass, so changes it
     * makes never alter secondary for later inset passes.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewUtils.OnApplyWindowInsetsListener listener = (ViewUtils.OnApplyWindowInsetsListener) this.primary;
        ViewUtils.RelativePadding source = (ViewUtils.RelativePadding) this.secondary;
        ViewUtils.RelativePadding padding = new ViewUtils.RelativePadding(source);
        padding.start = source.start;
        padding.top = source.top;
        padding.end = source.end;
        padding.bottom = source.bottom;

        return listener.onApplyWindowInsets(view, insets, padding);
    }

    /**
     * Parent width minus its horizontal padding and this view's horizontal margins; without a View
     * parent, or when the parent wraps its content, the holder's measured width is used.
     */
    public int measureWidth() {
        DispatchHolder holder = (DispatchHolder) this.primary;
        View view = (ExtendedFloatingActionButton) this.secondary;
        if (!(view.getParent() instanceof View)) {

            return holder.measuredWidth();
        }
        View parent = (View) view.getParent();
        ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
        if (parentLayoutParams != null && parentLayoutParams.width == -2) {

            return holder.measuredWidth();
        }
        int paddingHorizontal = parent.getPaddingLeft() + parent.getPaddingRight();
        int layoutParamsMarginHorizontal = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (marginLayoutParams != null) {
                layoutParamsMarginHorizontal = 0 + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
        }

        // Example: parent width 360, padding 16 and 16, margins 8 and 8 give 360 - 16 - 32 = 312.
        return (parent.getWidth() - layoutParamsMarginHorizontal) - paddingHorizontal;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                Insets lower = (Insets) this.primary;
                Insets upper = (Insets) this.secondary;

                return "Bounds{lower=" + lower + " upper=" + upper + "}";
            default:

                return super.toString();
        }
    }

    /**
     * Always fills the full width; a height of 0 becomes WRAP_CONTENT (-2), and any other height
     * is kept.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        int layoutHeight = ((ExtendedFloatingActionButton) this.secondary).getLayoutParams().height;

        return new ViewGroup.LayoutParams(-1, layoutHeight == 0 ? -2 : layoutHeight);
    }

    /**
     * Stores the kind and both slots exactly as given; the boolean is not read.
     */
    public ViewHelper(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 6: primary is the launcher activity, and secondary starts as Conditions(10) until
     * attachPreDrawListener replaces it.
     */
    public ViewHelper(LauncherActivity activity) {
        this.kind = 6;
        this.primary = activity;
        this.secondary = new Conditions(10);
    }

    /**
     * Leaves both slots null, so only methods that do not read them, such as build, work on this
     * instance.
     */
    public ViewHelper(int kind) {
        this.kind = kind;
    }

    /** Kind 10: the product-query entry for productId / productType. */
    public platform.ProductItem build() {
        // Passes the fields as they are, so a field that was never set goes in as null.
        return new platform.ProductItem(productId, productType);
    }

    /**
     * Takes secondary before primary, the reverse of the four-argument constructor.
     */
    public ViewHelper(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }
}
