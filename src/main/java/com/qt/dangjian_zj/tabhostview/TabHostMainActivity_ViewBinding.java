/*
 * Connects and disconnects TabHostMainActivity's three annotated view fields. The constructor
 * finds each view by id under source, requiring it to exist with the right type. unbind nulls the
 * fields and drops the target. A second unbind call throws IllegalStateException, because target
 * is already null.
 */
package com.qt.dangjian_zj.tabhostview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class TabHostMainActivity_ViewBinding<T extends TabHostMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TabHostMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", MyTobHostFragment.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabhost = null;
    target.contentPanel = null;
    target.tabcontent = null;

    this.target = null;
  }
}
