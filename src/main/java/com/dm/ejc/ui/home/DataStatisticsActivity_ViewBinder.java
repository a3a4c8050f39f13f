/*
 * Plugs into ButterKnife's binding by returning a new DataStatisticsActivity_ViewBinding for the
 * given activity and view source.
 */
package com.dm.ejc.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataStatisticsActivity_ViewBinder implements ViewBinder<DataStatisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, DataStatisticsActivity target, Object source) {
    return new DataStatisticsActivity_ViewBinding<>(target, finder, source);
  }
}
