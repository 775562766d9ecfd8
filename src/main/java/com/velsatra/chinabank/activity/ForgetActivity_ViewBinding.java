/*
 * Butter Knife binding for ForgetActivity. It finds the four EditTexts and the two TextViews by id
 * and routes clicks on the send and confirm views to onViewClicked, which switches on the view id.
 * The clickable views are also kept in fields, so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetActivity target;

  /**
   * Kept only so unbind can remove the click listener from the send-code view.
   */
  private View view2131297335;

  private View view2131297217;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131297335 = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so one tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    // The local view variable is reused for the confirm view; its reference is stored separately
    // below.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvSendCode = null;
    target.edPwd1 = null;
    target.edPwd2 = null;
    target.tvConfirm = null;

    // Removes the listeners so the views no longer call into the unbound activity.
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;

    super.unbind();
  }
}
