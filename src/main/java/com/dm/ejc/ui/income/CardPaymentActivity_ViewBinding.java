/*
 * Connects a CardPaymentActivity to its form: the constructor stores three EditText fields in the
 * target and forwards debounced clicks on the back icon and the submit view to target.onClick,
 * which receives the clicked view.
 */
package com.dm.ejc.ui.income;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class CardPaymentActivity_ViewBinding<T extends CardPaymentActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSubmitView;

  public CardPaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdNumber = finder.findRequiredViewAsType(source, R.id.ed_number, "field 'mEdNumber'", EditText.class);
    target.mEdName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    // mTvCardName is looked up as an EditText, so the view with this id in the layout must be one,
    // or binding throws.
    target.mTvCardName = finder.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // Calling unbind twice throws; the first call nulls the three form fields, detaches both
    // listeners and clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdNumber = null;
    target.mEdName = null;
    target.mTvCardName = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
