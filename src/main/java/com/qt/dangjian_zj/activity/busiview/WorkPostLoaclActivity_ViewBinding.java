/*
 * Binds the header's back icon, title and right-hand text views to the activity's fields, and
 * sends clicks on the icon and the right-hand text to the activity's onClick. The constructor
 * finds each view, casts it and assigns it, then attaches a debounced listener to each clickable
 * view. unbind undoes this: it clears the fields, detaches both listeners and drops the target.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class WorkPostLoaclActivity_ViewBinding<T extends WorkPostLoaclActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the icon view after its field is cleared, so unbind can still remove the click listener
   * from it.
   */
  private View view2131689825;

  private View view2131689828;

  @UiThread
  public WorkPostLoaclActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivleftIcon, "field 'ivleftIcon' and method 'onClick'");
    target.ivleftIcon = Utils.castView(view, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
    view2131689825 = view;
    // The debouncing listener ignores rapid repeat clicks and then forwards the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRightInfor, "field 'tvRightInfor' and method 'onClick'");
    target.tvRightInfor = Utils.castView(view, R.id.tvRightInfor, "field 'tvRightInfor'", TextView.class);
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call throws here. Unbind must
    // run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivleftIcon = null;
    target.tvMiddleInfor = null;
    target.tvRightInfor = null;

    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;

    this.target = null;
  }
}
