/*
 * Binds an IncomeDetailActivity by returning a new IncomeDetailActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IncomeDetailActivity_ViewBinder implements ViewBinder<IncomeDetailActivity> {
  @Override public Unbinder bind(Finder finder, IncomeDetailActivity target, Object source) {
    return new IncomeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
