/*
 * Puts DetailImageActivity's title, right text, EmojiEdtText description and image view into its
 * fields and routes debounced clicks on tv_right, imageView, iv_left and send_button to its
 * onClick. tv_right and imageView have both a field and a handler; iv_left and send_button have
 * only a handler. unbind nulls the four fields, removes all four listeners through the private
 * view fields and clears target, so a repeat call throws.
 */
package com.dm.ejc.ui.home.workmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.dm.ejc.widgets.EmojiEdtText;

public class DetailImageActivity_ViewBinding<T extends DetailImageActivity> implements Unbinder {
  protected T target;

  private View tvRightView;

  private View imageViewView;

  private View ivLeftView;

  private View sendButtonView;

  public DetailImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    // mEtDesc is typed as the app's EmojiEdtText widget, so the layout must declare that class at
    // et_desc or the cast fails during construction.
    target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EmojiEdtText.class);
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'", ImageView.class);
    imageViewView = view;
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
    // send_button is looked up only for its click handler. The same onClick receives it, so the
    // activity separates it from the other three clickable views by the view argument.
    view = finder.findRequiredView(source, R.id.send_button, "method 'onClick'");
    sendButtonView = view;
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
    // The guard relies on target being nulled as the last step of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtDesc = null;
    target.mImageView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
