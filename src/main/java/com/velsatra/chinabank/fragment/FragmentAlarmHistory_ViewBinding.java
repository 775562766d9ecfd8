/*
 * Butter Knife binding for the fragment. The constructor finds four required views in source by
 * id, casts each one to its field type and stores it in the fragment's package-private fields, and
 * a missing or mistyped view throws. unbind sets those fields to null and clears the target.
 */
package com.velsatra.chinabank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAlarmHistory_ViewBinding implements Unbinder {
  private FragmentAlarmHistory target;

  @UiThread
  public FragmentAlarmHistory_ViewBinding(FragmentAlarmHistory target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAlarmHistory target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTip = null;
    target.llGone = null;
  }
}
