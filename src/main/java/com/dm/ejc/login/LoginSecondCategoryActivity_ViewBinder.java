/*
 * Creates the LoginSecondCategoryActivity_ViewBinding that attaches LoginSecondCategoryActivity's
 * bound views and click handler to the given source.
 */
package com.dm.ejc.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSecondCategoryActivity_ViewBinder implements ViewBinder<LoginSecondCategoryActivity> {
  @Override public Unbinder bind(Finder finder, LoginSecondCategoryActivity target, Object source) {
    return new LoginSecondCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
