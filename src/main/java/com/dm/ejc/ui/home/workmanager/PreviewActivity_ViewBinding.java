/*
 * Connects PreviewActivity's four view fields and its back-button click handler, then undoes both
 * on unbind. The constructor looks up each view by id in source and fails if one is missing or has
 * the wrong type. unbind nulls the fields, removes the listener and clears target, so a second
 * call throws.
 */
package com.dm.ejc.ui.home.workmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.lzy.imagepicker.view.ViewPagerFixed;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View btnBackView;

  public PreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mBtnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnDel = finder.findRequiredViewAsType(source, R.id.btn_del, "field 'mBtnDel'", ImageView.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPagerFixed.class);
    View view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // ButterKnife's debouncing listener ignores extra clicks arriving in the same frame, then
    // forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDes = null;
    target.mBtnOk = null;
    target.mBtnDel = null;
    target.mViewpager = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
