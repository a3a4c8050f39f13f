/*
 * Creates the binding that fills a LoginSencondCategoryAdapter.ViewHolder1's tv and tv_save fields
 * from a source; each bind call returns a new Unbinder.
 */
package com.dm.ejc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSencondCategoryAdapter$ViewHolder1_ViewBinder implements ViewBinder<LoginSencondCategoryAdapter.ViewHolder1> {
  @Override
  public Unbinder bind(Finder finder, LoginSencondCategoryAdapter.ViewHolder1 target, Object source) {
    return new LoginSencondCategoryAdapter$ViewHolder1_ViewBinding<>(target, finder, source);
  }
}
