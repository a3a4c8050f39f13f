/*
 * Attaches an AccountSettingsActivity to its layout: the constructor stores the pull-to-refresh
 * list and the add-account text view in the target's fields, and sends debounced clicks from the
 * add-account view and the back icon to target.onClick; unbind reverses this once.
 */
package com.dm.ejc.ui.income;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AccountSettingsActivity_ViewBinding<T extends AccountSettingsActivity> implements Unbinder {
  protected T target;

  private View tvAddAccountView;

  private View ivLeftView;

  public AccountSettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLvAccountSetting = finder.findRequiredViewAsType(source, R.id.lv_account_setting, "field 'mLvAccountSetting'", PullToRefreshListView.class);
    // The add-account view is both kept in mTvAddAccount and wired for clicks, so one lookup feeds
    // both the cast field and the listener. A missing id or wrong type fails here with an
    // exception.
    view = finder.findRequiredView(source, R.id.tv_add_account, "field 'mTvAddAccount' and method 'onClick'");
    target.mTvAddAccount = finder.castView(view, R.id.tv_add_account, "field 'mTvAddAccount'", TextView.class);
    tvAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvAccountSetting = null;
    target.mTvAddAccount = null;

    tvAddAccountView.setOnClickListener(null);
    tvAddAccountView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
