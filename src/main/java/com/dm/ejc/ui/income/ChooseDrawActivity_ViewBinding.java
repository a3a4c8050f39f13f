/*
 * Wires a ChooseDrawActivity's back icon and its two choice views, tv_alipay and tv_card, to
 * target.onClick through debounced listeners. No view is stored in the target, so unbind only
 * detaches the three listeners.
 */
package com.dm.ejc.ui.income;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class ChooseDrawActivity_ViewBinding<T extends ChooseDrawActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvAlipayView;

  private View tvCardView;

  public ChooseDrawActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // All three listeners call the same target.onClick and pass the clicked view, so its id is
    // what tells them apart.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alipay, "method 'onClick'");
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card, "method 'onClick'");
    tvCardView = view;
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
    // Throws on a second unbind, since target is cleared only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;

    this.target = null;
  }
}
