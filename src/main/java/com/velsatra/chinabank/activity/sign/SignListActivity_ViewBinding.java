/*
 * Binds SignListActivity's list view and two text views from a source hierarchy, with no click
 * handlers. unbind clears them exactly once and then hands off to the base binding.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class SignListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignListActivity target;

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target) {
    // The activity's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target, View source) {
    // Base bindings are made before this class's three views.
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws here, and the quoted field name appears in the
    // message.
    target.lv_asl = Utils.findRequiredViewAsType(source, R.id.lv_asl, "field 'lv_asl'", ListView.class);
    target.tv_asl_onTime = Utils.findRequiredViewAsType(source, R.id.tv_asl_onTime, "field 'tv_asl_onTime'", TextView.class);
    target.tv_asl_address = Utils.findRequiredViewAsType(source, R.id.tv_asl_address, "field 'tv_asl_address'", TextView.class);
  }

  @Override
  public void unbind() {
    SignListActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_asl = null;
    target.tv_asl_onTime = null;
    target.tv_asl_address = null;

    super.unbind();
  }
}
