/*
 * Puts ChoosePriceActivity's ed_price EditText into its field and forwards debounced taps on
 * iv_left and tv_save to onClick. Both clickable views are kept privately so unbind can detach
 * their listeners. unbind nulls the field, removes the listeners and clears target; a second call
 * throws.
 */
package com.dm.ejc.ui.home.trademanager;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class ChoosePriceActivity_ViewBinding<T extends ChoosePriceActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSaveView;

  public ChoosePriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdPrice = finder.findRequiredViewAsType(source, R.id.ed_price, "field 'mEdPrice'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save has no activity field, so tvSaveView is the only reference unbind can use to remove
    // its listener.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    // A repeat call sees the null target left by the first call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPrice = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
