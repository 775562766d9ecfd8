/*
 * The base binding runs first and fills in the title-bar fields, and then this binding looks up
 * the one required text view. unbind clears this class's field first and calls super.unbind last,
 * so the title-bar fields are released after it.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

/**
 * Binds the refusal reason text of AuditResultsActivity.
 */
public class AuditResultsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuditResultsActivity target;

  @UiThread
  public AuditResultsActivity_ViewBinding(AuditResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultsActivity_ViewBinding(final AuditResultsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_refuse_msg is missing from the layout or is not a TextView, so the layout must
    // contain it.
    target.tvRefuseMsg = Utils.findRequiredViewAsType(source, R.id.tv_refuse_msg, "field 'tvRefuseMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditResultsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefuseMsg = null;

    super.unbind();
  }
}
