/*
 * Gives ButterKnife a binder that creates a TradeDetailActivity_ViewBinding for the given
 * activity, finder and source and returns it as the Unbinder.
 */
package com.dm.ejc.ui.home.trademanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife a binder that creates a TradeDetailActivity_ViewBinding for the given
 * activity, finder and source and returns it as the Unbinder.
 */
public final class TradeDetailActivity_ViewBinder implements ViewBinder<TradeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TradeDetailActivity target, Object source) {
    return new TradeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
