/*
 * Binds SecurityCountryEditActivity's tag FlowLayout and the RecyclerView at id recylerView2 from
 * a root view after the base binding, and nulls both fields on unbind so the activity keeps no
 * view references after it.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.view.FlowLayout;

public class SecurityCountryEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityCountryEditActivity target;

  @UiThread
  public SecurityCountryEditActivity_ViewBinding(SecurityCountryEditActivity target) {
    // Uses the window's decor view as root, so this constructor must run after the content layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCountryEditActivity_ViewBinding(SecurityCountryEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout1, "field 'tagLayout1'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView2, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecurityCountryEditActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout1 = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
