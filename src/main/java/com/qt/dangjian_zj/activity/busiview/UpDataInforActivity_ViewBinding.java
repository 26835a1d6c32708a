/*
 * Binds the views of an UpDataInforActivity layout to that activity's fields, sends clicks on five
 * of those views to its onViewClicked method, and undoes all of this in unbind. The constructor
 * needs the layout already in place, because each required lookup throws when its id is missing or
 * the view has the wrong type. The five view2131… fields hold the clickable views only so that
 * unbind can remove their listeners. unbind may run once: it clears the target reference, so a
 * second call throws.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.listview.NoScrollGridView;

/**
 * The type parameter lets the same binding serve any subclass of UpDataInforActivity.
 */
public class UpDataInforActivity_ViewBinding<T extends UpDataInforActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the four like it are read only in unbind, which uses them to detach the click
   * listeners set in the constructor.
   */
  private View view2131689825;

  private View view2131689828;

  private View view2131689879;

  private View view2131689882;

  private View view2131689883;

  @UiThread
  public UpDataInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names both the field
    // and the method so that the error message says what needed the view; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.ivleftIcon, "field 'ivleftIcon' and method 'onViewClicked'");
    target.ivleftIcon = Utils.castView(view, R.id.ivleftIcon, "field 'ivleftIcon'", ImageView.class);
    view2131689825 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the activity has to tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and throws if either
    // fails.
    target.tvMiddleInfor = Utils.findRequiredViewAsType(source, R.id.tvMiddleInfor, "field 'tvMiddleInfor'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tvRightInfor, "field 'tvRightInfor' and method 'onViewClicked'");
    target.tvRightInfor = Utils.castView(view, R.id.tvRightInfor, "field 'tvRightInfor'", TextView.class);
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", EditText.class);
    target.upDataPro = Utils.findRequiredViewAsType(source, R.id.upDataPro, "field 'upDataPro'", ProgressBar.class);
    target.rlThressInfor = Utils.findRequiredViewAsType(source, R.id.rl_thress_infor, "field 'rlThressInfor'", RelativeLayout.class);
    target.etMaster = Utils.findRequiredViewAsType(source, R.id.etMaster, "field 'etMaster'", EditText.class);
    target.ivEndMore = Utils.findRequiredViewAsType(source, R.id.ivEndMore, "field 'ivEndMore'", ImageView.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.etTheme, "field 'etTheme'", EditText.class);
    // etTime is cast to TextView, not EditText, so the activity can use only TextView methods on
    // it; its input comes through the click handler.
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'onViewClicked'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", TextView.class);
    view2131689879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoca, "field 'ivLoca' and method 'onViewClicked'");
    target.ivLoca = Utils.castView(view, R.id.ivLoca, "field 'ivLoca'", ImageView.class);
    view2131689882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etALLInPerson = Utils.findRequiredViewAsType(source, R.id.etALLInPerson, "field 'etALLInPerson'", EditText.class);
    target.etShouldInPerson = Utils.findRequiredViewAsType(source, R.id.etShouldInPerson, "field 'etShouldInPerson'", EditText.class);
    target.etNewInPerson = Utils.findRequiredViewAsType(source, R.id.etNewInPerson, "field 'etNewInPerson'", EditText.class);
    target.etLostPerson = Utils.findRequiredViewAsType(source, R.id.etLostPerson, "field 'etLostPerson'", EditText.class);
    target.etWorkStyle = Utils.findRequiredViewAsType(source, R.id.etWorkStyle, "field 'etWorkStyle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLoca = Utils.findRequiredViewAsType(source, R.id.tvLoca, "field 'tvLoca'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etLoca, "field 'etLoca' and method 'onViewClicked'");
    target.etLoca = Utils.castView(view, R.id.etLoca, "field 'etLoca'", TextView.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, any later use of these fields in the activity throws
    // NullPointerException, and the views no longer stay reachable through the activity.
    target.ivleftIcon = null;
    target.tvMiddleInfor = null;
    target.gridview = null;
    target.tvRightInfor = null;
    target.etDescribe = null;
    target.upDataPro = null;
    target.rlThressInfor = null;
    target.etMaster = null;
    target.ivEndMore = null;
    target.etTheme = null;
    target.etTime = null;
    target.ivLoca = null;
    target.textView4 = null;
    target.etALLInPerson = null;
    target.etShouldInPerson = null;
    target.etNewInPerson = null;
    target.etLostPerson = null;
    target.etWorkStyle = null;
    target.tvTime = null;
    target.tvLoca = null;
    target.etLoca = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;

    // Cleared last; this is also what the guard at the top of unbind checks.
    this.target = null;
  }
}
