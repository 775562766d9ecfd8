/*
 * Binds the one required list view after the base title-bar binding, and unbind releases it before
 * calling the base unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

/**
 * Binds the country list of CountryActivity.
 */
public class CountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws while binding if the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
