/*
 * Finds the WorksEditActivity views in source through the Finder, casts each one to its declared
 * type and assigns it to the activity field. Four views get a DebouncingOnClickListener that
 * forwards to the activity's onClick. Two of them, rl_size and tv_people_describe, are also stored
 * in fields. The other two, iv_left and tv_right, have a click handler only. All four are kept in
 * private fields so that unbind can remove their listeners. unbind sets every bound field and the
 * target to null, and calling it a second time throws IllegalStateException.
 */
package com.dm.ejc.ui.home.workmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.dm.ejc.widgets.EmojiEdtText;

public class WorksEditActivity_ViewBinding<T extends WorksEditActivity> implements Unbinder {
  protected T target;

  private View rlSizeView;

  private View tvPeopleDescribeView;

  private View ivLeftView;

  private View tvRightView;

  public WorksEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The name field is cast to the EmojiEdtText widget class, not to a plain EditText.
    target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", EmojiEdtText.class);
    target.mRvMainIcon = finder.findRequiredViewAsType(source, R.id.rv_main_icon, "field 'mRvMainIcon'", RecyclerView.class);
    target.mAddPrice = finder.findRequiredViewAsType(source, R.id.ed_price, "field 'mAddPrice'", EditText.class);
    target.mAddStock = finder.findRequiredViewAsType(source, R.id.ed_stock, "field 'mAddStock'", EditText.class);
    target.mViewBottomSize = finder.findRequiredView(source, R.id.view_bottom_size, "field 'mViewBottomSize'");
    target.mBtAddSize = finder.findRequiredViewAsType(source, R.id.bt_add_size, "field 'mBtAddSize'", ImageView.class);
    // rl_size is both a bound field and a click source, so one lookup serves both, and the view is
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.rl_size, "field 'mRlSize' and method 'onClick'");
    target.mRlSize = finder.castView(view, R.id.rl_size, "field 'mRlSize'", RelativeLayout.class);
    rlSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_price is bound as a field only and gets no click handler.
    target.mRlPrice = finder.findRequiredViewAsType(source, R.id.rl_price, "field 'mRlPrice'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_people_describe, "field 'mTvPeopleDescribe' and method 'onClick'");
    target.mTvPeopleDescribe = finder.castView(view, R.id.tv_people_describe, "field 'mTvPeopleDescribe'", TextView.class);
    tvPeopleDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActivityNewWorks = finder.findRequiredViewAsType(source, R.id.activity_new_works, "field 'mActivityNewWorks'", LinearLayout.class);
    target.mLlAddSpecification = finder.findRequiredViewAsType(source, R.id.ll_add_specification, "field 'mLlAddSpecification'", LinearLayout.class);
    // iv_left and tv_right have no activity field; ivLeftView and tvRightView are the only
    // references to them, and unbind uses those references.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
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
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGoodsName = null;
    target.mRvMainIcon = null;
    target.mAddPrice = null;
    target.mAddStock = null;
    target.mViewBottomSize = null;
    target.mBtAddSize = null;
    target.mRlSize = null;
    target.mRlPrice = null;
    target.mTvPeopleDescribe = null;
    target.mRecyclerView = null;
    target.mActivityNewWorks = null;
    target.mLlAddSpecification = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through these anonymous listeners.
    rlSizeView.setOnClickListener(null);
    rlSizeView = null;
    tvPeopleDescribeView.setOnClickListener(null);
    tvPeopleDescribeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
