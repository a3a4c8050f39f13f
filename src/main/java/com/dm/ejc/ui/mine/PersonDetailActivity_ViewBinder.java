/*
 * Binds a PersonDetailActivity by passing the target, finder and source to a new
 * PersonDetailActivity_ViewBinding, which is returned as its Unbinder.
 */
package com.dm.ejc.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonDetailActivity_ViewBinder implements ViewBinder<PersonDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonDetailActivity target, Object source) {
    return new PersonDetailActivity_ViewBinding<>(target, finder, source);
  }
}
