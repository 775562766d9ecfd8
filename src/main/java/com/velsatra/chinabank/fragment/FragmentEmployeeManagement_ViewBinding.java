/*
 * Connects FragmentEmployeeManagement's view fields to the views in its layout and routes
 * tv_search clicks to onViewClicked. The constructor does every lookup up front. unbind undoes
 * this once, nulling the fields and removing the click listener so nothing here still refers to
 * the destroyed view tree.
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

public class FragmentEmployeeManagement_ViewBinding implements Unbinder {
  private FragmentEmployeeManagement target;

  private View tvSearchView;

  @UiThread
  public FragmentEmployeeManagement_ViewBinding(final FragmentEmployeeManagement target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, and the quoted field name goes into that message.
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    target.ll_message_list = Utils.findRequiredViewAsType(source, R.id.ll_message_list, "field 'll_message_list'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // DebouncingOnClickListener ignores clicks until a posted reset runs, so a quick double tap
    // starts only one search.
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
    FragmentEmployeeManagement target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInput = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTip = null;
    target.llGone = null;
    target.ll_message_list = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
