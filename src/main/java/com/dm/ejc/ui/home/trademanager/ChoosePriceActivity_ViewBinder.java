/*
 * Gives ButterKnife a binder that creates a ChoosePriceActivity_ViewBinding for the given
 * activity, finder and source and returns it as the Unbinder.
 */
package com.dm.ejc.ui.home.trademanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoosePriceActivity_ViewBinder implements ViewBinder<ChoosePriceActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoosePriceActivity target, Object source) {
    return new ChoosePriceActivity_ViewBinding<>(target, finder, source);
  }
}
