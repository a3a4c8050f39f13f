/*
 * Fills MainTabActivity's annotated fields from the view source: the tab host and the icon, label
 * and divider views that make up its custom tab bar. Each lookup fails if the view is missing or,
 * for the typed ones, of the wrong class. No click listeners are attached here, so the tab buttons
 * get their clicks some other way. unbind nulls every field once and throws if called again.
 */
package com.dm.ejc.table;

import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
  protected T target;

  public MainTabActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabHost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", TabHost.class);
    target.iv_home = finder.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_income = finder.findRequiredViewAsType(source, R.id.iv_income, "field 'iv_income'", ImageView.class);
    target.iv_mine = finder.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_home = finder.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_income = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_mine = finder.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    // The divider is stored as a plain View, so no type check is done for it.
    target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHost = null;
    target.iv_home = null;
    target.iv_income = null;
    target.iv_mine = null;
    target.tv_home = null;
    target.tv_income = null;
    target.tv_mine = null;
    target.mViewLine = null;

    this.target = null;
  }
}
