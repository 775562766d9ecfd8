/*
 * Finds the wv_aa WebView in AgreementActivity's layout and stores it in the activity, after the
 * base binding has bound its own views. unbind clears the field and then the base bindings, and it
 * throws if it is called twice.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_aa = Utils.findRequiredViewAsType(source, R.id.wv_aa, "field 'wv_aa'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_aa = null;

    super.unbind();
  }
}
