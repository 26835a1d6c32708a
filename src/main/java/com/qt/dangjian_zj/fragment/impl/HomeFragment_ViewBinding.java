/*
 * Binds HomeFragment's web view, load-failure text and left icon, and sends debounced clicks on
 * the failure text to onViewClicked. unbind clears the fields, detaches that listener and nulls
 * target, so a second call throws.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the failure view, so its listener can still be removed after
   * target.btnWebViewFail is nulled.
   */
  private View btnWebViewFailView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnWebViewFail, "field 'btnWebViewFail' and method 'onViewClicked'");
    target.btnWebViewFail = Utils.castView(view, R.id.btnWebViewFail, "field 'btnWebViewFail'", TextView.class);
    btnWebViewFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left icon only fills a field; no click handler is attached here, so unbind has no
    // listener to remove for it.
    target.ivleftIcon = Utils.findRequiredViewAsType(source, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.btnWebViewFail = null;
    target.ivleftIcon = null;

    btnWebViewFailView.setOnClickListener(null);
    btnWebViewFailView = null;

    this.target = null;
  }
}
