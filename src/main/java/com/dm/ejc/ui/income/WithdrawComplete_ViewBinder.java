/*
 * Binds a WithdrawComplete screen by returning a new WithdrawComplete_ViewBinding built from the
 * target, finder and source.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawComplete_ViewBinder implements ViewBinder<WithdrawComplete> {
  @Override public Unbinder bind(Finder finder, WithdrawComplete target, Object source) {
    return new WithdrawComplete_ViewBinding<>(target, finder, source);
  }
}
