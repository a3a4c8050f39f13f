/*
 * Gives ButterKnife a WorksManagerActivity_ViewBinding built from target, finder and source, and
 * returns it as the Unbinder.
 */
package com.dm.ejc.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorksManagerActivity_ViewBinder implements ViewBinder<WorksManagerActivity> {
  @Override public Unbinder bind(Finder finder, WorksManagerActivity target, Object source) {
    return new WorksManagerActivity_ViewBinding<>(target, finder, source);
  }
}
