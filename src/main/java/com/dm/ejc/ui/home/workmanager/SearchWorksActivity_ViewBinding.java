/*
 * Finds each bound view of SearchWorksActivity in source through the Finder and stores it in the
 * matching field. It also attaches click handlers to the two views listed in @OnClick, and both
 * handlers forward to the activity's onClick. Those two views are kept in private fields so that
 * unbind can detach their listeners. unbind sets every bound field and the target to null; a
 * second call throws IllegalStateException.
 */
package com.dm.ejc.ui.home.workmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchWorksActivity_ViewBinding<T extends SearchWorksActivity> implements Unbinder {
  protected T target;

  private View leftTitleBackView;

  private View rightTitleTextView;

  public SearchWorksActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is absent from source, and the quoted text names the
    // field or method in the error message.
    target.mLvWorksManager = finder.findRequiredViewAsType(source, R.id.lv_works_manager, "field 'mLvWorksManager'", PullToRefreshListView.class);
    view = finder.findRequiredView(source, R.id.left_title_back, "field 'mLeftTitleBack' and method 'onClick'");
    target.mLeftTitleBack = finder.castView(view, R.id.left_title_back, "field 'mLeftTitleBack'", ImageView.class);
    leftTitleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_text, "field 'mRightTitleText' and method 'onClick'");
    target.mRightTitleText = finder.castView(view, R.id.right_title_text, "field 'mRightTitleText'", TextView.class);
    rightTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mRlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.include_history = finder.findRequiredView(source, R.id.include_history, "field 'include_history'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvWorksManager = null;
    target.mLeftTitleBack = null;
    target.mRightTitleText = null;
    target.mSearchEdit = null;
    target.mRlTitle = null;
    target.include_history = null;

    leftTitleBackView.setOnClickListener(null);
    leftTitleBackView = null;
    rightTitleTextView.setOnClickListener(null);
    rightTitleTextView = null;

    this.target = null;
  }
}
