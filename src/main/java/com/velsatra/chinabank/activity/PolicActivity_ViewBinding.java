/*
 * Butter Knife binding for PolicActivity: stores the address and description views in their fields
 * and routes clicks on tv_send to onViewClicked through a debouncing listener.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class PolicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PolicActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvSend;

  @UiThread
  public PolicActivity_ViewBinding(PolicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicActivity_ViewBinding(final PolicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSend = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, guarding against near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.etDesc = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    tvSend.setOnClickListener(null);
    tvSend = null;

    super.unbind();
  }
}
