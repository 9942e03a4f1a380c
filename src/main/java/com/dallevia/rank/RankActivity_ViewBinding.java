/*
 * Wires the rank activity's pager and tab layout fields to views found by id under the source
 * view, and unbind reverses this by nulling them.
 */
package com.dallevia.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails if the id is absent or the view isn't a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank_container, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_rank_activity, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
