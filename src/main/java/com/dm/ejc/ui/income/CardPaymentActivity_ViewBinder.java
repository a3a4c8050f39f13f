/*
 * Gives ButterKnife a CardPaymentActivity_ViewBinding for the target, finder and view source,
 * returned as the Unbinder.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardPaymentActivity_ViewBinder implements ViewBinder<CardPaymentActivity> {
  @Override public Unbinder bind(Finder finder, CardPaymentActivity target, Object source) {
    return new CardPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
