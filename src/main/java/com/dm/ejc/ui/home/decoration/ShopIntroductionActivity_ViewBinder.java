/*
 * Gives ButterKnife a ShopIntroductionActivity_ViewBinding built from target, finder and source,
 * and returns it as the Unbinder that releases those bindings.
 */
package com.dm.ejc.ui.home.decoration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopIntroductionActivity_ViewBinder implements ViewBinder<ShopIntroductionActivity> {
  @Override public Unbinder bind(Finder finder, ShopIntroductionActivity target, Object source) {
    return new ShopIntroductionActivity_ViewBinding<>(target, finder, source);
  }
}
