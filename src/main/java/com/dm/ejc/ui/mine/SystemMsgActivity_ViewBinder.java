/*
 * Gives ButterKnife a binder for SystemMsgActivity that creates its generated view binding for the
 * target and source.
 */
package com.dm.ejc.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgActivity_ViewBinder implements ViewBinder<SystemMsgActivity> {
  @Override public Unbinder bind(Finder finder, SystemMsgActivity target, Object source) {
    return new SystemMsgActivity_ViewBinding<>(target, finder, source);
  }
}
