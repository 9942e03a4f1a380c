/*
 * Adapts accessibility for ten widget kinds through one delegate. Each override switches on kind,
 * casts target to the type that kind expects, and adjusts the event, node info or action before or
 * instead of the default handling. Kinds 0 and 2 mark the node dismissable and answer action
 * 1048576. Kind 3 attaches a fixed label, 4 places toggle-group buttons by index, 5 describes the
 * date-picker toggle, 6 exposes ViewPager paging, 7 and 8 report checkable state, 9 shapes
 * DrawerLayout output, and 1 reacts to clicks. Kinds a method does not handle fall through to the
 * base class, and a target of the wrong type throws ClassCastException at the cast.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

/** Accessibility delegate shared by several widgets; {@code kind} selects the widget behaviour. */
public final class AccessibilityDelegateWrapper extends o0.b_2 {
    /**
     * Selects the branch in every override; the label and drawer constructors fix it to 3 and 9.
     */
    public final int kind;
    public final Object target;

    /**
     * Resolves the label string once, here; for kind 3, d hands the stored p0.e_2 to nodeInfo.b
     * each time a node is initialized.
     */
    public AccessibilityDelegateWrapper(Context context, int labelRes) {
        this.kind = 3;
        String string = context.getString(labelRes);
        this.target = new p0.e_2(16, string);
    }

    /**
     * Only a casts target back to DrawerLayout for kind 9; the other kind-9 branches work on the
     * view and event alone.
     */
    public AccessibilityDelegateWrapper(DrawerLayout drawerLayout) {
        this.kind = 9;
        this.target = drawerLayout;
        new Rect();
    }

    /**
     * Generic constructor for the remaining kinds; target must be the type the chosen kind casts
     * to, for example a ViewPager for kind 6.
     */
    public AccessibilityDelegateWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 9, events of type 32 are answered with true without calling the platform populate
     * method. Every other event type goes straight to the platform delegate a rather than through
     * the base class.
     */
    @Override
    public boolean a(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 9:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                if (accessibilityEvent.getEventType() != 32) {
                    return a.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                accessibilityEvent.getText();
                View visibleDrawer = drawerLayout.e();
                if (visibleDrawer != null) {
                    int drawerGravity = drawerLayout.g(visibleDrawer);
                    Gravity.getAbsoluteGravity(drawerGravity, drawerLayout.getLayoutDirection());
                }
                return true;
            default:
                return super.a(view, accessibilityEvent);
        }
    }

    @Override
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        int kind = this.kind;
        boolean scrollable = false;
        Object target = this.target;
        switch (kind) {
            case 6:
                ViewPager viewPager = (ViewPager) target;
                super.c(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                g2.a_2 adapter = viewPager.g;
                // Scrollable only with an adapter reporting more than one page: a null adapter or
                // a single page yields false.
                if (adapter != null && adapter.c() > 1) {
                    scrollable = true;
                }
                accessibilityEvent.setScrollable(scrollable);
                // For event type 4096 the event carries the page count and uses the current index
                // s as both from and to index; with 5 pages on page 2 it reports count 5 and range
                // 2 to 2.
                if (accessibilityEvent.getEventType() == 4096) {
                    g2.a_2 currentAdapter = viewPager.g;
                    if (currentAdapter != null) {
                        accessibilityEvent.setItemCount(currentAdapter.c());
                        accessibilityEvent.setFromIndex(viewPager.s);
                        accessibilityEvent.setToIndex(viewPager.s);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) target).d);
                return;
            case 9:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    /**
     * Each handled kind first lets the platform delegate fill the node, then adjusts what it set,
     * so these adjustments replace the defaults.
     */
    @Override
    public void d(View view, p0.j_2 nodeInfo) {
        int kind = this.kind;
        boolean scrollable = false;
        Object target = this.target;
        View.AccessibilityDelegate accessibilityDelegate = a;
        switch (kind) {
            case 0:
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // The action is offered only while the dialog is cancelable, matching g, which
                // cancels only under the same condition.
                if (((SheetDialog) target).cancelable) {
                    nodeInfo.a(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                } else {
                    accessibilityNodeInfo.setDismissable(false);
                    return;
                }
            case 2:
                AccessibilityNodeInfo accessibilityNodeInfo2 = nodeInfo.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
                // Unlike kind 0, kind 2 always offers the action and stays dismissable.
                nodeInfo.a(1048576);
                accessibilityNodeInfo2.setDismissable(true);
                return;
            case 3:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                nodeInfo.b((p0.e_2) target);
                return;
            case 4:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int visibleIndex;
                // Counts MaterialButton children before view for which the group's c(child) is
                // true. For children A, B and C that all pass and view C, the index is 2.
                if (view instanceof MaterialButton) {
                    visibleIndex = 0;
                    for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                        if (materialButtonToggleGroup.getChildAt(child) == view) {
                            nodeInfo.k(p0.i_2.a(0, 1, visibleIndex, 1, false, ((MaterialButton) view).E));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton) && materialButtonToggleGroup.c(child)) {
                            visibleIndex++;
                        }
                    }
                }
                // Reached when view was not found among the group's children; the index is then
                // -1.
                visibleIndex = -1;
                nodeInfo.k(p0.i_2.a(0, 1, visibleIndex, 1, false, ((MaterialButton) view).E));
                return;
            case 5:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                com.google.android.material.datepicker.k_2 calendar = (com.google.android.material.datepicker.k_2) target;
                // Describes the toggle by what a tap will switch to: the year-selection string
                // while v0 is VISIBLE (0), the day-selection string otherwise.
                nodeInfo.m(calendar.v0.getVisibility() == 0 ? calendar.m(R.string.mtrl_picker_toggle_to_year_selection) : calendar.m(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            case 6:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                nodeInfo.j(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) target;
                g2.a_2 adapter = viewPager.g;
                if (adapter != null && adapter.c() > 1) {
                    scrollable = true;
                }
                nodeInfo.n(scrollable);
                // These are the same ids g turns into page moves, so each is offered only in a
                // direction the pager can actually scroll.
                if (viewPager.canScrollHorizontally(1)) {
                    nodeInfo.a(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    nodeInfo.a(8192);
                    return;
                }
                return;
            case 7:
                AccessibilityNodeInfo accessibilityNodeInfo3 = nodeInfo.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo3);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Checkable comes from the button's g field and checked from its d field.
                accessibilityNodeInfo3.setCheckable(checkableImageButton.g);
                accessibilityNodeInfo3.setChecked(checkableImageButton.d);
                return;
            case 8:
                AccessibilityNodeInfo accessibilityNodeInfo4 = nodeInfo.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo4);
                accessibilityNodeInfo4.setCheckable(((NavigationMenuItemView) target).N);
                return;
            case 9:
                AccessibilityNodeInfo accessibilityNodeInfo5 = nodeInfo.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo5);
                nodeInfo.j("androidx.drawerlayout.widget.DrawerLayout");
                // The drawer layout node itself never takes focus, and the actions e and f of
                // p0.e_2 are taken off it.
                accessibilityNodeInfo5.setFocusable(false);
                accessibilityNodeInfo5.setFocused(false);
                accessibilityNodeInfo5.removeAction((AccessibilityNodeInfo.AccessibilityAction) p0.e_2.e.a);
                accessibilityNodeInfo5.removeAction((AccessibilityNodeInfo.AccessibilityAction) p0.e_2.f.a);
                return;
            default:
                super.d(view, nodeInfo);
                return;
        }
    }

    /**
     * Kind 1 lets the base class run first, then calls b on the drag handle only for event type 1.
     */
    @Override
    public void e(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1:
                super.e(view, accessibilityEvent);
                if (accessibilityEvent.getEventType() == 1) {
                    ((BottomSheetDragHandleView) this.target).b();
                    return;
                }
                return;
            default:
                super.e(view, accessibilityEvent);
                return;
        }
    }

    /**
     * Kind 9 bypasses the base class and asks the platform delegate directly.
     */
    @Override
    public boolean f(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 9:
                return a.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.f(viewGroup, view, accessibilityEvent);
        }
    }

    @Override
    public boolean g(View view, int action, Bundle bundle) {
        ViewPager viewPager;
        boolean handled;
        switch (this.kind) {
            case 0:
                // Cancels only while cancelable; otherwise the action reaches the base class like
                // any other.
                if (action == 1048576 && ((SheetDialog) this.target).cancelable) {
                    ((SheetDialog) this.target).cancel();
                    return true;
                }
                return super.g(view, action, bundle);
            case 2:
                if (action == 1048576) {
                    ((ba.h_2) this.target).a(3);
                    return true;
                }
                return super.g(view, action, bundle);
            case 6:
                viewPager = (ViewPager) this.target;
                // The base class gets the first chance; only actions it leaves unhandled reach the
                // paging logic.
                handled = super.g(view, action, bundle);
                if (!handled) {
                    // 4096 moves one page forward and 8192 one page back, each only if the pager
                    // can scroll that way; from page s=3, 4096 calls setCurrentItem(4). Any other
                    // action, or a move past either end, returns false.
                    if (action != 4096) {
                        if (action != 8192 || !viewPager.canScrollHorizontally(-1)) {
                            return false;
                        }
                        viewPager.setCurrentItem(viewPager.s - 1);
                        return true;
                    } else if (!viewPager.canScrollHorizontally(1)) {
                        return false;
                    } else {
                        viewPager.setCurrentItem(viewPager.s + 1);
                        return true;
                    }
                }
                return true;
            default:
                return super.g(view, action, bundle);
        }
    }
}
