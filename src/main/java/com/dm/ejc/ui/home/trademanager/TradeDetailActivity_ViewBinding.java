/*
 * Connects a TradeDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching field, and forwards clicks on the back icon to target.onClick. unbind
 * undoes this by setting every field to null, removing the click listener and dropping the target.
 * It may be called only once.
 */
package com.dm.ejc.ui.home.trademanager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class TradeDetailActivity_ViewBinding<T extends TradeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_left view so that unbind can remove its listener.
   */
  private View view2131689670;

  public TradeDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or has another type; the description
    // string names the field in that error.
    target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mListDetail = finder.findRequiredViewAsType(source, R.id.list_detail, "field 'mListDetail'", ListView.class);
    target.mTvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderReply = finder.findRequiredViewAsType(source, R.id.tv_order_reply, "field 'mTvOrderReply'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStorname = finder.findRequiredViewAsType(source, R.id.tv_stor, "field 'mTvStorname'", TextView.class);
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131689670 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderState = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mListDetail = null;
    target.mTvOrderNo = null;
    target.mTvOrderReply = null;
    target.mTvPrice = null;
    target.mTvStorname = null;
    target.tv_total = null;

    // Removing the listener stops the button from referring to the activity through the listener.
    view2131689670.setOnClickListener(null);
    view2131689670 = null;

    this.target = null;
  }
}
