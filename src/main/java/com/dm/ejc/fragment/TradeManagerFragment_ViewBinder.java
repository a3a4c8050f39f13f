/*
 * Creates the binding that fills TradeManagerFragment's list view field from the given source; the
 * returned Unbinder clears it.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TradeManagerFragment_ViewBinder implements ViewBinder<TradeManagerFragment> {
  @Override public Unbinder bind(Finder finder, TradeManagerFragment target, Object source) {
    return new TradeManagerFragment_ViewBinding<>(target, finder, source);
  }
}
