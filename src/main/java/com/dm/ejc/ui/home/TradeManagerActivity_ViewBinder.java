package com.dm.ejc.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Plugs into ButterKnife's binding by returning a new TradeManagerActivity_ViewBinding for the
 * given activity and view source.
 */
public final class TradeManagerActivity_ViewBinder implements ViewBinder<TradeManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, TradeManagerActivity target, Object source) {
    return new TradeManagerActivity_ViewBinding<>(target, finder, source);
  }
}
