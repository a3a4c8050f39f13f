/*
 * Binds a PaymentAccountSettingActivity by returning a new
 * PaymentAccountSettingActivity_ViewBinding made from the target, finder and source.
 */
package com.dm.ejc.ui.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentAccountSettingActivity_ViewBinder implements ViewBinder<PaymentAccountSettingActivity> {
  @Override public Unbinder bind(Finder finder, PaymentAccountSettingActivity target, Object source) {
    return new PaymentAccountSettingActivity_ViewBinding<>(target, finder, source);
  }
}
