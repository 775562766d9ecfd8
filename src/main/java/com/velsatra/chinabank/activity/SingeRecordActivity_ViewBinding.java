/*
 * Butter Knife binding for SingeRecordActivity. The constructor finds the list and refresh views
 * by id and stores them in the activity's fields, and unbind clears them. The base binding handles
 * the inherited fields first in the constructor and last in unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingeRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingeRecordActivity target;

  @UiThread
  public SingeRecordActivity_ViewBinding(SingeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingeRecordActivity_ViewBinding(SingeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SingeRecordActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
