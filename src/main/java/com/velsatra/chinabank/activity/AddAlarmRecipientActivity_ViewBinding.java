/*
 * Binds AddAlarmRecipientActivity's three edit fields and tvNumber from the layout, routes taps on
 * tv_confirm_add to onViewClicked, and clears all of it again in unbind. It extends the base
 * activity binding, so super binds the base class's own views first and releases them last.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class AddAlarmRecipientActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddAlarmRecipientActivity target;

  private View tvConfirmAddView;

  @UiThread
  public AddAlarmRecipientActivity_ViewBinding(AddAlarmRecipientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlarmRecipientActivity_ViewBinding(final AddAlarmRecipientActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edReamk = Utils.findRequiredViewAsType(source, R.id.ed_reamk, "field 'edReamk'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The confirm view has no field in the activity, so it is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "method 'onViewClicked'");
    tvConfirmAddView = view;
    // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a
    // quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.edReamk = null;
    target.tvNumber = null;

    tvConfirmAddView.setOnClickListener(null);
    tvConfirmAddView = null;

    super.unbind();
  }
}
