/*
 * Puts ShopIntroductionActivity's ed_store_info EditText into its field and forwards debounced
 * taps on iv_left and tv_right to onClick. unbind undoes both and throws if called a second time.
 */
package com.dm.ejc.ui.home.decoration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class ShopIntroductionActivity_ViewBinding<T extends ShopIntroductionActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public ShopIntroductionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Construction throws if ed_store_info is absent from the layout or is not an EditText.
    target.mEdStoreInfo = finder.findRequiredViewAsType(source, R.id.ed_store_info, "field 'mEdStoreInfo'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right has no activity field, so tvRightView is the only handle unbind has for removing
    // its listener.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdStoreInfo = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
