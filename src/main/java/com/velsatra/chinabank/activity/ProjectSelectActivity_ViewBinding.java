/*
 * Butter Knife binding: resolves recyclerView and tv_no_data under the root view into
 * ProjectSelectActivity's fields and nulls them on unbind so the activity stops holding the views.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

/**
 * Binds the project list and its empty hint of ProjectSelectActivity.
 */
public class ProjectSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectSelectActivity target;

  @UiThread
  public ProjectSelectActivity_ViewBinding(ProjectSelectActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSelectActivity_ViewBinding(final ProjectSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectSelectActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;

    super.unbind();
  }
}
