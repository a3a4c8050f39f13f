package com.dm.ejc.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife a binder for WebsActivity that creates its generated view binding for the
 * target and source.
 */
public final class WebsActivity_ViewBinder implements ViewBinder<WebsActivity> {
  @Override public Unbinder bind(Finder finder, WebsActivity target, Object source) {
    return new WebsActivity_ViewBinding<>(target, finder, source);
  }
}
