/*
 * Lists the members of one team with their sign-in status and opens an info screen for a tapped
 * member. onCreate reads the team id, project name and manager name from the intent extras, shows
 * the two names and calls initRC, which sets up the list, turns off load-more and fires the
 * request. Each success replaces mProjectInfoList with the returned list and shows the
 * active/total count. Refresh empties the list and asks for the whole team again, because this
 * screen has no paging.
 */
package com.velsatra.chinabank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ProjectTeamInfoBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.StaffManagementPresenter;
import com.velsatra.chinabank.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StaffManagementActivity extends BaseActivity implements IView {
    @BindView(R.id.rcView)
    RecyclerView rcView;
    LeftAdapter mAdapter;
    StaffManagementPresenter mPresenter=new StaffManagementPresenter(this);
    String teamId="";
    String projectName="";
    String projectUserName="";
    /**
     * Null until the first success, which replaces it with the response list; getItemCount and the
     * refresh listener both check for null before using it.
     */
    List<ProjectTeamInfoBean.Item> mProjectInfoList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_user_name)
    TextView tvProjectUserName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_project_info_management);
        setTvTitle("分队员工管理");
        // Extras are read without a null check, so the intent must carry id, projectName and
        // projectUserName.
        teamId=getIntent().getExtras().getString("id");
        projectName=getIntent().getExtras().getString("projectName");
        projectUserName=getIntent().getExtras().getString("projectUserName");
        tvProjectName.setText(projectName);
        tvProjectUserName.setText("项目经理："+projectUserName);
        initRC();

    }

    private void initRC() {
        rcView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcView.setItemAnimator(new DefaultItemAnimator());
        // 创建ItemDecoration，设置间距
        rcView.addItemDecoration(new SpaceItemDecoration(30));
        // The whole team comes back in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadmore(false);
        //设置 Header 为 经典 样式
        refreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //设置 Footer 为 经典 样式
        refreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The list is still null if no request has succeeded yet, so clearing is skipped
                // then. The next success sets the reference.
                if (mProjectInfoList != null) {
                    mProjectInfoList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(1000);
                mPresenter.getProjectInfoList(teamId);
            }
        });

        mAdapter = new LeftAdapter();
        rcView.setAdapter(mAdapter);

        mPresenter.getProjectInfoList(teamId);
    }

    @Override
    public void success(Object o) {
        ProjectTeamInfoBean bean=(ProjectTeamInfoBean)o;
        // Shown as active count over total; for example, 3 active out of 8 gives "3/8".
        tv_count.setText(bean.getData().getActivelyCount()+"/"+bean.getData().getCount());
        // The response list replaces the old reference rather than being appended to it.
        mProjectInfoList=bean.getData().getList();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failed(String str) {
        showToast(str);
    }
    class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建ViewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_user_management, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_user_name;
            TextView tv_status;
            LinearLayout ll_item;
            public ViewHolder(View itemView) {
                super(itemView);
                ll_item=itemView.findViewById(R.id.ll_item);
                tv_user_name=itemView.findViewById(R.id.tv_user_name);
                tv_status=itemView.findViewById(R.id.tv_status);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // 绑定数据
            if(position==0){
                holder.tv_user_name.setText(mProjectInfoList.get(position).getUserName()+"（队长）");
            }else {
                holder.tv_user_name.setText(mProjectInfoList.get(position).getUserName());
            }
            // Only the exact string "0" counts as not signed in; any other value shows as signed
            // in.
            if(mProjectInfoList.get(position).getIsActive().equals("0")){
                holder.tv_status.setText("未签到");
            }else{
                holder.tv_status.setText("已签到");
            }
            // The click reads the member at this binding's position when tapped and passes that
            // member's id as a string, with type "2", to InfoActivity.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(StaffManagementActivity.this,InfoActivity.class);
                    intent.putExtra("id",""+mProjectInfoList.get(position).getId());
                    intent.putExtra("type","2");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mProjectInfoList == null ? 0 : mProjectInfoList.size();
        }
    }
}
