/*
 * Puts SecondCodeActivity's welcome text, name text and card image into its fields and routes
 * debounced taps on iv_left and tv_right to its onClick. unbind nulls the three fields, removes
 * both listeners and clears target; calling it again throws.
 */
package com.dm.ejc.ui.home.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class SecondCodeActivity_ViewBinding<T extends SecondCodeActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public SecondCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is a scratch holder reused for each lookup. Only the private fields keep the clickable
    // views after the constructor returns.
    View view;
    target.mTvBusinessWelcome = finder.findRequiredViewAsType(source, R.id.tv_business_welcome, "field 'mTvBusinessWelcome'", TextView.class);
    target.mTvBusinessName = finder.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mTvBusinessName'", TextView.class);
    target.mIvBusinessCard = finder.findRequiredViewAsType(source, R.id.iv_business_card, "field 'mIvBusinessCard'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // Both listeners call the same onClick with the tapped view as its argument, so the activity
    // tells iv_left from tv_right only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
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
    // The guard is needed because target is nulled last, and clearing it twice would otherwise
    // reach the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBusinessWelcome = null;
    target.mTvBusinessName = null;
    target.mIvBusinessCard = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
