/*
 * Binds HomeActivity's views to its fields and wires six clickable views to target.onClick. Each
 * clickable view is looked up once, cast into its field and also kept in a private field here, so
 * that unbind can detach its listener; the other views are only looked up and cast. unbind nulls
 * every bound field, clears the six listeners and drops the target, after which a second call
 * throws.
 */
package com.dm.ejc.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * The six private View fields exist only for unbind. They hold the same objects as the matching
   * target fields, typed as View.
   */
  private View ivLeftView;

  private View tvRightView;

  private View rlTradesView;

  private View rlVolumesView;

  private View rlPvView;

  private View rlPerfectInformationView;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_left, and puts this description string in
    // the error message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    // castView checks the type and throws, naming the same field, if iv_left is not an ImageView.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // Every click listener here forwards to the same target.onClick, so that method must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no extra reference.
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
    view = finder.findRequiredView(source, R.id.rl_trades, "field 'mRlTrades' and method 'onClick'");
    target.mRlTrades = finder.castView(view, R.id.rl_trades, "field 'mRlTrades'", RelativeLayout.class);
    rlTradesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVolumes = finder.findRequiredViewAsType(source, R.id.volumes, "field 'mVolumes'", TextView.class);
    target.mTvTrades = finder.findRequiredViewAsType(source, R.id.tv_trades, "field 'mTvTrades'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_volumes, "field 'mRlVolumes' and method 'onClick'");
    target.mRlVolumes = finder.castView(view, R.id.rl_volumes, "field 'mRlVolumes'", RelativeLayout.class);
    rlVolumesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPv = finder.findRequiredViewAsType(source, R.id.tv_pv, "field 'mTvPv'", TextView.class);
    target.mLlVulom = finder.findRequiredViewAsType(source, R.id.ll_vulom, "field 'mLlVulom'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_pv, "field 'mRlPv' and method 'onClick'");
    target.mRlPv = finder.castView(view, R.id.rl_pv, "field 'mRlPv'", RelativeLayout.class);
    rlPvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_perfect_information, "field 'mRlPerfectInformation' and method 'onClick'");
    target.mRlPerfectInformation = finder.castView(view, R.id.rl_perfect_information, "field 'mRlPerfectInformation'", RelativeLayout.class);
    rlPerfectInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPerfectInformationBody = finder.findRequiredViewAsType(source, R.id.tv_perfect_information_body, "field 'mTvPerfectInformationBody'", TextView.class);
    target.mTvPerfectInformation = finder.findRequiredViewAsType(source, R.id.tv_perfect_information, "field 'mTvPerfectInformation'", TextView.class);
    // The last lookup. If an earlier required view is missing, the constructor throws before this
    // line, and the target fields set up to that point stay set.
    target.mHomeRecyclerView = finder.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'mHomeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the activity's view fields are null, so any code that runs after unbind
    // must not read them.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlTrades = null;
    target.mVolumes = null;
    target.mTvTrades = null;
    target.mRlVolumes = null;
    target.mTvPv = null;
    target.mLlVulom = null;
    target.mRlPv = null;
    target.mRlPerfectInformation = null;
    target.mTvPerfectInformationBody = null;
    target.mTvPerfectInformation = null;
    target.mHomeRecyclerView = null;

    // Listeners are removed through the kept View references rather than the target fields,
    // because those fields were just nulled above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlTradesView.setOnClickListener(null);
    rlTradesView = null;
    rlVolumesView.setOnClickListener(null);
    rlVolumesView = null;
    rlPvView.setOnClickListener(null);
    rlPvView = null;
    rlPerfectInformationView.setOnClickListener(null);
    rlPerfectInformationView = null;

    // Dropping the target makes any further unbind throw at the guard above.
    this.target = null;
  }
}
