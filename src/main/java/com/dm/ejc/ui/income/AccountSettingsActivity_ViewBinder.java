/*
 * Lets ButterKnife bind AccountSettingsActivity's annotated views by creating an
 * AccountSettingsActivity_ViewBinding for the given target and source.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSettingsActivity_ViewBinder implements ViewBinder<AccountSettingsActivity> {
  @Override public Unbinder bind(Finder finder, AccountSettingsActivity target, Object source) {
    return new AccountSettingsActivity_ViewBinding<>(target, finder, source);
  }
}
