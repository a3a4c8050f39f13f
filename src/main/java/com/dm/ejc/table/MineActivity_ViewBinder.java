/*
 * Lets ButterKnife bind a MineActivity by creating a MineActivity_ViewBinding from the given
 * target, finder and source.
 */
package com.dm.ejc.table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineActivity_ViewBinder implements ViewBinder<MineActivity> {
  @Override public Unbinder bind(Finder finder, MineActivity target, Object source) {
    return new MineActivity_ViewBinding<>(target, finder, source);
  }
}
