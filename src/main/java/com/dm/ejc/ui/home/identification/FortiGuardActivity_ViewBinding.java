/*
 * Puts a RecyclerView and the tv view of FortiGuardActivity into its fields and routes debounced
 * clicks on tv and iv_left to its onClick. The tv view is stored both in the activity field and in
 * tvView. unbind clears the field, uses tvView to drop the listener, and finally clears target, so
 * a repeat call throws.
 */
package com.dm.ejc.ui.home.identification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class FortiGuardActivity_ViewBinding<T extends FortiGuardActivity> implements Unbinder {
  protected T target;

  private View tvView;

  private View ivLeftView;

  public FortiGuardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFortiRecyclerview = finder.findRequiredViewAsType(source, R.id.forti_recyclerview, "field 'mFortiRecyclerview'", RecyclerView.class);
    // The view is fetched once as a plain View and then cast, so the activity field and the
    // listener refer to the same instance.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFortiRecyclerview = null;
    target.tv = null;

    tvView.setOnClickListener(null);
    tvView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
