/*
 * Puts DataStatisticsActivity's rg_data radio group into its field and forwards debounced taps on
 * iv_left to onClick. unbind reverses both and then clears target, so it can run only once.
 */
package com.dm.ejc.ui.home;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class DataStatisticsActivity_ViewBinding<T extends DataStatisticsActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public DataStatisticsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRgData = finder.findRequiredViewAsType(source, R.id.rg_data, "field 'mRgData'", RadioGroup.class);
    // iv_left has no field in the activity. It is only looked up, kept in ivLeftView for unbind,
    // and given a listener.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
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
    // target is nulled at the end of the first unbind, so this guard makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgData = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
