/*
 * Connects the fragment's annotated fields and its click handler to views in the fragment's
 * layout, then undoes that on unbind. The constructor looks up each required view by id and
 * assigns it to the fragment. Unbind may run only once and clears each of those assignments.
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

public class FragmentDestinationRiskSearch_ViewBinding implements Unbinder {
  private FragmentDestinationRiskSearch target;

  private View tvQueryView;

  @UiThread
  public FragmentDestinationRiskSearch_ViewBinding(final FragmentDestinationRiskSearch target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type.
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rvHorizontal'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    // The query button is kept so that unbind can remove its listener.
    tvQueryView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled; the fragment adds its own 2000 ms disable on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDestinationRiskSearch target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect that its view is gone and stops it holding the
    // old views.
    target.etCountry = null;
    target.rvHorizontal = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTip = null;
    target.llGone = null;

    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
  }
}
