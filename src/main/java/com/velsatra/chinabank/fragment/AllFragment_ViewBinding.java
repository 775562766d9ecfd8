/*
 * Wires AllFragment's annotated fields and tab clicks to views in its layout, and undoes that
 * wiring. The constructor looks up each required view in source, assigns it to the target and
 * routes clicks on the three condition tabs to onViewClicked. unbind nulls those fields and
 * detaches the listeners, which is what makes AllFragment's llGone null checks take effect.
 */
package com.velsatra.chinabank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFragment_ViewBinding implements Unbinder {
  private AllFragment target;

  /**
   * The tab views are kept only so that unbind can remove their click listeners.
   */
  private View view2131297214;

  private View view2131297215;

  private View view2131297216;

  @UiThread
  public AllFragment_ViewBinding(final AllFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time rather than later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_condition1, "field 'tvCondition1' and method 'onViewClicked'");
    target.tvCondition1 = Utils.castView(view, R.id.tv_condition1, "field 'tvCondition1'", TextView.class);
    view2131297214 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition2, "field 'tvCondition2' and method 'onViewClicked'");
    target.tvCondition2 = Utils.castView(view, R.id.tv_condition2, "field 'tvCondition2'", TextView.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition3, "field 'tvCondition3' and method 'onViewClicked'");
    target.tvCondition3 = Utils.castView(view, R.id.tv_condition3, "field 'tvCondition3'", TextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment detect, through its null checks, that its views are
    // gone.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvCondition1 = null;
    target.tvCondition2 = null;
    target.tvCondition3 = null;
    target.tvTip = null;
    target.llGone = null;

    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
  }
}
