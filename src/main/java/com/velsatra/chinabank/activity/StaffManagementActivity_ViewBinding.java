/*
 * Butter Knife binding for StaffManagementActivity. The constructor finds the list, the refresh
 * layout and the three header text views by id and assigns them to the activity's fields, and
 * unbind sets those fields back to null. The base binding runs first in the constructor and last
 * in unbind, so inherited fields are bound before these fields and released after them.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaffManagementActivity target;

  @UiThread
  public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManagementActivity_ViewBinding(StaffManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectUserName = Utils.findRequiredViewAsType(source, R.id.tv_project_user_name, "field 'tvProjectUserName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.tvProjectName = null;
    target.tvProjectUserName = null;
    target.tv_count = null;

    super.unbind();
  }
}
