/*
 * Puts TradeManagerActivity's tab layout and view pager into its fields and forwards debounced
 * taps on iv_left to onClick. unbind nulls those fields, detaches the listener and clears target,
 * so a second call throws IllegalStateException.
 */
package com.dm.ejc.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class TradeManagerActivity_ViewBinding<T extends TradeManagerActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public TradeManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpagerTrade = finder.findRequiredViewAsType(source, R.id.viewpager_trade, "field 'mViewpagerTrade'", ViewPager.class);
    // Only a click handler is bound for iv_left, with no field, so the view is kept in ivLeftView
    // for unbind to detach.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewpagerTrade = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
