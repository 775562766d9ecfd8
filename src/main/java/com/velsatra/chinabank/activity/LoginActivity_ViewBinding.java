/*
 * Connects LoginActivity's annotated fields and clicks to the login layout. The constructor finds
 * each required view under the source view and stores the typed ones on the activity. It also
 * keeps each clickable view in its own View field, with a debouncing listener that calls
 * onViewClicked. unbind does the reverse, clearing fields and listeners before the base binding's
 * unbind runs; it throws if it is called a second time.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Each View field holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view7f09018d;

  private View view7f09014d;

  private View view7f090187;

  private View view7f09018a;

  private View view7f090184;

  private View view7f090185;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding fills the BaseActivity fields before the login fields are bound.
    super(target, source);

    this.target = target;

    View view;
    target.ed_Account = Utils.findRequiredViewAsType(source, R.id.ed_Account, "field 'ed_Account'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edAreaName = Utils.findRequiredViewAsType(source, R.id.ed_AreaName, "field 'edAreaName'", TextView.class);
    target.edAreaCode = Utils.findRequiredViewAsType(source, R.id.ed_AreaCode, "field 'edAreaCode'", TextView.class);
    // tv_forget_pwd is both stored as a field and given a click listener; the description string
    // is only used in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onViewClicked'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Area_code_name, "field 'llAreaCodeName' and method 'onViewClicked'");
    target.llAreaCodeName = Utils.castView(view, R.id.ll_Area_code_name, "field 'llAreaCodeName'", LinearLayout.class);
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPwd, edCode and llCode get no listener; the activity switches the visibility of llPwd and
    // llCode between the two login modes.
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login and tv_register only get listeners and have no activity field.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_Account = null;
    target.edPassword = null;
    target.edAreaName = null;
    target.edAreaCode = null;
    target.tv_forget_pwd = null;
    target.llAreaCodeName = null;
    target.llPwd = null;
    target.edCode = null;
    target.tvSendCode = null;
    target.llCode = null;
    target.tvSwitch = null;

    // The listeners capture the activity, so detaching them keeps the views from referring to it
    // after unbind.
    view7f09018d.setOnClickListener(null);
    view7f09018d = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
