/*
 * Lets ButterKnife bind a WelcomeActivity by creating a WelcomeActivity_ViewBinding from the given
 * target, finder and source.
 */
package com.dm.ejc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
