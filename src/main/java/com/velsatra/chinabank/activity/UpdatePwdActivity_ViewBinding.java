/*
 * Butter Knife binding for UpdatePwdActivity. It fills the three password fields and routes taps
 * on the confirm view to onViewClicked, and unbind undoes both.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class UpdatePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the confirm view.
   */
  private View tvConfirm;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_old_pwd, "field 'edOldPwd'", EditText.class);
    target.edNewPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd1, "field 'edNewPwd1'", EditText.class);
    target.edNewPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd2, "field 'edNewPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirm = view;
    // DebouncingOnClickListener ignores further taps until its reset runs on the main thread, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edOldPwd = null;
    target.edNewPwd1 = null;
    target.edNewPwd2 = null;

    // Removing the listener drops its reference to target, whose field was cleared just above.
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;

    super.unbind();
  }
}
