/*
 * Puts MineActivity's layout views into that activity's fields and sends taps on iv_left, tv_right
 * and tv_personal_details to its onClick. The constructor looks up each view by id through the
 * Butter Knife Finder and assigns it to a target field. It keeps the three clickable views in
 * private fields so that unbind can detach their listeners. unbind may run once per binding; a
 * second call throws.
 */
package com.dm.ejc.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.dm.ejc.widgets.CircleImageView;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below are read only by unbind, which uses them to remove the click
   * listeners.
   */
  private View ivLeftView;

  private View tvRightView;

  private View tvPersonalDetailsView;

  public MineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    // A view that has both a field and a click handler is fetched once as a plain View and then
    // cast. The field and the listener therefore share one instance, and a view of the wrong type
    // fails here during construction.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that follows too quickly after one just handled, so a
    // double tap does not run onClick twice.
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
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.tv_personal_details, "field 'mTvPersonalDetails' and method 'onClick'");
    target.mTvPersonalDetails = finder.castView(view, R.id.tv_personal_details, "field 'mTvPersonalDetails'", TextView.class);
    tvPersonalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMineRecyclerview = finder.findRequiredViewAsType(source, R.id.mine_recyclerview, "field 'mMineRecyclerview'", RecyclerView.class);
    target.mActivityMine = finder.findRequiredViewAsType(source, R.id.activity_mine, "field 'mActivityMine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeat call fails with a clear message
    // instead of a null pointer at the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvHead = null;
    target.mTvPersonalDetails = null;
    target.mMineRecyclerview = null;
    target.mActivityMine = null;

    // Each listener is removed before its stored view is nulled, because that field is this
    // object's only reference to the view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPersonalDetailsView.setOnClickListener(null);
    tvPersonalDetailsView = null;

    this.target = null;
  }
}
