/*
 * Looks up tv and tv_save in the source as TextViews and stores them into a
 * LoginCategoryAdapter.ViewHolder1. It keeps that holder so unbind can later clear both fields.
 */
package com.dm.ejc.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class LoginCategoryAdapter$ViewHolder1_ViewBinding<T extends LoginCategoryAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  public LoginCategoryAdapter$ViewHolder1_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_save = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once, because the first call sets target to null and any repeat then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.tv_save = null;

    this.target = null;
  }
}
