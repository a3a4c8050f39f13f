/*
 * Connects a PaymentAccountSettingActivity to its form: the two inputs are stored in mEdAccount
 * and mEdName, and debounced clicks on the back icon and the submit view both go to
 * target.onClick.
 */
package com.dm.ejc.ui.income;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class PaymentAccountSettingActivity_ViewBinding<T extends PaymentAccountSettingActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSubmitView;

  public PaymentAccountSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdAccount = finder.findRequiredViewAsType(source, R.id.ed_account, "field 'mEdAccount'", EditText.class);
    target.mEdName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is click-only; it is kept here just so unbind can remove its listener.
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
    // Only one unbind is allowed per binding; target is nulled last, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdAccount = null;
    target.mEdName = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
