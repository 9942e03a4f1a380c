/*
 * Fills the report activity's pager and tab layout fields from views under the source view, using
 * a right-to-left-capable pager, and clears them on unbind.
 */
package com.dallevia.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'viewPager'", RtlViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.report_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The null check makes unbind single-use: after the first call, target is null and any repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
