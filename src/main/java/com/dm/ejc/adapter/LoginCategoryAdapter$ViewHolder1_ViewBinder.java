/*
 * Creates the binding that fills a LoginCategoryAdapter.ViewHolder1's tv and tv_save fields from a
 * source; every bind call returns a new Unbinder.
 */
package com.dm.ejc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginCategoryAdapter$ViewHolder1_ViewBinder implements ViewBinder<LoginCategoryAdapter.ViewHolder1> {
  @Override
  public Unbinder bind(Finder finder, LoginCategoryAdapter.ViewHolder1 target, Object source) {
    return new LoginCategoryAdapter$ViewHolder1_ViewBinding<>(target, finder, source);
  }
}
