/*
 * Binds a WithdrawDepositActivity to its layout: eight views are stored in the target's fields,
 * and the account-setting row, the submit view and the back icon send debounced clicks to
 * target.onClick. unbind clears all eight fields, removes the three listeners, and may be called
 * only once.
 */
package com.dm.ejc.ui.income;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class WithdrawDepositActivity_ViewBinding<T extends WithdrawDepositActivity> implements Unbinder {
  protected T target;

  private View llAccountSettingView;

  private View tvSubmitView;

  private View ivLeftView;

  public WithdrawDepositActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTcBalance = finder.findRequiredViewAsType(source, R.id.tc_balance, "field 'mTcBalance'", TextView.class);
    target.mTvAccountSetting = finder.findRequiredViewAsType(source, R.id.tv_account_setting, "field 'mTvAccountSetting'", TextView.class);
    // The account-setting row is looked up once and used twice: it is cast into mLlAccountSetting
    // as a LinearLayout and also given the click listener.
    view = finder.findRequiredView(source, R.id.ll_account_setting, "field 'mLlAccountSetting' and method 'onClick'");
    target.mLlAccountSetting = finder.castView(view, R.id.ll_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
    llAccountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain required lookups like this one throw if the id is missing or the view has another
    // type, so layout changes show up at bind time.
    target.mEdMoney = finder.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    // Submit follows the same pattern: it is kept both as mTvSubmit and as the click source.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWithdrawalNote = finder.findRequiredViewAsType(source, R.id.tv_withdrawal_note, "field 'mTvWithdrawalNote'", TextView.class);
    target.mTvCountName = finder.findRequiredViewAsType(source, R.id.tv_count_name, "field 'mTvCountName'", TextView.class);
    target.mTv = finder.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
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

    target.mTcBalance = null;
    target.mTvAccountSetting = null;
    target.mLlAccountSetting = null;
    target.mEdMoney = null;
    target.mTvSubmit = null;
    target.mTvWithdrawalNote = null;
    target.mTvCountName = null;
    target.mTv = null;

    // The clickable views are kept in this class, apart from the target's fields, so their
    // listeners can still be removed after those fields are nulled.
    llAccountSettingView.setOnClickListener(null);
    llAccountSettingView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
