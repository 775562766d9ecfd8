/*
 * Binds FragmentSetting's llAlarmRecipient field and sends clicks on five rows to its
 * onViewClicked(View), passing the clicked view so that method can branch on its id. Each view
 * with a listener is kept in its own field only so unbind can remove that listener. unbind may run
 * only once.
 */
package com.velsatra.chinabank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class FragmentSetting_ViewBinding implements Unbinder {
  private FragmentSetting target;

  private View llAlarmRecipientView;

  private View llUpdatePasswordView;

  private View llAlarmReceiverView;

  private View llFmModeServiceView;

  private View llFmModeLocksmithView;

  @UiThread
  public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
    this.target = target;

    View view;
    // ll_alarm_recipient is both a bound field and a click target, so it is looked up once and
    // then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ll_alarm_recipient, "field 'llAlarmRecipient' and method 'onViewClicked'");
    target.llAlarmRecipient = Utils.castView(view, R.id.ll_alarm_recipient, "field 'llAlarmRecipient'", LinearLayout.class);
    llAlarmRecipientView = view;
    // Each row gets its own DebouncingOnClickListener, but they share one debounce flag, so a tap
    // on any row blocks the others until it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'onViewClicked'");
    llUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_receiver, "method 'onViewClicked'");
    llAlarmReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_service, "method 'onViewClicked'");
    llFmModeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_locksmith, "method 'onViewClicked'");
    llFmModeLocksmithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSetting target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAlarmRecipient = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment along with
    // it.
    llAlarmRecipientView.setOnClickListener(null);
    llAlarmRecipientView = null;
    llUpdatePasswordView.setOnClickListener(null);
    llUpdatePasswordView = null;
    llAlarmReceiverView.setOnClickListener(null);
    llAlarmReceiverView = null;
    llFmModeServiceView.setOnClickListener(null);
    llFmModeServiceView = null;
    llFmModeLocksmithView.setOnClickListener(null);
    llFmModeLocksmithView = null;
  }
}
