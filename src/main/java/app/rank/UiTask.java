/*
 * Runs one small job chosen by taskId, with target holding the object that job works on. Many
 * cases update views of the rank, report, share-history and drawer screens. Others stop a sync
 * manager or a service, log, post a bus event, or serve as a poller's waiting loop. Some cases
 * chain: 9 writes the avatar file and then posts 8 to build the screen. Likewise, 7 posts 6 after
 * a delay and passes itself as target, so 6 reaches the dialog handler through it. Each taskId
 * must be paired with the target type that its case casts to.
 */
package app.rank;

import androidx.appcompat.app.AlertDialog;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;
import app.anim.FadeOutListener;
import app.api.Logger;
import util.ListUtils;
import app.connection.Event;
import dispatch.PriorityHeaderHolder;
import app.drag.AnimatorHolder;
import app.drawer.DrawerLayoutParams;
import app.drawer.DrawerState;
import app.group.ui.ScheduledTask;
import app.listener.CallbackRouter;
import app.net.Poller;
import app.report2.ChartEntry;
import app.report2.DialogButtonListener;
import app.report2.GanteAdapter;
import app.report2.GanteItemViewHolder;
import app.report2.ProjectRatio;
import app.report2.ProjectRatioAdapter;
import app.report2.ReportClickListener2;
import app.report2.ReportDialogBuilder;
import app.report2.ReportFragment;
import app.report2.ShareClickListener;
import app.report2.TaskReportFragment;
import app.report2.WebViewLayoutListener;
import app.service.ServiceHolder;
import app.service.SessionController;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.sync.SyncManager;
import app.ui.CheckedChangeListener2;
import app.ui.DialogClickHandler;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.report.GanteView;
import com.dallevia.report.PieChart;
import com.dallevia.report.ShowHistoryReportActivity;
import com.dallevia.task.CustomGridLayoutManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class UiTask implements Runnable {
    /**
     * Picks the branch of run and so fixes the type target must have, such as
     * ForestRankClickListener for 0 or SyncManager for 13. A mismatch ends in a
     * ClassCastException.
     */
    public final int taskId;
    public final Object target;


    /**
     * Runs on whatever thread executes it, so cases that touch views must be posted to the main
     * looper, as the shown callers do.
     */
    public final void run() {
        switch (this.taskId) {
            // Shows the rank fragment's loading bar. The click listener posts this just before
            // reloading the list from the start.
            case 0:
                ((ForestRankClickListener) this.target).owner.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
            // Empties the focus-time ranking and points the adapter at the emptied list, so old
            // rows vanish while progress shows.
            case 1: {
                RankFocusTimeFragment fragment = ((FragmentHolder) this.target).fragment;
                fragment.rankItems.clear();
                fragment.adapter.rankList = fragment.rankItems;
                fragment.adapter.notifyDataSetChanged();
                fragment.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            case 2:
                ((FragmentHolder) this.target).fragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                ((Carousel) this.target).mMotionLayout.setProgress(0.0f);
                throw null;
            // Gives one row's Gantt view the project list stored at that row's adapter position
            // and the entries carried by the holder. It then invalidates the view so it redraws
            // with them.
            case 4: {
                PriorityHeaderHolder holder = (PriorityHeaderHolder) this.target;
                GanteView view = ((GanteItemViewHolder) holder.holder).ganteView;
                ArrayList projects = ((ChartEntry) ((GanteAdapter) holder.adapter).items.get(holder.position)).projects;
                ArrayList entries = (ArrayList) holder.entries;
                view.projects = projects;
                view.entries = entries;
                view.invalidate();
                return;
            }
            // Fades the date text of kind-0 rows from opaque to clear over 200 ms. Rows with no
            // bound view holder, such as those off screen, return null and are skipped.
            case 5: {
                ReportFragment fragment = (ReportFragment) ((ScheduledTask) this.target).target;
                for (int i = 0; i < fragment.curveAdapter.items.size(); i++) {
                    RecyclerView.ViewHolder viewHolder = fragment.ganteRecyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && ((ChartEntry) fragment.curveAdapter.items.get(i)).kind == 0) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(((GanteItemViewHolder) viewHolder).dateText, "alpha", new float[]{1.0f, 0.0f});
                        animator.setDuration(200L);
                        animator.start();
                        animator.addListener(new FadeOutListener(1, viewHolder));
                    }
                }
                fragment.curveAdapter.collapsed = true;
                fragment.refreshTimer.cancel();
                fragment.refreshTimer = null;
                return;
            }
            // Reached through task 7's delayed post. Target is that task, whose own target is the
            // dialog handler, and the chain leads to the report fragment's calendar adapter.
            case 6:
                ((ReportClickListener2) ((DialogClickHandler) ((UiTask) this.target).target).owner).fragment.calendarAdapter.refresh();
                return;
            // Applies a goal from a dialog. The first element of the handler's int array fills the
            // goal button text, the chart reloads, and task 6 refreshes the calendar 500 ms later.
            case 7: {
                DialogClickHandler dialogClickHandler = (DialogClickHandler) this.target;
                ReportClickListener2 listner = (ReportClickListener2) dialogClickHandler.owner;
                listner.fragment.setGoalButton.setText(String.format((listner.fragment).getString(R.string.report_set_goal), Integer.valueOf(((int[]) dialogClickHandler.data)[0])));
                listner.fragment.loadChartData();
                // new Handler() binds to the current thread's looper, so the delayed refresh runs
                // on the thread that ran this task.
                Handler handler = new Handler();
                handler.postDelayed(new UiTask(6, this), 500L);
                return;
            }
            // Target is task 9, whose target is the activity. This case builds the toolbar, inset
            // padding, hide-name checkbox, share and save buttons, and the web view that renders
            // the report page.
            case 8: {
                ShowHistoryReportActivity history = (ShowHistoryReportActivity) ((UiTask) this.target).target;
                Toolbar toolbar = (Toolbar) history.findViewById(R.id.history_report_toolbar);
                toolbar.setNavigationIcon(R.drawable.back_gray);
                toolbar.setTitle(history.getString(R.string.report_history));

                history.setSupportActionBar(toolbar);
                toolbar.setNavigationOnClickListener(new ShareClickListener(history, 0));
                View rootView = history.findViewById(R.id.show_history_report_root);
                DateScreenUtils.applyStartEndPadding(toolbar);
                DateScreenUtils.setPaddingWithInsets(rootView, true);
                history.hideTaskNameCheckBox = (CheckBox) history.findViewById(R.id.hide_task_name);
                history.hideTaskNameCheckBox.setOnCheckedChangeListener(new CheckedChangeListener2(1, history));
                history.progressBar = (ProgressBar) history.findViewById(R.id.webViewProgressBar);
                history.shareNowButton = history.findViewById(R.id.share_now);
                history.saveNowButton = history.findViewById(R.id.save_now);
                // Scale for fitting an 800-wide page into the screen minus 32 dp. A 392 dp screen
                // gives 360 / 800 = 0.45, and each web view's layout listener receives it.
                float ratio = ((float) (DateScreenUtils.screenWidthDp() - 32)) / 800F;
                // The one-element array also fills the activity's webView field, so the loop below
                // configures that single view.
                history.webViews = new WebView[]{history.webView = (WebView) history.findViewById(R.id.web_view)};
                for (int i = 0; i < history.webViews.length; i++) {
                    WebView webView = history.webViews[i];
                    webView.setTag("" + i);
                    webView.setWebChromeClient(history.webChromeClient);
                    webView.setWebViewClient(history.webViewClient);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setAllowFileAccessFromFileURLs(true);
                    // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the local share page is read
                    // fresh each load.
                    webSettings.setCacheMode(2);
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    history.webViews[i].getViewTreeObserver().addOnGlobalLayoutListener(new WebViewLayoutListener(history, webView, ratio));
                    webView.setElevation(DateScreenUtils.dpToPx(history.getApplicationContext(), 4));
                    // shareType 0 loads the daily page for the report day. Types 1 and 2 share one
                    // page, with the report date moved to the start of that week or month. Any
                    // other value loads no page.
                    history.shareType = history.initialShareType;
                    if (history.shareType == 0) {
                        history.dailyDate = new Date(history.reportTime);
                        history.reportDate = history.dailyDate;
                        webView.loadUrl("file://" + history.getFilesDir().getAbsolutePath() + "/share/share-daily.html");
                    }
                    if (history.shareType == 1) {
                        history.weekStartDate = DateScreenUtils.startOfWeek(new Date(history.reportTime));
                        history.reportDate = history.weekStartDate;
                        webView.loadUrl("file://" + history.getFilesDir().getAbsolutePath() + "/share/share-wm.html");
                    }
                    if (history.shareType == 2) {
                        history.monthStartDate = DateScreenUtils.startOfMonth(new Date(history.reportTime));
                        history.reportDate = history.monthStartDate;
                        webView.loadUrl("file://" + history.getFilesDir().getAbsolutePath() + "/share/share-wm.html");
                    }
                }
                history.shareNowButton.setOnClickListener(new ShareClickListener(history, 1));
                history.saveNowButton.setOnClickListener(new ShareClickListener(history, 2));
                history.webView.setVisibility(View.INVISIBLE);
                history.webView.setVisibility(View.VISIBLE);
                return;
            }
            // Logs the share action and writes the user's avatar under the files directory. It
            // then posts task 8 with itself as target, so the screen is built only after the write
            // has been tried.
            case 9: {
                ShowHistoryReportActivity showHistoryReportActivity = (ShowHistoryReportActivity) this.target;
                ShowHistoryReportActivity.logAction(showHistoryReportActivity, "share");
                // An empty avatar string skips the image write, but the screen is still built.
                if (!UserSession.getInstance().getAvatar().equals("")) {

                    InputStream inputStream = null;
                    try {
                        // Only the text after the first comma of the avatar string, up to any
                        // second comma, is decoded as Base64.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Convert Base64 string into byte[]
                        byte[] decodedString = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), 0);
                        // decode the byte[]
                        Bitmap decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // The bitmap is re-encoded as PNG; PNG ignores the quality value of 100.
                        // The file written below is therefore PNG whatever the source format was.
                        decodeByte.compress(Bitmap.CompressFormat.PNG, 100, baos);

                        byte[] byteArrayImage = baos.toByteArray();
                        inputStream = new ByteArrayInputStream(byteArrayImage);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The PNG bytes are copied to share/img/portrait.png through a 1 KB
                        // buffer. An IOException is printed, and task 8 is still posted.
                        String targetPath = showHistoryReportActivity.getFilesDir().getAbsolutePath() + File.separator + "share/img/portrait.png";
                        File targetFile = new File(targetPath);
                        showHistoryReportActivity.getFilesDir().getAbsolutePath();
                        FileOutputStream outStream = new FileOutputStream(targetFile);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, length);
                        }
                        outStream.flush();
                        inputStream.close();
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                new Handler(Looper.getMainLooper()).post(new UiTask(8, this));
                return;
            }
            // Hides the share screen's progress bar and shows the report_share_saved toast.
            case 10: {
                ShowHistoryReportActivity showHistoryReportActivity2 = ((ShareClickListener) this.target).activity;
                showHistoryReportActivity2.progressBar.setVisibility(View.GONE);
                Toast.makeText(showHistoryReportActivity2, (CharSequence) showHistoryReportActivity2.getString(R.string.report_share_saved), Toast.LENGTH_SHORT).show();
                return;
            }
            // Shows a tip dialog using the report dialog builder's context. OK has no listener, so
            // pressing it only dismisses the dialog.
            case 11: {
                ReportDialogBuilder builder = ((DialogButtonListener) this.target).builder;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(builder.context);
                alertDialogBuilder.setTitle(builder.context.getString(R.string.task_guide_tip6_title));
                alertDialogBuilder.setMessage(builder.context.getString(R.string.task_guide_tip6_desc));
                alertDialogBuilder.setPositiveButton(builder.context.getString(R.string.OK), null);
                alertDialogBuilder.show();
                return;
            }
            // Fills the pie chart's slices from the given project ratios, then sets up the legend
            // list beneath it.
            case 12: {
                TaskRunnable taskRunnable = (TaskRunnable) this.target;
                TaskReportFragment fragment2 = (TaskReportFragment) taskRunnable.target;
                PieChart pieChartView = fragment2.pieChartView;
                ArrayList ratios = (ArrayList) taskRunnable.data;
                ArrayList slices = pieChartView.slices;
                // With no ratios the chart is cleared and laid out again, and the legend setup
                // below still runs with the empty list.
                if (ratios.size() == 0) {
                    slices.clear();
                    pieChartView.requestLayout();
                } else {
                    slices.clear();
                    slices.addAll(ratios);
                    // Each angle is a slice's share of 360. For example, values 3 and 1 give a
                    // total of 4 and angles of 270 and 90. A zero total would leave every angle
                    // NaN.
                    float total = 0.0f;
                    for (int i = 0; i < slices.size(); i++) {
                        total += ((ProjectRatio) slices.get(i)).value;
                    }
                    pieChartView.total = total;
                    // Angles are set on the shared slice objects, so sorting this copy leaves
                    // slices in input order unless sortEnabled sorts them too.
                    ArrayList sorted = new ArrayList<>(slices.size());
                    sorted.addAll(slices);
                    Collections.sort(sorted);
                    for (int i = sorted.size() - 1; i >= 0; i--) {
                        ProjectRatio slice = (ProjectRatio) sorted.get(i);
                        slice.angle = slice.value * 360.0f / total;
                    }
                    if (pieChartView.sortEnabled) {
                        Collections.sort(slices);
                    }
                    // Slices narrower than 18 degrees at the end are merged into an "other" slice
                    int sliceCount = slices.size();
                    float otherAngle = 0.0f;
                    // Checks the current last slice sliceCount - 1 times, so at least one slice
                    // always remains. For example, angles 300, 40, 12, 8 give other = 20 and leave
                    // 300, 40.
                    for (int i = 0; i < sliceCount - 1; i++) {
                        if (((ProjectRatio) ListUtils.getFromEnd(slices, 1)).angle < 18.0) {
                            otherAngle += ((ProjectRatio) ListUtils.getFromEnd(slices, 1)).angle;
                            slices.remove(slices.size() - 1);
                        }
                    }
                    if (otherAngle > 0.0f) {
                        String otherName = pieChartView.getContext().getString(R.string.report_task_other);
                        String color = (String) AppState.colorsHex.get(0);
                        // The value is rebuilt from the merged angle so it matches that angle's
                        // share of total. The slice uses the first entry of AppState.colorsHex.
                        ProjectRatio other = new ProjectRatio(otherName, otherAngle / 360.0f * total, color);
                        other.angle = otherAngle;
                        slices.add(other);
                    }
                    // Moves the first slice to just before the last one, so [A, B, C] becomes [B,
                    // A, C]. A lone slice is simply put back.
                    ProjectRatio first = (ProjectRatio) slices.get(0);
                    slices.remove(0);
                    if (slices.size() != 0) {
                        slices.add(slices.size() - 1, first);
                    } else {
                        slices.add(first);
                    }
                    pieChartView.requestLayout();
                }

                // Non-premium users never see the legend list, but it still gets a two-column grid
                // and an adapter.
                fragment2.taskRecyclerView = (RecyclerView) fragment2.rootView.findViewById(R.id.project_ratio_dsc_recycler_view);
                if (!UserSession.getInstance().isPremium()) {
                    fragment2.taskRecyclerView.setVisibility(View.GONE); //非会员下不展示
                }
                fragment2.taskRecyclerView.setLayoutManager(new CustomGridLayoutManager(2, LinearLayoutManager.VERTICAL));
                FragmentActivity activity = fragment2.getActivity();
                ProjectRatioAdapter projectRatioAdapter = new ProjectRatioAdapter();
                projectRatioAdapter.maxHours = 0.0f;
                projectRatioAdapter.activity = activity;
                projectRatioAdapter.items = ratios;
                // Sorting ratios in place also orders the adapter's items, since they are the same
                // list. maxHours becomes the sum of all their values.
                Collections.sort(ratios);
                ArrayList items = projectRatioAdapter.items;
                float itemsTotal = 0.0f;
                for (int i = 0; i < items.size(); i++) {
                    itemsTotal += ((ProjectRatio) items.get(i)).value;
                }
                projectRatioAdapter.maxHours = itemsTotal;
                fragment2.listAdapter = projectRatioAdapter;
                fragment2.taskRecyclerView.setAdapter(fragment2.listAdapter);
                fragment2.taskRecyclerView.computeVerticalScrollRange();

                // Counts legend rows in two columns, rounding up. Five ratios give 3 rows, so the
                // premium height grows from 455 to 455 + 3 * 48 = 599 dp. Other users get a fixed
                // 503 dp, one row's worth.
                int i = ratios.size() % 2 == 0 ? ratios.size() / 2 : ratios.size() / 2 + 1;
                if (UserSession.getInstance().isPremium()) {
                    DateScreenUtils.animateLayoutHeight(fragment2.ratioBaseView, DateScreenUtils.dpToPx(BaseApplication.context, 455), DateScreenUtils.dpToPx(BaseApplication.context, i * 48 + 455), 0L);
                } else {
                    DateScreenUtils.animateLayoutHeight(fragment2.ratioBaseView, DateScreenUtils.dpToPx(BaseApplication.context, 455), DateScreenUtils.dpToPx(BaseApplication.context, 503), 0L);
                }

                fragment2.taskRecyclerView.setNestedScrollingEnabled(false);
                return;
            }
            // The finally block clears started and stopping under the manager's lock, even when
            // detachAndStop throws.
            case 13:
                try {
                    SyncManager.detachAndStop((SyncManager) this.target);
                    return;
                } finally {
                    synchronized (((SyncManager) this.target).lock) {
                        ((SyncManager) this.target).started = false;
                        ((SyncManager) this.target).stopping = false;
                    }
                }
            case 14:
                ((AnimatorHolder) this.target).reset(0);
                return;
            case 15:
                ((ServiceHolder) this.target).stop();
                return;
            // Logs, prefixed with the logger's class name, that the service is disconnecting after
            // sign-out.
            case 16: {
                Logger logger = ((ServiceHolder) ((CallbackRouter) this.target).target).logger;
                logger.log(logger.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 17: {
                SessionController session = (SessionController) this.target;
                session.bus.post(new Event(4));
                return;
            }
            case 18:
                throw null;
            // Peeks the drawer on the side given by gravity, where 3 is Gravity.LEFT and 5 is
            // Gravity.RIGHT. A left drawer slides so that edgeSize pixels show: width 300 and edge
            // 20 give left -280. A right drawer slides to the layout width minus edgeSize.
            case 19: {
                DrawerState state = (DrawerState) this.target;
                DrawerLayout drawerLayout1 = state.drawerLayout;
                int edgeSize = state.dragHelper.edgeSize;
                int gravity = state.gravity;
                boolean leftEdge = gravity == 3;
                View view;
                int childLeft;
                if (leftEdge) {
                    view = state.findDrawerWithGravity(3);
                    childLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    view = state.findDrawerWithGravity(5);
                    childLeft = drawerLayout1.getWidth() - edgeSize;
                }
                // Slides only when the drawer is still further out than the peek position and its
                // lock mode is 0, LOCK_MODE_UNLOCKED.
                if (view != null && (leftEdge && view.getLeft() < childLeft || !leftEdge && view.getLeft() > childLeft)
                        && drawerLayout1.getDrawerLockMode(view) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) view.getLayoutParams();
                    state.dragHelper.smoothSlideViewTo(view, childLeft, view.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout1.invalidate();
                    // Any drawer on the opposite side is closed with animation.
                    View otherDrawer = state.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout1.closeDrawer(otherDrawer, true);
                    }
                    // Sends an ACTION_CANCEL event (action 3) to every child once, ending touches
                    // they were tracking. The flag stops it from being sent again.
                    if (!state.childrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent motionEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout1.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout1.getChildAt(i).dispatchTouchEvent(motionEvent);
                        }
                        motionEvent.recycle();
                        state.childrenCanceledTouch = true;
                    }
                }
                return;
            }
            // Waiting loop for the poller. nextDelay receives the current nanoTime. A result of -1
            // ends the loop, any other value not above zero loops again at once, and a positive
            // value is a wait in nanoseconds.
            default:
                while (true) {
                    long nextMonitorTick = ((Poller) this.target).nextDelay(System.nanoTime());
                    if (nextMonitorTick == -1L) {
                        return;
                    }
                    if (nextMonitorTick > 0L) {
                        // Splits the delay for Object.wait, so 2,500,000 ns becomes 2 ms plus
                        // 500,000 ns. The nanosecond part always stays below one million.
                        long millis = nextMonitorTick / 1000000L;
                        int nanos = (int) (nextMonitorTick - 1000000L * millis);
                        Poller poller = (Poller) this.target;
                        // wait needs the poller's monitor. A notify on the poller ends the wait
                        // early, and an interrupt is swallowed, so the loop just asks for the next
                        // delay.
                        synchronized (poller) {
                            try {
                                ((Poller) this.target).wait(millis, nanos);
                            } catch (InterruptedException e) {
                                // Host thread interrupted.
                            }
                        }
                    }
                }
        }
    }

    /**
     * Stores the branch and its target; nothing is checked until run casts the target.
     */
    public UiTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }
}
