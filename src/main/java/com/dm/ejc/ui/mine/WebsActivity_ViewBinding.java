/*
 * Binds WebsActivity's WebView into mWebView and wires its back icon to onClick through a
 * debouncing listener. unbind nulls the field, removes the listener and clears the target, so it
 * can run only once.
 */
package com.dm.ejc.ui.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dm.ejc.R;

public class WebsActivity_ViewBinding<T extends WebsActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public WebsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The back icon is bound for clicks only; ivLeftView is kept just to detach the listener
    // later.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
