/*
 * Binds a WithdrawDepositActivity by returning a new WithdrawDepositActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawDepositActivity_ViewBinder implements ViewBinder<WithdrawDepositActivity> {
  @Override public Unbinder bind(Finder finder, WithdrawDepositActivity target, Object source) {
    return new WithdrawDepositActivity_ViewBinding<>(target, finder, source);
  }
}
