/*
 * Butter Knife binder for SubmitFortiGuaedActivity: bind wraps target, finder and source in a new
 * SubmitFortiGuaedActivity_ViewBinding, returned as the Unbinder.
 */
package com.dm.ejc.ui.home.identification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitFortiGuaedActivity_ViewBinder implements ViewBinder<SubmitFortiGuaedActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitFortiGuaedActivity target, Object source) {
    return new SubmitFortiGuaedActivity_ViewBinding<>(target, finder, source);
  }
}
