/*
 * Creates the binding that fills PvFragment's view fields from the given source; the returned
 * Unbinder clears them.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PvFragment_ViewBinder implements ViewBinder<PvFragment> {
  @Override public Unbinder bind(Finder finder, PvFragment target, Object source) {
    return new PvFragment_ViewBinding<>(target, finder, source);
  }
}
