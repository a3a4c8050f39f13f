/*
 * ButterKnife entry point that binds a VolumesFragment by creating a VolumesFragment_ViewBinding,
 * returned as its Unbinder.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VolumesFragment_ViewBinder implements ViewBinder<com.dm.ejc.fragment.VolumesFragment> {
  @Override public Unbinder bind(Finder finder, com.dm.ejc.fragment.VolumesFragment target,
      Object source) {
    return new com.dm.ejc.fragment.VolumesFragment_ViewBinding<>(target, finder, source);
  }
}
