/*
 * Creates a WorksEditActivity_ViewBinding that binds the edit screen's views from source and
 * serves as the Unbinder that clears them.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksEditActivity_ViewBinder implements ViewBinder<WorksEditActivity> {
  @Override
  public Unbinder bind(Finder finder, WorksEditActivity target, Object source) {
    return new WorksEditActivity_ViewBinding<>(target, finder, source);
  }
}
