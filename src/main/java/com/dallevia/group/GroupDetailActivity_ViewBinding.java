/*
 * Looks up a right-to-left-capable pager and a tab layout by id under the source view and stores
 * them in the activity's fields; unbind later nulls those fields and its own reference.
 */
package com.dallevia.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_group_detail_activity_container, "field 'viewPager'", RtlViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_group_detail_activity, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so a second unbind throws instead of clearing twice.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
