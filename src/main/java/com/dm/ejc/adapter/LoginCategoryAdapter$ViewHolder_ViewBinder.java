/*
 * Creates the binding that fills a LoginCategoryAdapter.ViewHolder's tv and viewgroup fields from
 * a source; each bind call returns a new Unbinder.
 */
package com.dm.ejc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginCategoryAdapter$ViewHolder_ViewBinder implements ViewBinder<LoginCategoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LoginCategoryAdapter.ViewHolder target, Object source) {
    return new LoginCategoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
