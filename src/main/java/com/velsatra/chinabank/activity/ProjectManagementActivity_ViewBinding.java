/*
 * Butter Knife binding for ProjectManagementActivity: looks up the project list, team list and
 * no-data hint by id under the given root, stores them in the activity's fields, and clears those
 * fields on unbind.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class ProjectManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProjectManagementActivity target;

  @UiThread
  public ProjectManagementActivity_ViewBinding(ProjectManagementActivity target) {
    // Binds against the window's decor view so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectManagementActivity_ViewBinding(ProjectManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectManagementActivity target = this.target;
    // Throws on a second call, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.rvTeam = null;
    target.tvNoData = null;

    super.unbind();
  }
}
