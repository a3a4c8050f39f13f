/*
 * Binds the profile-detail layout to a PersonDetailActivity. The constructor looks up each
 * required view in source through the Finder and stores it in the activity's field. For six views
 * it also attaches a debouncing listener that forwards the click to the activity's single onClick.
 * Those clickable views are kept in private fields so unbind can later detach their listeners.
 * unbind clears every field it set and then drops the target, so a second call throws.
 */
package com.dm.ejc.ui.mine;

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
import com.dm.ejc.widgets.CircleImageView;

public class PersonDetailActivity_ViewBinding<T extends PersonDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six references exists only so unbind can remove the click listener from the same
   * view the constructor wired.
   */
  private View ivLeftView;

  private View tvRightView;

  private View rlSexView;

  private View rlUpdatePhoneView;

  private View rlChangePasswordView;

  private View llChangeHeadView;

  public PersonDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from the layout. A layout without iv_left therefore fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. doClick hands the
    // clicked view to onClick, which can tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which looks up and casts in
    // one step and keeps no extra reference.
    target.mTextView = finder.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mEdName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mTvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_update_phone, "field 'mRlUpdatePhone' and method 'onClick'");
    target.mRlUpdatePhone = finder.castView(view, R.id.rl_update_phone, "field 'mRlUpdatePhone'", RelativeLayout.class);
    rlUpdatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'mRlChangePassword' and method 'onClick'");
    target.mRlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'mRlChangePassword'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityMineInfo = finder.findRequiredViewAsType(source, R.id.activity_mine_info, "field 'mActivityMineInfo'", LinearLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // ll_change_head gets only a click listener; the activity has no field for it, so unbind only
    // detaches the listener.
    view = finder.findRequiredView(source, R.id.ll_change_head, "method 'onClick'");
    llChangeHeadView = view;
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
    // Stops a second unbind, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTextView = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvType = null;
    target.mEdName = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvPhone = null;
    target.mRlUpdatePhone = null;
    target.mRlChangePassword = null;
    target.mActivityMineInfo = null;
    target.mTvTitle = null;

    // Listeners are removed before the references are dropped. Otherwise the views would still
    // call onClick on an activity whose fields are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlUpdatePhoneView.setOnClickListener(null);
    rlUpdatePhoneView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    llChangeHeadView.setOnClickListener(null);
    llChangeHeadView = null;

    this.target = null;
  }
}
