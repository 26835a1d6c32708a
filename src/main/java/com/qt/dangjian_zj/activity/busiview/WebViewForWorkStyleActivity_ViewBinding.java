/*
 * Binds the activity's web view, middle title text and left icon, and forwards debounced clicks on
 * the left icon to onViewClicked. unbind clears the three fields and the icon's listener, then
 * nulls target, so a second call throws instead of touching the views again.
 */
package com.qt.dangjian_zj.activity.busiview;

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

public class WebViewForWorkStyleActivity_ViewBinding<T extends WebViewForWorkStyleActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; the null check at the top of unbind relies
   * on that order.
   */
  protected T target;

  private View ivleftIconView;

  @UiThread
  public WebViewForWorkStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivleftIcon, "field 'ivleftIcon' and method 'onViewClicked'");
    target.ivleftIcon = Utils.castView(view, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
    // Held so unbind can remove the listener even after target.ivleftIcon has been set to null.
    ivleftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvMiddleInfor = null;
    target.ivleftIcon = null;

    ivleftIconView.setOnClickListener(null);
    ivleftIconView = null;

    this.target = null;
  }
}
