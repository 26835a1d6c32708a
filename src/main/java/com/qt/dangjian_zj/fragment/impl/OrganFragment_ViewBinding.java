/*
 * Connects OrganFragment's four annotated views to its layout and routes btn2Login clicks to
 * onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and a second unbind throws.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class OrganFragment_ViewBinding<T extends OrganFragment> implements Unbinder {
  protected T target;

  private View btn2LoginView;

  @UiThread
  public OrganFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain view first, so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn2Login, "field 'btn2Login' and method 'onViewClicked'");
    target.btn2Login = Utils.castView(view, R.id.btn2Login, "field 'btn2Login'", Button.class);
    btn2LoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    target.gvBus = Utils.findRequiredViewAsType(source, R.id.gvBus, "field 'gvBus'", GridView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared right after this check, so unbind succeeds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn2Login = null;
    target.tvMiddleInfor = null;
    target.gvBus = null;
    target.rltitle = null;

    // Detaching the listener drops its reference to the fragment.
    btn2LoginView.setOnClickListener(null);
    btn2LoginView = null;
  }
}
