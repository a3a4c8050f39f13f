/*
 * Binds an IncomeDetailActivity: the pull-to-refresh list goes into target.mLvDetail, debounced
 * back-icon clicks go to target.onClick, and unbind clears the field and the listener.
 */
package com.dm.ejc.ui.income;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public IncomeDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLvDetail = finder.findRequiredViewAsType(source, R.id.lv_detail, "field 'mLvDetail'", PullToRefreshListView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // The debounced listener lets a quick double tap reach onClick only once.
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
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvDetail = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
