/*
 * Connects LoginActivity's name and password fields, login button, progress bar, remember-password
 * checkbox and code button to the views in its layout. Clicks on the login button, checkbox and
 * code button all go to the one onViewClicked method, which tells them apart by the view passed
 * in. The constructor fills the target's fields and keeps its own reference to each clickable
 * view, and unbind clears both.
 */
package com.qt.dangjian_zj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qt.dangjian_zj.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from target.loginBtn so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View loginBtnView;

  private View cbRePwdView;

  private View btnCodeView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etname = Utils.findRequiredViewAsType(source, R.id.etname, "field 'etname'", EditText.class);
    target.etpw = Utils.findRequiredViewAsType(source, R.id.etpw, "field 'etpw'", EditText.class);
    // The lookup and the cast are separate steps because the same view both fills a field and gets
    // a listener; the text names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginProgress = Utils.findRequiredViewAsType(source, R.id.loginProgress, "field 'loginProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cb_RePwd, "field 'cbRePwd' and method 'onViewClicked'");
    target.cbRePwd = Utils.castView(view, R.id.cb_RePwd, "field 'cbRePwd'", CheckBox.class);
    cbRePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etname = null;
    target.etpw = null;
    target.loginBtn = null;
    target.loginProgress = null;
    target.cbRePwd = null;
    target.btnCode = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cbRePwdView.setOnClickListener(null);
    cbRePwdView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    this.target = null;
  }
}
