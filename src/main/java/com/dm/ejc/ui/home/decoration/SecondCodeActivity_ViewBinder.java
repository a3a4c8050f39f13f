/*
 * Gives ButterKnife a SecondCodeActivity_ViewBinding built from target, finder and source, and
 * returns it as the Unbinder.
 */
package com.dm.ejc.ui.home.decoration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondCodeActivity_ViewBinder implements ViewBinder<SecondCodeActivity> {
  @Override public Unbinder bind(Finder finder, SecondCodeActivity target, Object source) {
    return new SecondCodeActivity_ViewBinding<>(target, finder, source);
  }
}
