/*
 * Finds tv as a TextView and viewgroup as a ViewGroup in the source and assigns them to a
 * LoginCategoryAdapter.ViewHolder; unbind later nulls both fields and the stored holder.
 */
package com.dm.ejc.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class LoginCategoryAdapter$ViewHolder_ViewBinding<T extends LoginCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LoginCategoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.viewgroup, "field 'viewgroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once, because the target reference is cleared at the end and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.viewgroup = null;

    this.target = null;
  }
}
