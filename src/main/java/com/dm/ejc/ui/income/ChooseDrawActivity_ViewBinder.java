/*
 * Gives ButterKnife a ChooseDrawActivity_ViewBinding for the target, finder and view source,
 * returned as the Unbinder.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDrawActivity_ViewBinder implements ViewBinder<ChooseDrawActivity> {
  @Override public Unbinder bind(Finder finder, ChooseDrawActivity target, Object source) {
    return new ChooseDrawActivity_ViewBinding<>(target, finder, source);
  }
}
