/*
 * Gives ButterKnife a RenewActivity_ViewBinding built from target, finder and source, and returns
 * it as the Unbinder.
 */
package com.dm.ejc.ui.home.decoration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RenewActivity_ViewBinder implements ViewBinder<RenewActivity> {
  @Override public Unbinder bind(Finder finder, RenewActivity target, Object source) {
    return new RenewActivity_ViewBinding<>(target, finder, source);
  }
}
