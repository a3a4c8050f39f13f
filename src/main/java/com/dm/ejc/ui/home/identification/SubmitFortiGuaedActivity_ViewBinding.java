/*
 * Binds the views of the submit form layout onto fields of the target activity and routes taps on
 * four views to the target's single onClick method. The constructor looks up each view through the
 * Finder and keeps the four clickable views in fields so that unbind can detach their listeners
 * later. unbind clears every bound field, removes the listeners and then drops the target. Because
 * the target is dropped, unbind can run only once; a second call throws.
 */
package com.dm.ejc.ui.home.identification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

/**
 * The type parameter lets one binding serve the activity or any subclass while still writing the
 * activity's fields directly.
 */
public class SubmitFortiGuaedActivity_ViewBinding<T extends SubmitFortiGuaedActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind checks for null to detect that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the title-phone view.
   */
  private View view2131689801;

  private View view2131689868;

  private View view2131689670;

  private View view2131689682;

  public SubmitFortiGuaedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdShopOrder = finder.findRequiredViewAsType(source, R.id.ed_shop_order, "field 'mEdShopOrder'", TextView.class);
    target.mTvServiceName = finder.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvEffectiveCycle = finder.findRequiredViewAsType(source, R.id.tv_effective_cycle, "field 'mTvEffectiveCycle'", TextView.class);
    target.mEdEffectiveCycle = finder.findRequiredViewAsType(source, R.id.ed_effective_cycle, "field 'mEdEffectiveCycle'", TextView.class);
    target.mTvServicePrice = finder.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mEdLinkman = finder.findRequiredViewAsType(source, R.id.ed_linkman, "field 'mEdLinkman'", EditText.class);
    target.mEdContactInformation = finder.findRequiredViewAsType(source, R.id.ed_contact_information, "field 'mEdContactInformation'", EditText.class);
    target.mEdWechat = finder.findRequiredViewAsType(source, R.id.ed_wechat, "field 'mEdWechat'", EditText.class);
    target.mEdInviteCode = finder.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'mEdInviteCode'", EditText.class);
    target.mTvSubmitPrice = finder.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'mTvSubmitPrice'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mCbcheck = finder.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbcheck'", CheckBox.class);
    // One lookup supplies both the typed field and the click target, and the description string
    // names both so a lookup failure says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_titlePhone, "field 'mTvTitlePhone' and method 'onClick'");
    target.mTvTitlePhone = finder.castView(view, R.id.tv_titlePhone, "field 'mTvTitlePhone'", TextView.class);
    view2131689801 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which forwards
    // the tapped view to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, submit and read-agree views are bound only for clicks, not stored on the target.
    // All four share one onClick, so the target must tell them apart by the view's id.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131689682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_read_agree, "method 'onClick'");
    view2131689868 = view;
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
    // Guards against a second unbind, since every field below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdShopOrder = null;
    target.mTvServiceName = null;
    target.mTvEffectiveCycle = null;
    target.mEdEffectiveCycle = null;
    target.mTvServicePrice = null;
    target.mEdLinkman = null;
    target.mEdContactInformation = null;
    target.mEdWechat = null;
    target.mEdInviteCode = null;
    target.mTvSubmitPrice = null;
    target.mTvPrice = null;
    target.mCbcheck = null;
    target.mTvTitlePhone = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the target.
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;

    this.target = null;
  }
}
