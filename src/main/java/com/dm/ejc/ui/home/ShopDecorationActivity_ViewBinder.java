package com.dm.ejc.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Plugs into ButterKnife's binding by returning a new ShopDecorationActivity_ViewBinding for the
 * given activity and view source.
 */
public final class ShopDecorationActivity_ViewBinder implements ViewBinder<ShopDecorationActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopDecorationActivity target, Object source) {
    return new ShopDecorationActivity_ViewBinding<>(target, finder, source);
  }
}
