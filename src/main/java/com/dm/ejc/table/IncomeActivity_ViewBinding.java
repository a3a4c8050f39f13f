/*
 * Binds IncomeActivity's annotated views and routes taps on iv_left, tv_withdraw and tv_detail to
 * its onClick. The constructor finds each view by id in the source, fails if a required view is
 * absent or of the wrong type, and stores it in the target's field. The three clickable views are
 * also kept here so unbind can detach their listeners before nulling everything, and unbind may
 * run only once.
 */
package com.dm.ejc.table;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class IncomeActivity_ViewBinding<T extends IncomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same views are in the target's fields,
   * which unbind nulls first.
   */
  private View ivLeftView;

  private View tvWithdrawView;

  private View tvDetailView;

  public IncomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description text names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops taps that follow too quickly after one already handled, then
    // forwards the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvDepositMoney = finder.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'mTvDepositMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onClick'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvDeposit = null;
    target.mTvDepositMoney = null;
    target.mTvWithdraw = null;
    target.mTvDetail = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous classes.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    this.target = null;
  }
}
