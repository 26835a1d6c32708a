/*
 * Connects MineFragment's annotated fields and click handler to its layout. The constructor looks
 * up each view in the root, stores it in the fragment, and routes clicks on tvLogout and rlBtn to
 * onViewClicked. unbind undoes all of this exactly once.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the fragment's own field is nulled separately.
   */
  private View tvLogoutView;

  private View rlBtnView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserOrgan = Utils.findRequiredViewAsType(source, R.id.tvUserOrgan, "field 'tvUserOrgan'", TextView.class);
    target.mineBar = Utils.findRequiredViewAsType(source, R.id.mineBar, "field 'mineBar'", RelativeLayout.class);
    target.ivLogoutPic = Utils.findRequiredViewAsType(source, R.id.ivLogoutPic, "field 'ivLogoutPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvInfor = Utils.findRequiredViewAsType(source, R.id.lvInfor, "field 'lvInfor'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rlBtn, "field 'rlBtn' and method 'onViewClicked'");
    target.rlBtn = Utils.castView(view, R.id.rlBtn, "field 'rlBtn'", RelativeLayout.class);
    rlBtnView = view;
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
    // A second unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUserOrgan = null;
    target.mineBar = null;
    target.ivLogoutPic = null;
    target.tvLogout = null;
    target.lvInfor = null;
    target.rlBtn = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlBtnView.setOnClickListener(null);
    rlBtnView = null;
  }
}
