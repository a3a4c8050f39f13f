/*
 * Connects LoginPswActivity's @BindView fields to views found in source and sends clicks on
 * tv_forget_password, tv_login, ll_register and iv_left to loginClick. The constructor does all
 * lookups, and findRequiredView fails when a view is missing from the layout. Each clickable view
 * is also kept in a field of this class so that unbind can remove its listener. unbind clears the
 * target's fields and these stored views; after that, target is null, and a second call throws
 * IllegalStateException.
 */
package com.dm.ejc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class LoginPswActivity_ViewBinding<T extends LoginPswActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener; the next three view fields serve the same
   * purpose.
   */
  private View view2131689750;

  private View view2131689751;

  private View view2131689752;

  private View view2131689670;

  public LoginPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mEtPsw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    // One lookup fills both the field and the click wiring; castView then checks that the view is
    // a TextView.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'loginClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2131689750 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap does not run loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'loginClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "field 'mLlRegister' and method 'loginClick'");
    target.mLlRegister = finder.castView(view, R.id.ll_register, "field 'mLlRegister'", LinearLayout.class);
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    // iv_left has a click handler but no field on the target, so unbind clears only its listener.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'loginClick'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccount = null;
    target.mTvGetCode = null;
    target.mEtPsw = null;
    target.mTvForgetPassword = null;
    target.mTvLogin = null;
    target.mLlRegister = null;

    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;

    this.target = null;
  }
}
