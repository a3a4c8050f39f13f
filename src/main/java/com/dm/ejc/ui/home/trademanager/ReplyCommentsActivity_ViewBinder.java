/*
 * Gives ButterKnife a binder that creates a ReplyCommentsActivity_ViewBinding for the given
 * activity, finder and source and returns it as the Unbinder.
 */
package com.dm.ejc.ui.home.trademanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyCommentsActivity_ViewBinder implements ViewBinder<ReplyCommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReplyCommentsActivity target, Object source) {
    return new ReplyCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
