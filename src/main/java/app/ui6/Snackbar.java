/*
 * Builds and schedules a snackbar on top of SnackbarController. make() climbs from a view to a
 * suitable container, inflates the Material content layout into it, and stores the text and
 * duration. setAction() shows or hides the action button. scheduleTimeout() works out how long the
 * snackbar stays on screen from the accessibility settings. It then registers the content with the
 * shared ComponentContainer, whose lock guards its current and next records.
 */
package app.ui6;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui3.ComponentContainer;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import util.Logs;

public class Snackbar extends SnackbarController {
    /**
     * Set by setAction; an action lets the timeout grow on API 29+, and below 29 it keeps the
     * snackbar shown under touch exploration.
     */
    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;
    /**
     * Style attributes read in make(); only when both resolve is the newer Material layout chosen.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS = new int[]{R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout content2) {
        super(context, parent, content, content2);
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View parent_child = view;
        // Walks up the parents. A CoordinatorLayout or the window's content FrameLayout ends the
        // search at once, and any other FrameLayout is remembered, so the outermost one becomes
        // the fallback.
        while (true) {
            if (parent_child instanceof CoordinatorLayout) {
                parent = (ViewGroup) parent_child;
                break;
            } else {
                if (parent_child instanceof FrameLayout && parent_child.getId() == android.R.id.content) {
                    parent = (ViewGroup) parent_child;
                    break;
                }
                View viewCurrent = null;
                if (parent_child instanceof FrameLayout) {
                    viewCurrent = parent_child;
                }
                if (viewCurrent != null) {
                    parent = (ViewGroup) viewCurrent;
                }
                if (parent_child != null) {
                    ViewParent parent_parent = parent_child.getParent();
                    parent_child = parent_parent instanceof View ? (View) parent_parent : null;
                }
                // Reaching a parent that is not a View, such as the view root, ends the walk with
                // whatever fallback was found; for a view inside a FrameLayout inside a
                // LinearLayout with no content frame above, that FrameLayout is used.
                if (parent_child == null) {
                    break;
                }
            }
        }

        if (parent != null) {
            final Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray a = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
            // getResourceId returns the -1 default when the theme lacks the attribute, and that
            // selects the older design layout.
            int snackbarButtonStyleResId = a.getResourceId(0, -1);
            int snackbarTextViewStyleResId = a.getResourceId(1, -1);
            a.recycle();
            int layoutId = snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1
                    ? R.layout.mtrl_layout_snackbar_include
                    : R.layout.design_layout_snackbar_include;
            final SnackbarContentLayout content =
                    (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);
            // The same inflated layout is passed for both content arguments, and the message text
            // is set on the first child of the controller's container.
            final Snackbar snackbar = new Snackbar(context, parent, content, content);
            ((SnackbarContentLayout) snackbar.container.getChildAt(0)).getMessageView().setText(text);
            snackbar.duration = duration;
            return snackbar;
        } else {
            Logs.warn("No suitable parent found from the given view. Please provide a valid view.");
            // Callers get null when no container is found, so they must check the result before
            // using it.
            return null;
        }
    }

    public final void setAction(CharSequence text, android.view.View.OnClickListener listener) {
        Button actionView = ((SnackbarContentLayout)container.getChildAt(0)).getActionView();
        // Null or empty text hides the button and drops its listener.
        if (TextUtils.isEmpty(text)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            hasAction = false;
        } else {
            hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // The listener is wrapped so that the snackbar is dismissed after the caller's
            // listener runs.
            actionView.setOnClickListener(new ActionClickListener(this,0,listener));
        }
    }

    public final void scheduleTimeout() {
        ComponentContainer componentContainer = ComponentContainer.getInstance();
        AccessibilityManager accessibilityManager = this.accessibilityManager;
        // On API 29+ the system may lengthen the duration: flags 3 ask for icons and text, and an
        // action adds 4 for controls, giving 7. Below 29, an action together with touch
        // exploration turns any duration into -2.
        int duration1 = this.duration;

        // -2 keeps the snackbar on screen until it is dismissed
        int m = duration1 != -2 ? Build.VERSION.SDK_INT >= 29 ? accessibilityManager.getRecommendedTimeoutMillis(duration1, (hasAction ? 4 : 0) | 3) : hasAction && accessibilityManager.isTouchExplorationEnabled() ? -2 : duration1
                : -2;
        SnackbarContent content = this.content;
        synchronized (componentContainer.lock) {
            // Content that is not already showing is queued as next: a next record for the same
            // content only gets the new timeout, otherwise next is replaced.
            if (componentContainer.current == null || ((SnackbarRecord) componentContainer.current).ref.get() != content) {
                int durationLocked;
                if (componentContainer.next != null&&((SnackbarRecord) componentContainer.next).ref.get() == content) {
                    durationLocked = 1;
                } else {
                    durationLocked = 0;
                }

                if (durationLocked != 0) {
                    ((SnackbarRecord) componentContainer.next).timeout = m;
                } else {
                    componentContainer.next = new SnackbarRecord(m, content);
                }

                // If another snackbar is showing, it is asked to dismiss with reason 4; a true
                // result returns here and leaves next queued.
                if (componentContainer.current != null && componentContainer.dismiss((SnackbarRecord) componentContainer.current, 4)) {
                    return;
                }

                // Otherwise the current slot is cleared and the queued record is shown at once.
                componentContainer.current = null;
                componentContainer.showNext();
            } else {
                // The content is already showing, so the pending timeout message keyed by this
                // record is removed before a new one is scheduled, leaving only one pending
                // timeout.
                SnackbarRecord current = (SnackbarRecord) componentContainer.current;
                current.timeout = m;
                ((Handler) componentContainer.handler).removeCallbacksAndMessages(current);
                componentContainer.scheduleTimeoutLocked((SnackbarRecord) componentContainer.current);
            }
        }
    }
}
