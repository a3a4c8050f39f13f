/*
 * Assigns TradeManagerFragment's pull-to-refresh list view by id, failing if it is absent or of
 * another class, and nulls it on unbind.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TradeManagerFragment_ViewBinding<T extends TradeManagerFragment> implements Unbinder {
  protected T target;

  public TradeManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLvTradeManager = finder.findRequiredViewAsType(source, R.id.lv_trade_manager, "field 'mLvTradeManager'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared afterwards, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvTradeManager = null;

    this.target = null;
  }
}
