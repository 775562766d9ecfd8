/*
 * Two-pane project browser. onCreate requests the project list; success fills the left pane.
 * Tapping a project, or picking one on the search screen, calls selectProject, which remembers its
 * name and manager and asks for its teams, delivered to success1 for the right pane. Tapping a
 * team opens StaffManagementActivity with the team id, a combined project-and-team name and the
 * manager. Both panes use ItemAdapter over the shared projects and teams lists, which the
 * callbacks change in place; each request shows the loading indicator and each callback closes it.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.ProjectManageBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.ProjectManagementPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理：左边是项目，点一个项目右边列出它的分队，点分队进分队员工管理（StaffManagementActivity）。
 * 标题栏“搜索”按名称找项目（SeachProjectNameActivity 返回 "bean"）。
 */
public class ProjectManagementActivity extends BaseActivity implements IView {
    /**
     * Request code that ties onActivityResult to the search screen.
     */
    private static final int REQUEST_SEARCH = 100;

    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    ProjectManagementPresenter mPresenter = new ProjectManagementPresenter(this);
    /**
     * These list objects are handed to the adapters in onCreate, so callbacks must clear and
     * refill them rather than assign new lists, or the adapters would keep showing the old
     * contents.
     */
    List<ProjectManageBean.Item> projects = new ArrayList<>();
    List<ProjectManageBean.Item> teams = new ArrayList<>();
    /**
     * 当前选中的项目（名称、项目经理），分队的行用它
     */
    String projectName = "";
    String projectUserName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_project_management);
        setTvTitle("项目管理");
        setRightText("搜索");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ProjectManagementActivity.this, SeachProjectNameActivity.class), REQUEST_SEARCH);
            }
        });
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        // true makes rows show 项目经理 and load teams on tap; false makes them show 队长 and open staff
        // management.
        rvProject.setAdapter(new ItemAdapter(projects, true));
        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        rvTeam.setAdapter(new ItemAdapter(teams, false));
        showLonding();
        mPresenter.getProject();
    }

    /**
     * A null manager name becomes an empty string, so projectUserName is never null when passed
     * on. The team pane keeps the previous project's teams until success1 replaces them.
     */
    private void selectProject(String id, String name, String userName) {
        projectName = name;
        projectUserName = userName == null ? "" : userName;
        showLonding();
        mPresenter.getProjectTeamList(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored when the search screen is cancelled or returns no data.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            String userName = "";
            // The search result carries no manager, so it is looked up in the loaded projects by
            // comparing ids as strings, e.g. an id of 12 becomes "12"; with no match the name
            // stays empty, and if several match the last one wins.
            for (ProjectManageBean.Item item : projects) {
                if (item.getId().equals(bean.getId() + "")) {
                    userName = item.getUserName();
                }
            }
            selectProject(bean.getId() + "", bean.getName(), userName);
        }
    }

    /**
     * 项目列表
     */
    @Override
    public void success(Object o) {
        closeLonding();
        projects.clear();
        // Replaces the whole list with the server's data; the no-data hint shows only when no
        // project came back.
        projects.addAll(((ProjectManageBean) o).getData());
        rvProject.getAdapter().notifyDataSetChanged();
        tvNoData.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 选中项目的分队
     */
    public void success1(Object o) {
        closeLonding();
        teams.clear();
        teams.addAll(((ProjectManageBean) o).getData());
        rvTeam.getAdapter().notifyDataSetChanged();
        // An empty result still clears the right pane; the toast is the only other feedback.
        if (teams.isEmpty()) {
            showToast("该项目暂无分队");
        }
    }

    /**
     * 分队成员在 StaffManagementActivity 里看，这里不发 getProjectInfoList
     */
    public void success2(Object o) {
        closeLonding();
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        showToast(msg);
    }

    /**
     * Row adapter shared by both panes; it reads the given list at bind time, so after
     * notifyDataSetChanged it shows the current contents of projects or teams.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        final List<ProjectManageBean.Item> list;
        final boolean isProject;

        ItemAdapter(List<ProjectManageBean.Item> list, boolean isProject) {
            this.list = list;
            this.isProject = isProject;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_user_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_management, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ProjectManageBean.Item item = list.get(position);
            holder.tv_name.setText(item.getName());
            holder.tv_user_name.setText((isProject ? "项目经理：" : "队长：") + item.getUserName());
            // The listener captures this row's item, so a recycled holder gets a fresh listener on
            // every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isProject) {
                        selectProject(item.getId(), item.getName(), item.getUserName());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());
                        // Joins the selected project's name and the team's with a space, e.g. 项目A
                        // and 一队 give 项目A 一队; projectName is whatever selectProject last stored.
                        bundle.putString("projectName", projectName + " " + item.getName());
                        bundle.putString("projectUserName", projectUserName);
                        startActivity(ProjectManagementActivity.this, StaffManagementActivity.class, bundle, false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
