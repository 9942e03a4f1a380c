/*
 * Runs one of twelve layout-time behaviours chosen by kind, casting target to the type that branch
 * expects, so a kind paired with the wrong object throws ClassCastException. The timer,
 * focus-time, spinner and pomodoro branches act on the first layout pass, when measured widths are
 * known, and detach the listener from a view tree observer. The popup and chooser branches stay
 * registered: on each pass they close their popup once its anchor is gone, or show it again so it
 * follows the anchor. Any kind above 10 adjusts a navigation drawer's inset drawing.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.navigation.NavigationView;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.BreathWaveTimerView;
import com.dallevia.pomodoro.ClassicalTimerView;
import com.dallevia.pomodoro.LineWaveTimerView;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.SatelliteWaveTimerView;
import com.dallevia.task.FocusTimeTextView;

import androidx.constraintlayout.widget.ConstraintSet;
import mathutils.MathUtils;
import navigation.WindowBounds;
import app.focus.PomodoroAnimationListener;
import popup.CascadeMenuInfo;
import popup.CascadePopup;
import popup.StandardPopup;
import app.support.DateScreenUtils;
import widgets.SpinnerDropdown;

import java.util.ArrayList;

public final class DeferredLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Picks the branch of onGlobalLayout; 0 to 10 have their own cases and every other value takes
     * the navigation-drawer branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects.
     */
    public final Object target;

    public DeferredLayoutListener(int i, Object obj)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void onGlobalLayout()
    {
        boolean behindStatusBar;
        int topPadding;
        int maxWidth;
        boolean drawTop;
        Rect rect;
        boolean drawLeft;
        switch (kind) {
        case 6:
            BreathWaveTimerView breathtimer = (BreathWaveTimerView)target;
            // Unit 0 is COMPLEX_UNIT_PX, so the text is 16% of the width: a 500 px view gets 80 px
            // text and a wave radius of 500 × 0.7 × 0.5 = 175 px.
            breathtimer.timeText.setTextSize(0, (float) 0.16 * (float)breathtimer.getWidth());
            breathtimer.waveView.setInitialRadius((float)breathtimer.getWidth() * 0.7F * 0.5F);
            breathtimer.waveView.invalidate();
            // Removing itself limits this sizing to the first layout pass; later size changes are
            // not picked up.
            breathtimer.waveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;

        case 3:
            ActivityChooserView activitychooserview = (ActivityChooserView)target;
            // The chooser's list popup and action provider are private; dismissPopup() and
            // showPopup() are the public calls that close and (re)open the popup and tell the
            // provider.
            if(activitychooserview.isShowingPopup())
            {
                // With the popup open, a chooser no longer visible on screen closes it; otherwise
                // showing it again repositions it after this layout.
                if(!activitychooserview.isShown())
                {
                    activitychooserview.dismissPopup();
                } else
                {
                    activitychooserview.showPopup();
                }
            }
            return;

        case 0:
            FocusTimeTextView focustimetextview = (FocusTimeTextView)target;
            // Removed before the empty-text check, so empty text leaves the listener detached and
            // the constraints unchanged.
            focustimetextview.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TextPaint textpaint = focustimetextview.timeText.getPaint();
            CharSequence charsequence = focustimetextview.timeText.getText();
            if(charsequence.length() != 0)
            {
                int length = charsequence.length();
                // The first character's width is used as the width of every digit.
                float digitWidth = Layout.getDesiredWidth(charsequence, 0, 1, textpaint);
                float colonWidth = Layout.getDesiredWidth(":", 0, 1, textpaint);
                // For "25:00" this is 2, for "125:00" it is 3.
                float digitCount = length - 3.0F;
                TextPaint tipPaint = focustimetextview.hourTipText.getPaint();
                CharSequence hourTipChars = focustimetextview.hourTipText.getText();
                CharSequence minuteTipChars = focustimetextview.minuteTipText.getText();
                float hourTipWidth = Layout.getDesiredWidth(hourTipChars, 0, hourTipChars.length(), tipPaint);
                float minuteTipWidth = Layout.getDesiredWidth(minuteTipChars, 0, minuteTipChars.length(), tipPaint);
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(focustimetextview.container);
                float halfColon = colonWidth / 2.0F;
                // Zero for two digits, half a digit width per extra digit: 3 digits of 40 px give
                // 20 px.
                float digitShift = (digitCount - 2.0F) * digitWidth / 2.0F;
                // Side 6 is ConstraintSet.START and 7 is END; with digit 40 px, colon 20 px, tip
                // 30 px, two digits and 2 dp = 6 px the start margin is 40 + 10 − 15 + 0 − 6 = 29
                // px.
                constraints.connect(R.id.min_tip_view, 6, R.id.center_x, 6, (int)(digitWidth + halfColon - minuteTipWidth / 2.0F + digitShift - DateScreenUtils.dpToPx(BaseApplication.context, 2)));
                // Here the digit shift is subtracted, where the minute tip's margin adds it.
                constraints.connect(R.id.hour_tip_view, 7, R.id.center_x, 7, (int)(MathUtils.scaleAndOffset(digitCount, digitWidth, 2.0F, halfColon) - hourTipWidth / 2.0F - digitShift - DateScreenUtils.dpToPx(BaseApplication.context, 2)));
                constraints.applyTo(focustimetextview.container);
            }
        break;
        case 5:
            SpinnerDropdown dropdown = (SpinnerDropdown)target;
            View view = dropdown.anchorView;
            // isAttachedToWindow short-circuits first; getGlobalVisibleRect then both tests for a
            // visible area and fills visibleRect.
            if(!view.isAttachedToWindow() || !view.getGlobalVisibleRect(dropdown.visibleRect))
            {
                dropdown.dismiss();
            } else
            {
                dropdown.updateOffsets();
                dropdown.show();
            }
            return;

        case 4:
            AppCompatSpinner appcompatspinner = (AppCompatSpinner)target;
            // The spinner's popup is private; performClick() opens it when it is not showing.
            appcompatspinner.performClick();
            // Removed after the click, so the popup is opened on the first layout pass only.
            ViewTreeObserver viewtreeobserver = appcompatspinner.getViewTreeObserver();
            if(viewtreeobserver != null)
                viewtreeobserver.removeOnGlobalLayoutListener(this);
            return;

        case 2:
            StandardPopup standardPopup = (StandardPopup)target;
            ListPopupWindow listpopupwindow = standardPopup.popup;
            // Nothing happens when the popup is hidden or modal.
            if(!standardPopup.isShowing() || listpopupwindow.isModal())
            {
                return;
            } else
            {
                // A null or hidden anchor closes the popup; otherwise show() on the already
                // showing list recalculates its size and position.
                View anchor = standardPopup.shownAnchor;
                if(anchor == null || !anchor.isShown())
                {
                    standardPopup.dismiss();
                } else
                {
                    listpopupwindow.show();
                    return;
                }
            }
            break;

        case 1:
            CascadePopup cascadePopup = (CascadePopup)target;
            ArrayList arraylist = cascadePopup.showingMenus;
            // Only index 0 is checked for modality, and size() > 0 must come first so an empty
            // list never reaches get(0).
            if(cascadePopup.isShowing() && arraylist.size() > 0 && !((CascadeMenuInfo)arraylist.get(0)).window.isModal())
            {
                View anchorView = cascadePopup.shownAnchor;
                if(anchorView == null || !anchorView.isShown())
                {
                    cascadePopup.dismiss();
                } else
                {
                    // Each open menu window is shown again in list order so all of them follow the
                    // new layout.
                    int k = arraylist.size();
                    for(int index = 0; index < k;)
                    {
                        Object item = arraylist.get(index);
                        index++;
                        ((CascadeMenuInfo)item).window.show();
                    }
                }
            }
            return;

        case 7:
            ClassicalTimerView classicalTimerView = (ClassicalTimerView)target;
            // The classical face uses 20% of the width, e.g. 60 px text on a 300 px view, and has
            // no wave to size.
            classicalTimerView.timeText.setTextSize(0, (float) 0.2 * (float)classicalTimerView.getWidth());
            classicalTimerView.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;

        case 10:
            SatelliteWaveTimerView satellitewavetimerview = (SatelliteWaveTimerView)target;
            satellitewavetimerview.timeText.setTextSize(0, (float) 0.16 * (float)satellitewavetimerview.getWidth());
            satellitewavetimerview.getWidth();
            satellitewavetimerview.waveView.setInitialRadius((float)satellitewavetimerview.getWidth() * 0.7F * 0.5F);
            satellitewavetimerview.waveView.invalidate();
            satellitewavetimerview.waveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;

        case 8:
            LineWaveTimerView linewavetimerview = (LineWaveTimerView)target;
            linewavetimerview.timeText.setTextSize(0, (float) 0.16 * (float)linewavetimerview.getWidth());
            linewavetimerview.waveView.setInitialRadius((float)linewavetimerview.getWidth() * 0.7F * 0.5F);
            linewavetimerview.waveView.invalidate();
            linewavetimerview.waveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;

        case 9:
            // This kind's target is a PomodoroAnimationListener; the branch works on the fragment
            // it holds.
            PomodoroFregment fragment = ((PomodoroAnimationListener)target).fragment;
            fragment.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Both buttons get the wider measured width, so they end up the same size.
            maxWidth = Math.max(fragment.rightActionButton.getWidth(), fragment.leftActionButton.getWidth());
            fragment.rightActionButton.getWidth();
            fragment.leftActionButton.getWidth();
            fragment.rightActionButton.setFixedWidth(maxWidth);
            fragment.leftActionButton.setFixedWidth(maxWidth);
            View rightButton = fragment.rightActionButton;
            // maxWidth / 2 is integer division before the float conversion: a 201 px button gives
            // 100 + 8 = 108 px.
            float offset = maxWidth / 2 + 8;
            android.animation.ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightButton, "translationX", new float[] {
                rightButton.getTranslationX(), offset
            });
            AnimatorSet rightSet = new AnimatorSet();
            // Duration 0 makes each set jump to its end value on start, so the buttons land at
            // ±offset without visible motion.
            rightSet.setDuration(0L);
            rightSet.play(rightAnimator);
            rightSet.start();
            View leftButton = fragment.leftActionButton;
            android.animation.ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftButton, "translationX", new float[] {
                leftButton.getTranslationX(), -offset
            });
            AnimatorSet leftSet = new AnimatorSet();
            leftSet.setDuration(0L);
            leftSet.play(leftAnimator);
            leftSet.start();
            return;

        default:
            NavigationView navigationview = (NavigationView)target;
            // Material 1.2.1's NavigationView keeps its location array, menu presenter and inset
            // flags private and has no left/right inset calls; the public top and bottom inset
            // calls are set from the view's place on screen.
            int location[] = new int[2];
            navigationview.getLocationOnScreen(location);
            // A y of 0 means the drawer's top is at the screen's top edge.
            if(location[1] == 0)
                behindStatusBar = true;
            else
                behindStatusBar = false;
            drawTop = behindStatusBar;
            navigationview.setDrawTopInsetForeground(drawTop);
            Object context;
            Activity activity = null;
            // Unwraps ContextWrapper layers until an Activity turns up; a context that is not a
            // ContextWrapper ends the search with activity null, leaving the bottom flag
            // unchanged.
            for(context = navigationview.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext())
                if(context instanceof Activity)
                {
                    activity = (Activity)context;
                    break;
                }

            if(activity != null)
            {
                rect = WindowBounds.currentBounds(activity);
                boolean atBottom;
                boolean visibleNavBar;
                boolean drawBottom;
                // Window height minus drawer height equal to its top y means the drawer reaches
                // the bottom: a 2400 px window and 2400 px drawer at y 0 give 0 == 0.
                if(rect.height() - navigationview.getHeight() == location[1])
                    atBottom = true;
                else
                    atBottom = false;
                // Alpha 0 is a fully transparent navigation bar colour.
                if(Color.alpha(activity.getWindow().getNavigationBarColor()) != 0)
                    visibleNavBar = true;
                else
                    visibleNavBar = false;
                if(atBottom && visibleNavBar)
                    drawBottom = true;
                else
                    drawBottom = false;
                navigationview.setDrawBottomInsetForeground(drawBottom);
                return;
            }
            break;
        }
    }
}
