/*
 * Gives ButterKnife a GoodsSecondCategoryActivity_ViewBinding for the given target, finder and
 * source, returned as the Unbinder for those bindings.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsSecondCategoryActivity_ViewBinder implements ViewBinder<GoodsSecondCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsSecondCategoryActivity target, Object source) {
    return new GoodsSecondCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
