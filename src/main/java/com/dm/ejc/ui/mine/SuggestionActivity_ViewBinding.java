/*
 * Binds the feedback layout to a SuggestionActivity. It fills the activity's fields for the back
 * icon, title, right-hand text, body and phone inputs, submit button and root layout. Clicks on
 * the back icon, right-hand text and submit button go to the activity's onClick. Those three views
 * are also held here, so unbind can remove their listeners before nulling the activity's fields
 * and the target.
 */
package com.dm.ejc.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  private View tvSubmitView;

  /**
   * Lookups run in the order written and each throws if its id is missing. A failed bind therefore
   * leaves the earlier fields set and the later ones null.
   */
  public SuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // All three listeners call the same onClick with the clicked view, so the activity can branch
    // on its id to tell back, right-hand text and submit apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditTexts are plain fields with no listener; the activity reads their text itself.
    target.mEdBody = finder.findRequiredViewAsType(source, R.id.ed_body, "field 'mEdBody'", EditText.class);
    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivitySuggestion = finder.findRequiredViewAsType(source, R.id.activity_suggestion, "field 'mActivitySuggestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdBody = null;
    target.mEdPhone = null;
    target.mTvSubmit = null;
    target.mActivitySuggestion = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
