/*
 * Connects BaseActivity's annotated fields to views found under a given root, and sends ivleftIcon
 * clicks to onViewClicked; unbind reverses both. The constructor fails through the
 * Utils.findRequired helpers when an id is missing from the layout. unbind works once only: a
 * second call finds target null and throws IllegalStateException.
 */
package com.qt.dangjian_zj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view after the target's fields are nulled, so unbind can still detach its
   * listener.
   */
  private View view2131689825;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivleftIcon, "field 'ivleftIcon' and method 'onViewClicked'");
    target.ivleftIcon = Utils.castView(view, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
    view2131689825 = view;
    // ButterKnife's debouncing listener calls doClick, which forwards the tapped view to
    // target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvleftInfor = Utils.findRequiredViewAsType(source, R.id.tvleftInfor, "field 'tvleftInfor'", TextView.class);
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    target.tvRightInfor = Utils.findRequiredViewAsType(source, R.id.tvRightInfor, "field 'tvRightInfor'", TextView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
    target.llBaseRoot = Utils.findRequiredViewAsType(source, R.id.llBaseRoot, "field 'llBaseRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since target is cleared as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivleftIcon = null;
    target.tvleftInfor = null;
    target.tvMiddleInfor = null;
    target.tvRightInfor = null;
    target.rltitle = null;
    target.llBaseRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131689825.setOnClickListener(null);
    view2131689825 = null;

    this.target = null;
  }
}
