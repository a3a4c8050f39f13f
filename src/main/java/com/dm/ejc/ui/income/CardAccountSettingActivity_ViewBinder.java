/*
 * Gives ButterKnife a CardAccountSettingActivity_ViewBinding for the target, finder and view
 * source, returned as the Unbinder that releases those bindings.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardAccountSettingActivity_ViewBinder implements ViewBinder<CardAccountSettingActivity> {
  @Override public Unbinder bind(Finder finder, CardAccountSettingActivity target, Object source) {
    return new CardAccountSettingActivity_ViewBinding<>(target, finder, source);
  }
}
