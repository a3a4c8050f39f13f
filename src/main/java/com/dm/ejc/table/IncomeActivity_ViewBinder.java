/*
 * Hands ButterKnife an IncomeActivity_ViewBinding for the given activity and view source; the
 * returned Unbinder later clears those bindings.
 */
package com.dm.ejc.table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IncomeActivity_ViewBinder implements ViewBinder<IncomeActivity> {
  @Override
  public Unbinder bind(Finder finder, IncomeActivity target, Object source) {
    return new IncomeActivity_ViewBinding<>(target, finder, source);
  }
}
