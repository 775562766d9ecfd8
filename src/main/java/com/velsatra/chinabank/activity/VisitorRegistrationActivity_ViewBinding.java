/*
 * Binds VisitorRegistrationActivity's single click handler: after the base binding, it finds the
 * required iv_close view under the source view and attaches a debouncing listener that calls
 * onViewClicked. It keeps that view so unbind can detach the listener.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class VisitorRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VisitorRegistrationActivity target;

  private View ivCloseView;

  @UiThread
  public VisitorRegistrationActivity_ViewBinding(VisitorRegistrationActivity target) {
    // The window's decor view serves as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorRegistrationActivity_ViewBinding(final VisitorRegistrationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was cleared by the first; the listener is removed before
    // the superclass unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    super.unbind();
  }
}
