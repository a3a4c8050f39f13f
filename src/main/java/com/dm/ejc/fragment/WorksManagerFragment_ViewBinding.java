/*
 * The constructor sets the fragment's mLvWorksManager to the required PullToRefreshListView found
 * by id in the source. unbind nulls that field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dm.ejc.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WorksManagerFragment_ViewBinding<T extends WorksManagerFragment> implements Unbinder {
  protected T target;

  public WorksManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLvWorksManager = finder.findRequiredViewAsType(source, R.id.lv_works_manager, "field 'mLvWorksManager'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvWorksManager = null;

    this.target = null;
  }
}
