/*
 * Creates the LoginPswActivity_ViewBinding that wires LoginPswActivity's views and its click
 * handler for a given source.
 */
package com.dm.ejc.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPswActivity_ViewBinder implements ViewBinder<LoginPswActivity> {
  @Override public Unbinder bind(Finder finder, LoginPswActivity target, Object source) {
    return new LoginPswActivity_ViewBinding<>(target, finder, source);
  }
}
