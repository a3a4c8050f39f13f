/*
 * Butter Knife binder for PerfectInformationActivity: bind wraps target, finder and source in a
 * new PerfectInformationActivity_ViewBinding, returned as the Unbinder.
 */
package com.dm.ejc.ui.home.identification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInformationActivity_ViewBinder implements ViewBinder<PerfectInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInformationActivity target, Object source) {
    return new PerfectInformationActivity_ViewBinding<>(target, finder, source);
  }
}
