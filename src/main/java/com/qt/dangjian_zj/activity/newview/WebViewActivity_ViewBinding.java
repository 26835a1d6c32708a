/*
 * Fills WebViewActivity's title-bar fields (the back icon, the left, middle and right texts, and
 * the title layout) with views looked up under a source view, and sets them back to null on
 * unbind. The constructor runs on the UI thread, and each binding can be unbound only once.
 */
package com.qt.dangjian_zj.activity.newview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent under source or the
    // view is not of the requested class.
    target.ivleftIcon = Utils.findRequiredViewAsType(source, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
    target.tvleftInfor = Utils.findRequiredViewAsType(source, R.id.tvleftInfor, "field 'tvleftInfor'", TextView.class);
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    target.tvRightInfor = Utils.findRequiredViewAsType(source, R.id.tvRightInfor, "field 'tvRightInfor'", TextView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivleftIcon = null;
    target.tvleftInfor = null;
    target.tvMiddleInfor = null;
    target.tvRightInfor = null;
    target.rltitle = null;

    // Clearing target is what makes a second unbind call fail at the check above.
    this.target = null;
  }
}
