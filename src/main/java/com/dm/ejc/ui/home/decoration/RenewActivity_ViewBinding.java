/*
 * Puts four TextViews of RenewActivity into its fields and forwards debounced taps on iv_left and
 * tv_submit to one onClick. Neither clickable view has a field in the activity, so this class
 * holds the only references it needs to detach their listeners. unbind runs once and throws on a
 * repeat.
 */
package com.dm.ejc.ui.home.decoration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class RenewActivity_ViewBinding<T extends RenewActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSubmitView;

  public RenewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Display-only views are fetched and cast in one step, since nothing else is attached to them.
    target.mBoughtService = finder.findRequiredViewAsType(source, R.id.bought_service, "field 'mBoughtService'", TextView.class);
    target.mTvPeriod = finder.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvPurchasing = finder.findRequiredViewAsType(source, R.id.tv_purchasing, "field 'mTvPurchasing'", TextView.class);
    target.mTvExpiration = finder.findRequiredViewAsType(source, R.id.tv_expiration, "field 'mTvExpiration'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each lookup. Its value is copied to tvSubmitView
    // before anything overwrites it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // target is nulled at the end of the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoughtService = null;
    target.mTvPeriod = null;
    target.mTvPurchasing = null;
    target.mTvExpiration = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
