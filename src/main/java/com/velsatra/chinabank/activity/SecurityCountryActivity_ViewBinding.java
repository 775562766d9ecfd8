/*
 * Binds SecurityCountryActivity's two FlowLayout fields, tagLayout1 and tagLayout2, to the views
 * with matching ids under a root view after the base binding runs, and nulls them again in unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.view.FlowLayout;

public class SecurityCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityCountryActivity target;

  @UiThread
  public SecurityCountryActivity_ViewBinding(SecurityCountryActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCountryActivity_ViewBinding(SecurityCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout1, "field 'tagLayout1'", FlowLayout.class);
    target.tagLayout2 = Utils.findRequiredViewAsType(source, R.id.tag_layout2, "field 'tagLayout2'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SecurityCountryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout1 = null;
    target.tagLayout2 = null;

    super.unbind();
  }
}
