/*
 * Adds to the base activity bindings a debounced click handler on the right-hand title text, which
 * calls the activity's onViewClicked; unbind runs the base unbind first and then detaches that
 * handler.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity_ViewBinding;

public class GetCalendarActivity_ViewBinding<T extends GetCalendarActivity> extends BaseActivity_ViewBinding<T> {
  private View tvRightInforView;

  @UiThread
  public GetCalendarActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Only a listener is bound here, not a field, so the view is held just so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvRightInfor, "method 'onViewClicked'");
    tvRightInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    tvRightInforView.setOnClickListener(null);
    tvRightInforView = null;
  }
}
