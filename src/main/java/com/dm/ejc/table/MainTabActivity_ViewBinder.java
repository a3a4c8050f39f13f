/*
 * Hands ButterKnife a MainTabActivity_ViewBinding for the given activity and view source; the
 * returned Unbinder later clears those bindings.
 */
package com.dm.ejc.table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTabActivity_ViewBinder implements ViewBinder<MainTabActivity> {
  @Override
  public Unbinder bind(Finder finder, MainTabActivity target, Object source) {
    return new MainTabActivity_ViewBinding<>(target, finder, source);
  }
}
