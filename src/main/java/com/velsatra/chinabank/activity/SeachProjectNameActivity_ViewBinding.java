/*
 * Binds SeachProjectNameActivity's input, list and empty-state views and routes taps on the search
 * button to its onViewClicked. unbind undoes both, then lets the base binding clear the shared
 * views.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class SeachProjectNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeachProjectNameActivity target;

  private View viewTvSearch;

  @UiThread
  public SeachProjectNameActivity_ViewBinding(SeachProjectNameActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachProjectNameActivity_ViewBinding(final SeachProjectNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // The search button has no activity field; only its click is bound, so the view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SeachProjectNameActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.recyclerView = null;
    target.tvNoData = null;

    // Detaching the listener releases its reference to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    super.unbind();
  }
}
