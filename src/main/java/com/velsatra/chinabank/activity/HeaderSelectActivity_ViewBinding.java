/*
 * Binds HeaderSelectActivity's recyclerView and tvNoData fields under a given root and sends
 * clicks on rl_back1 and rl_search to its onViewClicked through debounced listeners, after the
 * base binding has run. unbind clears both fields, removes both listeners and then calls the base
 * unbind; a second call throws because target is already null.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class HeaderSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HeaderSelectActivity target;

  /**
   * Stored only so unbind can detach their listeners; neither view has an activity field.
   */
  private View viewRlBack1;
  private View viewRlSearch;

  @UiThread
  public HeaderSelectActivity_ViewBinding(HeaderSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeaderSelectActivity_ViewBinding(final HeaderSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back1, "method 'onViewClicked'");
    viewRlBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;

    // Each listener holds target, so it is removed before the stored view reference is dropped.
    viewRlBack1.setOnClickListener(null);
    viewRlBack1 = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;

    super.unbind();
  }
}
