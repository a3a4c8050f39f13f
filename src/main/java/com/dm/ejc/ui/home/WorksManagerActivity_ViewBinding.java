/*
 * Puts five views of WorksManagerActivity into its fields. Three of them (iv_left, tv_send_works,
 * tv_right) also forward debounced clicks to the same onClick, which must tell them apart by the
 * view it receives. Each clickable view is looked up once, cast to its field type and stored
 * privately so unbind can remove its listener. unbind clears the target's fields first, then the
 * listeners, then target, and throws if called again.
 */
package com.dm.ejc.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class WorksManagerActivity_ViewBinding<T extends WorksManagerActivity> implements Unbinder {
  protected T target;

  /**
   * These private view references exist for unbind alone. The target's own fields for the same
   * views are nulled separately.
   */
  private View ivLeftView;

  private View tvSendWorksView;

  private View tvRightView;

  public WorksManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpagerWorks = finder.findRequiredViewAsType(source, R.id.viewpager_works, "field 'mViewpagerWorks'", ViewPager.class);
    // Construction fails if the layout lacks tv_send_works or holds something other than a
    // TextView there, rather than later when the activity uses the field.
    view = finder.findRequiredView(source, R.id.tv_send_works, "field 'mTvSendWorks' and method 'onClick'");
    target.mTvSendWorks = finder.castView(view, R.id.tv_send_works, "field 'mTvSendWorks'", TextView.class);
    tvSendWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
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
    // A second call finds target already null and throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTabLayout = null;
    target.mViewpagerWorks = null;
    target.mTvSendWorks = null;
    target.mTvRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSendWorksView.setOnClickListener(null);
    tvSendWorksView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
