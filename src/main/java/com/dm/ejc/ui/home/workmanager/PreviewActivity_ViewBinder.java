/*
 * Gives ButterKnife a PreviewActivity_ViewBinding for the given target, finder and source,
 * returned as the Unbinder.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewActivity_ViewBinder implements ViewBinder<PreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewActivity target, Object source) {
    return new PreviewActivity_ViewBinding<>(target, finder, source);
  }
}
