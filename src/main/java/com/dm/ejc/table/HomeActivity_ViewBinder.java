/*
 * Connects ButterKnife to HomeActivity: bind returns a new HomeActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.dm.ejc.table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
