/*
 * Puts the certificate image, three card images, four EditTexts, the submit text and tv_titlePhone
 * of PerfectInformationActivity into its fields. It sends debounced clicks on seven views to a
 * single onClick; six of those also have fields, while iv_left has none. Each clickable view is
 * kept in a private field so unbind can detach its listener after the activity fields are cleared.
 * unbind then clears target, so it may run only once per binding.
 */
package com.dm.ejc.ui.home.identification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class PerfectInformationActivity_ViewBinding<T extends PerfectInformationActivity> implements Unbinder {
  protected T target;

  /**
   * There is one private field per clickable view. Each is read only by unbind and is null
   * afterwards.
   */
  private View ivCertificateView;

  private View ivCard1View;

  private View ivCard2View;

  private View ivCard3View;

  private View tvSubmitView;

  private View tvTitlePhoneView;

  private View ivLeftView;

  public PerfectInformationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view with a field is found once and then cast to ImageView or TextView, so
    // the field and the listener share one instance. A view of the wrong type in the layout fails
    // here.
    view = finder.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onClick'");
    target.mIvCertificate = finder.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    ivCertificateView = view;
    // All seven listeners call the same onClick with the tapped view, so onClick has to tell the
    // four images, submit, tv_titlePhone and iv_left apart from that argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card1, "field 'mIvCard1' and method 'onClick'");
    target.mIvCard1 = finder.castView(view, R.id.iv_card1, "field 'mIvCard1'", ImageView.class);
    ivCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card2, "field 'mIvCard2' and method 'onClick'");
    target.mIvCard2 = finder.castView(view, R.id.iv_card2, "field 'mIvCard2'", ImageView.class);
    ivCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card3, "field 'mIvCard3' and method 'onClick'");
    target.mIvCard3 = finder.castView(view, R.id.iv_card3, "field 'mIvCard3'", ImageView.class);
    ivCard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four inputs are bound as EditText even though their ids and field names start with tv.
    // The layout must use that type at each id, or the cast fails.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", EditText.class);
    target.mTvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", EditText.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlePhone, "field 'tv_titlePhone' and method 'onClick'");
    target.tv_titlePhone = finder.castView(view, R.id.tv_titlePhone, "field 'tv_titlePhone'", TextView.class);
    tvTitlePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_left is bound last and only as a click target. The local view variable is overwritten
    // here, so ivLeftView is the only stored reference to it.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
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
    // target is nulled at the end of a successful unbind, so a second call fails here before any
    // listener removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCertificate = null;
    target.mIvCard1 = null;
    target.mIvCard2 = null;
    target.mIvCard3 = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvPerson = null;
    target.mTvPhone = null;
    target.mTvSubmit = null;
    target.tv_titlePhone = null;

    // Listeners are removed in the same order the views were bound. Each stored field is nulled
    // right after its removal so this object no longer holds the view.
    ivCertificateView.setOnClickListener(null);
    ivCertificateView = null;
    ivCard1View.setOnClickListener(null);
    ivCard1View = null;
    ivCard2View.setOnClickListener(null);
    ivCard2View = null;
    ivCard3View.setOnClickListener(null);
    ivCard3View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvTitlePhoneView.setOnClickListener(null);
    tvTitlePhoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
