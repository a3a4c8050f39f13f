/*
 * Creates the binding that fills a LoginSencondCategoryAdapter.ViewHolder's tv and viewgroup
 * fields from a source; every bind call returns a new Unbinder.
 */
package com.dm.ejc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSencondCategoryAdapter$ViewHolder_ViewBinder implements ViewBinder<LoginSencondCategoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LoginSencondCategoryAdapter.ViewHolder target, Object source) {
    return new LoginSencondCategoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
