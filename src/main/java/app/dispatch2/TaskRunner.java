/*
 * Runs one of many small jobs chosen by an integer kind, each reading its input from the single
 * target object and casting it to the type that branch expects. Several branches reschedule this
 * same runner through a handler or a view's postDelayed, turning it into a periodic loop for
 * scroll redraws, tick animations and wave drawing. Others drive the measurement service: one
 * moves it into the background state and one builds and starts its upload components in a fixed
 * order. The remaining branches reset the new-task form, decode and play looping audio, and
 * forward pomodoro and fullscreen clock actions to the shared fragment and activity held in
 * AppState.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.ConfirmDialogAction;
import app.ui.MainListAdapter;
import app.ui.ViewClickHandler;
import app.newtask.DispatchRunnable;
import app.callbacks.SaveCallback;
import com.google.android.gms.common.internal.Preconditions;
import app.clock.ClockClickListener;
import app.clock.FullscreenGuard;
import app.timer.util.DeviceInfo;
import androidx.appcompat.app.AlertDialog;
import app.pomodoro.support.DispatchHolder;
import compat.DrawableUtils;
import app.collections.CrashLogger;
import app.compat.MultiHolder;
import app.ui2.MultiTypeListAdapter;
import app.model.Project;
import app.focus.AudioDecoder;
import app.focus.TaskSelectorDialog;
import app.focus.PomodoroAnimationListener;
import app.focus.PomodoroClickListener;
import app.focus.ProjectListFragment;
import app.pomodoro.TickMark;
import app.focus.WaveAnimator;
import app.focus.WaveOffsetCalculator;
import app.focus.WaveState;
import app.pomodoro.report.ReportManager;
import app.group.ui.ScheduledTask;
import app.UserSession;
import app.support.AppUtils;
import app.support.DateScreenUtils;
import app.support.Preferences;
import app.support.TaskStatistics;

import com.dallevia.common.BaseApplication;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.ClassicalTimerView;
import com.dallevia.pomodoro.LineWaveView;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.RandomWave;
import com.dallevia.pomodoro.StateliteWaveView;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.TimerView;
import com.dallevia.pomodoro.WaveView;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;
import com.dallevia.project.ProjectActivity;
import com.yanzhenjie.recyclerview.swipe.widget.StickyNestedScrollView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch run() takes. It is fixed at construction, and the target must be of the
     * type that branch casts to, or run() throws ClassCastException.
     */
    public final int kind;

    /**
     * Input for the chosen branch, such as a view, listener, fragment holder or action string. The
     * looping branches repost the same runner with the same target.
     */
    public final Object target;

    /**
     * Always selects branch 1, which builds and starts the components of the given holder.
     */
    public TaskRunner(DiagnosticsHolder diagnosticsHolder, DeviceInfo deviceInfo) {
        this.kind = 1;
        this.target = diagnosticsHolder;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActionRunnable actionRunnable = (ActionRunnable) target;
                MultiHolder appMeasurementManager = actionRunnable.host;

                long delayMillis = actionRunnable.delayMillis;
                long intervalMillis = actionRunnable.intervalMillis;

                ((MainHandlerManager) appMeasurementManager.extra).checkThread();
                MainHandlerManager manager = (MainHandlerManager) appMeasurementManager.extra;
                SyncResponseHandler tracker = manager.engagement;
                AppMeasurementCore testHelper = (AppMeasurementCore) manager.core;

                Logger logger = testHelper.logger;
                AppMeasurementCore.ensureLoggerReady(logger);
                logger.verbose.log("Application going to the background");
                EventStorage storage = testHelper.storage;
                AppMeasurementCore.ensureStorageReady(storage);
                storage.backgroundFlag.set(true);

                Bundle bundle = new Bundle();
                // Only when the config reports disabled are the engagement timer cancelled and
                // engagement recorded with intervalMillis. In every case the event below is still
                // logged.
                if (!testHelper.config.isEnabled()) {
                    ((DelayedTask) tracker.timer).cancel();
                    tracker.recordEngagement(false, false, intervalMillis);
                }

                EventDispatcher recorder = testHelper.eventDispatcher;
                AppMeasurementCore.ensureRecorderReady(recorder);
                // The empty bundle is logged as event "_ab" with origin "auto", with delayMillis
                // passed as the first argument.
                recorder.logEvent(delayMillis, bundle, "auto", "_ab");
                return;
            }
            case 1: {
                DiagnosticsHolder testHelper2 = (DiagnosticsHolder) target;

                // Components are created, initialized and stored on the holder in this order:
                // referrer helper, database, config source, settings, queue, filter, upload
                // scheduler, monitor. Reordering changes which holder fields are already set when
                // each initialize() runs.
                testHelper2.scheduler().checkThread();

                testHelper2.referrerHelper = new ReferrerHelper(testHelper2);
                EventDatabase viewHolder = new EventDatabase(testHelper2);
                viewHolder.initialize();
                testHelper2.database = viewHolder;
                MeasurementConfig registry = testHelper2.config();
                DataSource dataSource = testHelper2.dataSource;
                // checkNotNull throws on a null dataSource, so setup stops here before the
                // settings and upload components exist.
                Preconditions.checkNotNull(dataSource);
                registry.source = dataSource;
                SettingsComponent settingsComponent = new SettingsComponent(testHelper2);
                settingsComponent.initialize();
                testHelper2.settingsComponent = settingsComponent;
                QueueComponent queueComponent = new QueueComponent(testHelper2);
                queueComponent.initialize();
                testHelper2.queueComponent = queueComponent;
                FilterComponent filterComponent = new FilterComponent(testHelper2, 1);
                filterComponent.initialize();
                testHelper2.filterComponent = filterComponent;
                UploadScheduler uploadScheduler = new UploadScheduler(testHelper2);
                uploadScheduler.initialize();
                testHelper2.uploadScheduler = uploadScheduler;
                testHelper2.uploadMonitor = new UploadMonitor(testHelper2);

                // The two counters are compared only to log a warning. A mismatch does not stop
                // setup, and initialized is still set to true.
                if (testHelper2.componentsStarted != testHelper2.componentsInitialized) {
                    testHelper2.logger().warn.log(testHelper2.componentsStarted, "Not all upload components initialized", testHelper2.componentsInitialized);
                }

                testHelper2.initialized = true;

                testHelper2.scheduler().checkThread();

                viewHolder = testHelper2.database;
                DiagnosticsHolder.checkComponent(viewHolder);
                viewHolder.onReady();
                // A stored first-run time of 0 means none was saved yet, so the current wall-clock
                // time is stored once and later runs keep that first value.
                if (testHelper2.settingsComponent.firstRunTime.get() == 0) {
                    LongStorage LongStorage = testHelper2.settingsComponent.firstRunTime;
                    testHelper2.clock().getClass();
                    LongStorage.set(System.currentTimeMillis());
                }
                // start() runs only after the database has been told it is ready and the first-run
                // time exists.
                testHelper2.start();
                return;
            }
            case 2: {
                NewTaskActivity instance = (NewTaskActivity) (((SaveCallback) target).activity);
                // With finishOnSave the activity closes. Otherwise the form is cleared in place so
                // another task can be entered.
                if (((SaveCallback) target).finishOnSave) {
                    instance.finish();
                } else {
                    instance.titleInput.setText("");
                    instance.pomodoroNum = 0;
                    // The scroll direction flips in right-to-left layouts. With i equal to 1 the
                    // calls are scrollBy(-10000, 0) and scrollBy(-1000000, 0); with -1 in RTL the
                    // offsets become positive. The large amounts scroll both lists toward their
                    // start edge.
                    int i = DateScreenUtils.isRtlLayout() ? -1 : 1;
                    instance.pomodoroNumList.scrollBy(-10000 * i, 0);
                    instance.pomodoroNumIndicator.scrollBy(i * -1000000, 0);
                    instance.selectedIndex = -1;
                    instance.priority = 0;
                    instance.priorityIcon.setImageResource(R.drawable.task_priority_none_small);
                    instance.selectedTags.clear();
                    instance.tagIcon.setImageDrawable(DrawableUtils.getDrawable(instance, R.drawable.new_task_project_tag));

                    Project projectIncludingDummy = instance.project;
                    // The current project sets the defaults. Type 3000 preselects its uuid as a
                    // tag and shows the active tag icon, while types 5001, 5002 and 5003 set
                    // priority 1, 2 and 3 with matching icons. Any other type keeps priority 0.
                    if (projectIncludingDummy != null) {
                        try {
                            int projectType = projectIncludingDummy.type;
                            if (projectType != 3000) {
                                switch (projectType) {
                                    case 5001:
                                        instance.priority = 1;
                                        instance.priorityIcon.setImageDrawable(DrawableUtils.getDrawable(instance, R.drawable.task_priority_low_small));
                                        break;
                                    case 5002:
                                        instance.priority = 2;
                                        instance.priorityIcon.setImageDrawable(DrawableUtils.getDrawable(instance, R.drawable.task_priority_medium_small));
                                        break;
                                    case 5003:
                                        instance.priority = 3;
                                        instance.priorityIcon.setImageDrawable(DrawableUtils.getDrawable(instance, R.drawable.task_priority_high_small));
                                        break;
                                }
                            } else {
                                instance.selectedTags.add(instance.project.uuid);

                                instance.tagIcon.setImageDrawable(DrawableUtils.getDrawable(instance, R.drawable.new_task_project_tag_active));
                            }
                        }catch (Throwable th){}
                    }

                    int mode = instance.mode;
                    // Only modes 0 and 4 get a fresh random task uuid; other modes keep the
                    // existing taskUuid.
                    if (mode == 0 || mode == 4) {
                        instance.taskUuid = UUID.randomUUID().toString();
                    }

                    // The save button is enabled again so the cleared form can be saved.
                    instance.saveButton.setEnabled(true);
                }
                return;
            }
            case 3: {
                StickyNestedScrollView scrollView = (StickyNestedScrollView) target;

                // When W is null nothing is invalidated, but the runner is still reposted below.
                if (scrollView.W != null) {
                    float scrollY = (float) scrollView.getScrollY();
                    int left = scrollView.z(scrollView.W); //get left
                    View view = scrollView.W;
                    int bottom = view.getBottom();
                    // Walks up the parent chain until it reaches the scroll view's first child,
                    // adding each ancestor's getBottom to the view's own. The result is the sum of
                    // bottoms along that chain.
                    while (view.getParent() != null && view.getParent() != scrollView.getChildAt(0)) {
                        view = (View) view.getParent();
                        bottom += view.getBottom();
                    }
                    int right = scrollView.A(scrollView.W); //get right
                    int height = scrollView.W.getHeight();
                    // The region's last value is the scroll offset plus the view height plus a0,
                    // summed as floats and truncated to int. For example, scrollY 120, height 48
                    // and a0 10 give 178.
                    scrollView.invalidate(left, bottom, right, (int) (scrollY + ((float) height) + ((float) scrollView.a0)));
                }
                // The runner reposts itself every 16 ms regardless of W, so this redraw repeats
                // about once per frame for as long as the callback stays posted.
                scrollView.postDelayed(this, 16);
                

                return;
            }
            case 4:
                try {
                    // Any exception from the upload is handed to CrashLogger so it does not escape
                    // run().
                    ReportManager.uploadLogs((ReportManager) target);
                } catch (Exception e) {
                    CrashLogger.log(e);
                }
                return;
            case 5: {
                AudioDecoder audioDecoder = (AudioDecoder) target;
                try {
                    // The input and output buffer arrays are fetched once. The output array is
                    // fetched again only when dequeue returns -3.
                    ByteBuffer[] inputBuffers = audioDecoder.decoder.getInputBuffers();
                    ByteBuffer[] outputBuffers = audioDecoder.decoder.getOutputBuffers();
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // The minimum buffer size uses the same rate, channel and encoding values
                    // passed to the AudioTrack below, so the track is created with exactly that
                    // minimum.
                    int minBufferSize = AudioTrack.getMinBufferSize(audioDecoder.sampleRate, 12, 2);

                    AudioTrack audioTrack = new AudioTrack(3, audioDecoder.sampleRate, 12, 2, minBufferSize, 1);
                    try {
                        // If play() throws IllegalStateException, the branch returns before
                        // anything is decoded.
                        audioTrack.play();
                    } catch (IllegalStateException e2) {
                        e2.getLocalizedMessage();
                        return;
                    }
                    // Decoding continues until paused is set or an output buffer carries flag bit
                    // 4. Each pass feeds at most one input buffer and drains at most one output
                    // buffer, each with a 1000 microsecond timeout.
                    while (!audioDecoder.paused) {
                        int dequeueInputBuffer = audioDecoder.decoder.dequeueInputBuffer(1000);
                        if (dequeueInputBuffer >= 0) {
                            ByteBuffer inputBuffer = inputBuffers[dequeueInputBuffer];
                            int readSampleData = audioDecoder.extractor.readSampleData(inputBuffer, 0);
                            // seekTo takes microseconds, so at end of stream playback restarts 0.1
                            // s in rather than at zero. The newly read sample is queued in the
                            // same pass.
                            if (readSampleData < 0) {
                                // End of stream: loop back near the start
                                audioDecoder.extractor.seekTo(100000, 0);
                                readSampleData = audioDecoder.extractor.readSampleData(inputBuffer, 0);
                                audioDecoder.decoder.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, audioDecoder.extractor.getSampleTime(), 0);
                                audioDecoder.extractor.advance();
                            } else {
                                audioDecoder.decoder.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, audioDecoder.extractor.getSampleTime(), 0);
                                audioDecoder.extractor.advance();
                            }
                            int dequeueOutputBuffer = audioDecoder.decoder.dequeueOutputBuffer(bufferInfo, 1000);
                            // -3 refetches the output buffer array, -2 applies the new output
                            // format's sample-rate to the track, and -1 leaves nothing to drain.
                            // Any other value is a buffer index whose bytes are copied, written to
                            // the track and released.
                            if (dequeueOutputBuffer != -3) {
                                if (dequeueOutputBuffer != -2) {
                                    if (dequeueOutputBuffer != -1) {
                                        ByteBuffer outputBuffer = outputBuffers[dequeueOutputBuffer];
                                        byte[] chunk = new byte[bufferInfo.size];
                                        outputBuffer.get(chunk);
                                        ((Buffer) outputBuffer).clear();
                                        audioTrack.write(chunk, bufferInfo.offset, bufferInfo.offset + bufferInfo.size);
                                        // Volume is reapplied after every write, so a change to
                                        // volume takes effect on the next decoded chunk.
                                        audioTrack.setVolume(audioDecoder.volume);
                                        audioDecoder.decoder.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    }
                                } else {
                                    MediaFormat outputFormat = audioDecoder.decoder.getOutputFormat();
                                    Objects.toString(outputFormat);
                                    audioTrack.setPlaybackRate(outputFormat.getInteger("sample-rate"));
                                }
                            } else {
                                outputBuffers = audioDecoder.decoder.getOutputBuffers();
                            }
                            if ((bufferInfo.flags & 4) != 0) {
                                break;
                            }
                        }
                    }
                    // Once the loop ends, the decoder and extractor are released and set to null,
                    // and then the track is stopped and released.
                    audioDecoder.decoder.stop();
                    audioDecoder.decoder.release();
                    audioDecoder.decoder = null;
                    audioDecoder.extractor.release();
                    audioDecoder.extractor = null;
                    audioTrack.stop();
                    audioTrack.release();
                } catch (Exception e) {

                }
                return;
            }
            case 6: {
                ClassicalTimerView clockView = (ClassicalTimerView) target;
                // pendingTicks counts tick marks still to add (positive) or remove (negative).
                // Each run moves it one step toward zero.
                int pending = clockView.pendingTicks;
                if (pending != 0) {
                    MainListAdapter adapter = clockView.tickAdapter;
                    if (clockView.pendingTicks > 0) {
                        ArrayList items = adapter.items;

                        items.add(new TickMark(3));

                        // The tick is appended, so the notified position is the new last index.
                        adapter.notifyItemInserted(items.size() - 1);

                        clockView.pendingTicks--;
                    } else {
                        ArrayList items = adapter.items;

                        items.remove(items.size() - 1);

                        // After removal, size() equals the removed index. With 5 items, index 4 is
                        // removed and position 4 is notified.
                        adapter.notifyItemRemoved(items.size());

                        clockView.pendingTicks++;
                    }
                    // The runner reposts every 300 ms until the count reaches zero. A count of 3
                    // adds three ticks, the last about 600 ms after the first.
                    if (clockView.pendingTicks != 0) {
                        clockView.tickHandler.postDelayed(this, 300);
                    }
                }
                return;
            }
            case 7: {
                LineWaveView lineWaveView = (LineWaveView) target;

                // A wave is added only when interval milliseconds have passed since the last one,
                // but the reschedule below happens on every running pass. With interval 1000 and
                // 400 ms since the last add, the pass only reschedules.
                if (lineWaveView.running) {
                    lineWaveView.toString();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lineWaveView.lastAddTime >= lineWaveView.interval) {
                        lineWaveView.waves.add(new WaveOffsetCalculator(lineWaveView));

                        lineWaveView.invalidate();
                        lineWaveView.lastAddTime = currentTimeMillis;
                    }
                    // The view's waveRunnable is reposted rather than this, so the loop continues
                    // through whatever runnable that field holds. It stops once running is false.
                    lineWaveView.postDelayed(lineWaveView.waveRunnable, lineWaveView.interval);
                }
                return;
            }
            case 8: {
                PomodoroClickListener listener = (PomodoroClickListener) target;

                // The click listener only asks its fragment to refresh its displayed state.
                listener.fragment.refreshState();
                return;
            }
            case 9: {
                PomodoroAnimationListener animationListener = (PomodoroAnimationListener) target;

                // Each of these three branches hides one button and restores its alpha to 1, so
                // the button is fully opaque when it is shown again.
                animationListener.fragment.pauseButton.setVisibility(View.INVISIBLE);
                animationListener.fragment.pauseButton.setAlpha(1.0f);

                return;
            }
            case 10: {
                PomodoroAnimationListener animationListener = (PomodoroAnimationListener) target;

                animationListener.fragment.stopButton.setVisibility(View.INVISIBLE);
                animationListener.fragment.stopButton.setAlpha(1.0f);

                return;
            }
            case 11: {
                PomodoroAnimationListener animationListener = (PomodoroAnimationListener) target;

                animationListener.fragment.continueButton.setVisibility(View.INVISIBLE);
                animationListener.fragment.continueButton.setAlpha(1.0f);

                return;
            }
            case 12: {
                ArgsHolder args = (ArgsHolder) target;
                PomodoroFregment pomodoroFragment = (PomodoroFregment) args.fragment;

                // The rating dialog needs an activity, so nothing is shown while the fragment is
                // detached.
                if (pomodoroFragment.getActivity() != null) {
                    AppUtils.showRatingDialog(pomodoroFragment.getActivity(), (SharedPreferences.Editor) args.editor);
                }
                return;
            }
            case 13: {
                TimerService timerService = app.support.AppState.timerService;
                // The check passes when no TimerService exists or at least 300 seconds have
                // elapsed; at 299 nothing changes. The skip button is then hidden only if skipping
                // is disabled for the session.
                if (timerService == null || timerService.elapsedSeconds >= 300) {
                    PomodoroFregment pomodoroFragment = (PomodoroFregment) ((ScheduledTask) target).target;

                    if (UserSession.getInstance().isSkipDisabled()) {
                        pomodoroFragment.skipButton.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            case 14: {
                RandomWave randomWave = (RandomWave) target;

                // phase drops by 2 on each 20 ms run and resets once it reaches -period. With
                // period 10, the reset happens on the fifth run, when phase hits -10.
                randomWave.phase -= 2.0f;
                if (randomWave.phase <= (float) (-randomWave.period)) {
                    randomWave.phase = 0.0f;
					randomWave.period = 0;
                }
                randomWave.points = randomWave.computePoints();
                Math.abs(randomWave.phase);
                randomWave.getWidth();
                randomWave.getWidth();
				// While animating, a redraw message goes to redrawHandler and the loop reposts on
				// loopHandler. Once animating is cleared, the loop ends after the current run.
				if (randomWave.animating) {
                    Message.obtain(randomWave.redrawHandler).sendToTarget();
                    randomWave.loopHandler.postDelayed(this, 20);
				}
                return;
            }
            case 15: {
                StateliteWaveView stateliteWaveView = (StateliteWaveView) target;

				if (stateliteWaveView.running) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - stateliteWaveView.lastAddTime >= stateliteWaveView.interval) {
                        stateliteWaveView.toString();
                        stateliteWaveView.waves.add(new WaveState(stateliteWaveView));

                        stateliteWaveView.invalidate();
                        stateliteWaveView.lastAddTime = currentTimeMillis;
                    }
					stateliteWaveView.postDelayed(stateliteWaveView.waveRunnable, stateliteWaveView.interval);
				}
                return;
            }
            case 16: {
                ProjectListFragment taskListFragment = (ProjectListFragment) target;
                // An empty saved selection falls back in two steps: first the project of type 4000
                // if one exists, else the first root project, whose uuid is also saved to the
                // session. With an empty list, that second step throws IndexOutOfBoundsException.
                ArrayList projects = TaskStatistics.getInstance().listRootTasks();
                String string = ((Preferences) UserSession.getInstance().preferences).getString("TaskSelectorProjectUUID", "");
                Project defaultProject;
                if (string.equals("")) {
                    defaultProject = TaskStatistics.getInstance().getProjectByType(4000);
                    if (defaultProject != null) {
                        string = defaultProject.uuid;
                    } else {
                        string = ((Project) projects.get(0)).uuid;
                        UserSession.getInstance().setSelectedProjectUuid(string);
                    }
                }

                FragmentActivity activity = taskListFragment.getActivity();
                // A DispatchHolder of kind 25 wrapping this runner is stored as the adapter's
                // calendar. Branch 17 follows it back to this runner's ProjectListFragment.
                DispatchHolder dispatch = new DispatchHolder(25, this);

                MultiTypeListAdapter adapter = new MultiTypeListAdapter(1);
                adapter.items = projects;
                adapter.activity = activity;
                adapter.auxData = string;
                adapter.calendar = dispatch;

                Looper mainLooper = Looper.getMainLooper();
                // The adapter is handed to a DispatchRunnable of kind 7 posted on the main looper,
                // so that step runs on the UI thread whichever thread ran this branch.
                new Handler(mainLooper).post(new DispatchRunnable(this, 7, adapter));

                return;
            }
            case 17: {
                ViewClickHandler handler = (ViewClickHandler) target;

                // This follows the chain built in branch 16: the adapter's calendar leads to the
                // DispatchHolder, its value to that TaskRunner, its target to the
                // ProjectListFragment, and the dialog action's target to the TaskSelectorDialog.
                DispatchHolder dispatch = (DispatchHolder) ((MultiTypeListAdapter) handler.owner).calendar;
                Project project = (Project) handler.target;

                dispatch.getClass();
                // The chosen uuid is saved before the pager moves to page 0 with smooth scrolling.
                UserSession.getInstance().setSelectedProjectUuid(project.uuid);
                ((TaskSelectorDialog) ((ProjectListFragment) ((TaskRunner) dispatch.value).target).dialogAction.target).viewPager.setCurrentItem(0, true);
                return;
            }
            case 18: {
                PomodoroFregment fragment;
                // Each recognised action string triggers the matching control on the shared
                // pomodoro fragment, and unknown strings do nothing. ActionStop calls stopTimer
                // directly instead of clicking a button.
                switch ((String) target) {
                    case "ActionContinue":
                        fragment = app.support.AppState.pomodoroFragment;
                        fragment.continueButton.performClick();
                        return;
                    case "ActionStart":
                        fragment = app.support.AppState.pomodoroFragment;
                        fragment.startButton.performClick();
                        return;
                    case "ActionPause":
                        UserSession.getInstance().getClass();
                        // Pause is ignored while the session timer mode is 1.
                        if (UserSession.getInstance().getTimerMode() != 1) {
                            fragment = app.support.AppState.pomodoroFragment;
                            fragment.pauseButton.performClick();
                        }
                        return;
                    case "ActionStartBreak":
                        fragment = app.support.AppState.pomodoroFragment;
                        fragment.startBreakButton.performClick();
                        return;
                    case "ActionCompleteBreak":
                        fragment = app.support.AppState.pomodoroFragment;
                        fragment.completeBreakButton.performClick();
                        return;
                    case "ActionStop":
                        fragment = app.support.AppState.pomodoroFragment;
                        fragment.stopTimer();
                        return;
                    default:
                        return;
                }
            }
            case 19: {
                TimerView timerView = (TimerView) ((ScheduledTask) target).target;

                // The content is shown before the wheel picker is removed from the timer view.
                timerView.contentView.setVisibility(View.VISIBLE);
                timerView.removeView(timerView.wheelPicker);
                return;
            }
            case 20: {
                WaveView waveView = (WaveView) target;

                if (waveView.running) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - waveView.lastAddTime >= waveView.interval) {
                        waveView.waves.add(new WaveAnimator(waveView));

                        waveView.invalidate();
                        waveView.lastAddTime = currentTimeMillis;
                    }
                    waveView.postDelayed(waveView.waveRunnable, waveView.interval);
                }
                return;
            }
            case 21: {
                // The fullscreen clock is not opened in quiet mode, when the
                // AutoStartFullscreenClock preference is false (it counts as true when unset), or
                // after a return from the background. Timer modes 1 and 3 also skip it.
                if (UserSession.getInstance().isQuietMode() || !((Preferences) UserSession.getInstance().preferences).getBoolean("AutoStartFullscreenClock", true) || BaseApplication.returnedFromBackground) {
                    return;
                }
                if (UserSession.getInstance().getTimerMode() == 1 || UserSession.getInstance().getTimerMode() == 3) {
                    return;
                }
                // The clock also needs the guard not to be suppressed, a TimerService in state 2
                // or 4, and a project activity that is neither finishing nor destroyed.
                if (!((FullscreenGuard) ((ScheduledTask) target).target).suppressed) {
                    TimerService timerService = app.support.AppState.timerService;
                    if (timerService != null) {
                        int state = timerService.state;
                        if (state == 2 || state == 4) {
                            Activity activity = app.support.AppState.projectActivity;
                            if (activity != null && !activity.isFinishing()) {
                                if (!app.support.AppState.projectActivity.isDestroyed()) {
                                    ProjectActivity projectActivity = app.support.AppState.projectActivity;
                                    Intent intent = new Intent(projectActivity, FullscreenClockActivity.class);
                                    app.support.AppState.projectActivity.startActivity(intent);
                                    // Slide-in-right and slide-out-left animations replace the
                                    // default transition for this start.
                                    app.support.AppState.projectActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 22: {
                ClockClickListener clickListener = (ClockClickListener) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(clickListener.activity);
                String message = clickListener.activity.getString(R.string.pomodoro_stop_description);
                builder.setMessage(message);

                // The positive button action (kind 17) and the dismiss listener (kind 2) are both
                // built with this runner. Cancel has no action.
                builder.setPositiveButton(clickListener.activity.getString(R.string.pomodoro_stop_alert_btn), new ConfirmDialogAction(17, this));

                builder.setNegativeButton(clickListener.activity.getString(R.string.cancel), null);

                builder.create();

                builder.setOnDismissListener(new androidx.fragment.app.l_2(2, this));

                Dialog dialog = builder.create();
                // System UI visibility is set on the shown dialog's decor view before show(), so
                // the flags apply from its first display.
                dialog.getWindow().getDecorView().setSystemUiVisibility(2050);
                dialog.show();
                return;
            }
            case 23: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                // Branches 23 to 28 each click one control on the shared pomodoro fragment and
                // then refresh the fullscreen clock's controls. Each does nothing when no fragment
                // is registered in AppState.
                if (fragment != null) {
                    fragment.startBreakButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    activity.updateControls();
                }
                return;
            }
            case 24: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                if (fragment != null) {
                    fragment.completeBreakButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    activity.updateControls();
                }
                return;
            }
            case 25: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                if (fragment != null) {
                    fragment.skipButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    // Skip leaves fullscreen instead of refreshing the controls.
                    activity.exitFullscreen();
                }
                return;
            }
            case 26: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                if (fragment != null) {
                    fragment.startButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    activity.updateControls();
                }
                return;
            }
            case 27: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                if (fragment != null) {
                    fragment.pauseButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    activity.updateControls();
                }
                return;
            }
            case 28: {
                PomodoroFregment fragment = app.support.AppState.pomodoroFragment;
                if (fragment != null) {
                    fragment.continueButton.performClick();
                    FullscreenClockActivity activity = ((ClockClickListener) target).activity;

                    activity.updateControls();
                }
                return;
            }
            default:
                ((Activity) target).finish();
        }
    }
    /**
     * General constructor: kind picks the branch in run(), and obj must match the type that branch
     * casts target to.
     */
    public TaskRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;

    }
}
