/*
 * Gives ButterKnife a GoodsCategoryActivity_ViewBinding for the given target, finder and source,
 * returned as the Unbinder for those bindings.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsCategoryActivity_ViewBinder implements ViewBinder<GoodsCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsCategoryActivity target, Object source) {
    return new GoodsCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
