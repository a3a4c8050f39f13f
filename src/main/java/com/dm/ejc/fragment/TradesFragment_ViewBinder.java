/*
 * ButterKnife entry point that binds a TradesFragment by creating a TradesFragment_ViewBinding,
 * returned as its Unbinder.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TradesFragment_ViewBinder implements ViewBinder<com.dm.ejc.fragment.TradesFragment> {
  @Override public Unbinder bind(Finder finder, com.dm.ejc.fragment.TradesFragment target,
      Object source) {
    return new com.dm.ejc.fragment.TradesFragment_ViewBinding<>(target, finder, source);
  }
}
