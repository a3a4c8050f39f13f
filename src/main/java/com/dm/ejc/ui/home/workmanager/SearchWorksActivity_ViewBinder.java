/*
 * Creates a SearchWorksActivity_ViewBinding that binds the activity's views from source and acts
 * as the Unbinder that clears them.
 */
package com.dm.ejc.ui.home.workmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchWorksActivity_ViewBinder implements ViewBinder<SearchWorksActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchWorksActivity target, Object source) {
    return new SearchWorksActivity_ViewBinding<>(target, finder, source);
  }
}
