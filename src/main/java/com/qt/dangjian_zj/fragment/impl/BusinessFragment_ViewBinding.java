/*
 * Connects the learning fragment's view fields to the views in its layout by id, and sends clicks
 * on the login button to the fragment's onViewClicked. unbind undoes every assignment, so the
 * fragment keeps no stale views.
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

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View btn2LoginView;

  @UiThread
  public BusinessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvBus = Utils.findRequiredViewAsType(source, R.id.gvBus, "field 'gvBus'", GridView.class);
    // One lookup serves both the field and the click handler, so the view is fetched first and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn2Login, "field 'btn2Login' and method 'onViewClicked'");
    target.btn2Login = Utils.castView(view, R.id.btn2Login, "field 'btn2Login'", Button.class);
    btn2LoginView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one.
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
    // A null target means unbind has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvBus = null;
    target.btn2Login = null;
    target.llNoUser = null;
    target.tvMiddleInfor = null;
    target.rltitle = null;

    btn2LoginView.setOnClickListener(null);
    btn2LoginView = null;

    this.target = null;
  }
}
