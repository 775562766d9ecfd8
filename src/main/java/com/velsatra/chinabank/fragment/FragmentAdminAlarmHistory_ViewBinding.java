/*
 * Connects FragmentAdminAlarmHistory's annotated view fields and its search click to the views
 * under a given root. The constructor finds each view by id and fails if one is missing. unbind
 * reverses this and may run only once.
 */
package com.velsatra.chinabank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAdminAlarmHistory_ViewBinding implements Unbinder {
  private FragmentAdminAlarmHistory target;

  /**
   * The search view is kept so that unbind can remove its click listener.
   */
  private View view2131297328;

  @UiThread
  public FragmentAdminAlarmHistory_ViewBinding(final FragmentAdminAlarmHistory target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297328 = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly, so
    // one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAdminAlarmHistory target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.edInput = null;
    target.tvTip = null;
    target.llGone = null;

    view2131297328.setOnClickListener(null);
    view2131297328 = null;
  }
}
