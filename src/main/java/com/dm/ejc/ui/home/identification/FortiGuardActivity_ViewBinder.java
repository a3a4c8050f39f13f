/*
 * Butter Knife binder that connects a FortiGuardActivity to its views by creating a
 * FortiGuardActivity_ViewBinding for it.
 */
package com.dm.ejc.ui.home.identification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FortiGuardActivity_ViewBinder implements ViewBinder<FortiGuardActivity> {
  @Override
  public Unbinder bind(Finder finder, FortiGuardActivity target, Object source) {
    return new FortiGuardActivity_ViewBinding<>(target, finder, source);
  }
}
