/*
 * Connects a ShopDecorationActivity to its layout. The constructor finds each required view and
 * stores it in the activity's field. For six clickable views it also attaches a debouncing click
 * listener that forwards to target.onClick. Those views are kept in private fields so unbind can
 * detach their listeners. unbind clears every activity field and listener and then the target, so
 * it can run only once per binding.
 */
package com.dm.ejc.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.dm.ejc.widgets.CircleImageView;

public class ShopDecorationActivity_ViewBinding<T extends ShopDecorationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a cleared binding.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can later remove its listener.
   */
  private View view2131689847;

  private View view2131689851;

  private View view2131689854;

  private View view2131689670;

  private View view2131689855;

  private View view2131689672;

  public ShopDecorationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field or method and appears in the error ButterKnife raises
    // when a required view is missing.
    target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", CircleImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given a listener.
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'mRlLogo' and method 'onClick'");
    target.mRlLogo = finder.castView(view, R.id.rl_logo, "field 'mRlLogo'", RelativeLayout.class);
    view2131689847 = view;
    // The debouncing wrapper keeps a double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdShopName = finder.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'mEdShopName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_shop_describe_info, "field 'mTvShopDescribeInfo' and method 'onClick'");
    target.mTvShopDescribeInfo = finder.castView(view, R.id.tv_shop_describe_info, "field 'mTvShopDescribeInfo'", TextView.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdLinkman = finder.findRequiredViewAsType(source, R.id.ed_linkman, "field 'mEdLinkman'", EditText.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    target.mTvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_qr_code, "field 'mTvQrCode' and method 'onClick'");
    target.mTvQrCode = finder.castView(view, R.id.tv_qr_code, "field 'mTvQrCode'", TextView.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollParent = finder.findRequiredViewAsType(source, R.id.scroll_parent, "field 'mScrollParent'", ScrollView.class);
    // The back arrow, product_req and tv_right have no activity fields; only their listeners are
    // attached.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_req, "method 'onClick'");
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131689672 = view;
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

    target.mIvLogo = null;
    target.toolbar = null;
    target.mRlLogo = null;
    target.mEdShopName = null;
    target.mTvShopDescribeInfo = null;
    target.mEdLinkman = null;
    target.mTvPhone = null;
    target.mTvChoose = null;
    target.mTvQrCode = null;
    target.mScrollParent = null;

    view2131689847.setOnClickListener(null);
    view2131689847 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;

    this.target = null;
  }
}
