/*
 * Binds AlarmReceptionActivity's search box, list and refresh layout from its layout. Taps on both
 * tv_search and tv_confirm go to the one onViewClicked, which tells them apart by view id. The
 * base binding runs first in the constructor and is released last in unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmReceptionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmReceptionActivity target;

  private View tvSearchView;

  private View tvConfirmView;

  @UiThread
  public AlarmReceptionActivity_ViewBinding(AlarmReceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmReceptionActivity_ViewBinding(final AlarmReceptionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each of the two buttons gets its own debouncing listener, which passes the tapped view on so
    // that the switch in onViewClicked can read its id.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmReceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInput = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // The listeners are removed from the kept views before the references are dropped. A second
    // unbind never gets this far, because the null target check throws first.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
