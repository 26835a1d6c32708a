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

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  protected T target;

  private View btn2LoginView;

  /**
   * Each findRequired call throws if the id is absent from source or the view has another type.
   */
  @UiThread
  public BusinessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvBus = Utils.findRequiredViewAsType(source, R.id.gvBus, "field 'gvBus'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn2Login, "field 'btn2Login' and method 'onViewClicked'");
    target.btn2Login = Utils.castView(view, R.id.btn2Login, "field 'btn2Login'", Button.class);
    btn2LoginView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoUser = Utils.findRequiredViewAsType(source, R.id.llNoUser, "field 'llNoUser'", RelativeLayout.class);
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvBus = null;
    target.btn2Login = null;
    target.llNoUser = null;
    target.tvMiddleInfor = null;
    target.rltitle = null;

    // Detaching the listener drops its hold on the target, so the fragment's views can be
    // released.
    btn2LoginView.setOnClickListener(null);
    btn2LoginView = null;

    this.target = null;
  }
}
