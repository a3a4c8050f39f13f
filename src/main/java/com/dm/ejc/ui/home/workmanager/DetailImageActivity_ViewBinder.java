/*
 * Gives ButterKnife a DetailImageActivity_ViewBinding for the given target, finder and source,
 * returned as the Unbinder for those bindings.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailImageActivity_ViewBinder implements ViewBinder<DetailImageActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailImageActivity target, Object source) {
    return new DetailImageActivity_ViewBinding<>(target, finder, source);
  }
}
