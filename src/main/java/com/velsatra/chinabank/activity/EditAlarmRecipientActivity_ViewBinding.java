package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

/**
 * Binds the three form fields and the confirm button of the edit-contact page after the base
 * title-bar binding. unbind clears the fields and the confirm listener and then calls the base
 * unbind.
 */
public class EditAlarmRecipientActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditAlarmRecipientActivity target;

  private View tvConfirmAddView;

  @UiThread
  public EditAlarmRecipientActivity_ViewBinding(EditAlarmRecipientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAlarmRecipientActivity_ViewBinding(final EditAlarmRecipientActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edReamk = Utils.findRequiredViewAsType(source, R.id.ed_reamk, "field 'edReamk'", EditText.class);
    // Required lookup, so the layout must contain tv_confirm_add.
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "method 'onViewClicked'");
    tvConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the page's no-argument onViewClicked, not the base onViewClicked(View) overload.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditAlarmRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.edReamk = null;

    // The listener is removed before super.unbind.
    tvConfirmAddView.setOnClickListener(null);
    tvConfirmAddView = null;

    super.unbind();
  }
}
