/*
 * ButterKnife's entry point for WorksManagerFragment: bind builds a
 * WorksManagerFragment_ViewBinding that fills the fragment's list field.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksManagerFragment_ViewBinder implements ViewBinder<WorksManagerFragment> {
  @Override public Unbinder bind(Finder finder, WorksManagerFragment target, Object source) {
    return new WorksManagerFragment_ViewBinding<>(target, finder, source);
  }
}
