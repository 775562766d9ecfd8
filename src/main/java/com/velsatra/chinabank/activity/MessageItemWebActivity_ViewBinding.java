/*
 * Butter Knife binding that finds the wv_message WebView under the root view, stores it in
 * wvMessage and clears that field again on unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class MessageItemWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageItemWebActivity target;

  @UiThread
  public MessageItemWebActivity_ViewBinding(MessageItemWebActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageItemWebActivity_ViewBinding(MessageItemWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wvMessage = Utils.findRequiredViewAsType(source, R.id.wv_message, "field 'wvMessage'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageItemWebActivity target = this.target;
    // Makes a second unbind throw, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMessage = null;

    super.unbind();
  }
}
