/*
 * Puts PayActivity's pay_recyclerview and tv_price into its fields and forwards debounced taps on
 * iv_left to onClick. unbind nulls both fields, removes the listener through ivLeftView and clears
 * target, so a second call throws.
 */
package com.dm.ejc.ui.home.identification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw during construction when an id is missing from the layout, so a
    // layout change breaks binding at once rather than later.
    target.mPayRecyclerview = finder.findRequiredViewAsType(source, R.id.pay_recyclerview, "field 'mPayRecyclerview'", RecyclerView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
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

    target.mPayRecyclerview = null;
    target.mTvPrice = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
