/*
 * Binds a SuggestionActivity by passing the target, finder and source to a new
 * SuggestionActivity_ViewBinding, which is returned as its Unbinder.
 */
package com.dm.ejc.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionActivity_ViewBinder implements ViewBinder<SuggestionActivity> {
  @Override
  public Unbinder bind(Finder finder, SuggestionActivity target, Object source) {
    return new SuggestionActivity_ViewBinding<>(target, finder, source);
  }
}
