/*
 * Searches projects by name and returns the tapped one to the caller. The search button sends the
 * trimmed input to SeachProjectNamePresenter, which reports back through success or failed.
 * success replaces the contents of mList and refreshes the inner adapter, which reads mList
 * directly. Tapping a row ends the activity with RESULT_OK and the ProjectBean under the "bean"
 * extra.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.ProjectListBean;
import com.velsatra.chinabank.mvp.presenter.SeachProjectNamePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按名称搜索项目，点一行把它作为 "bean"（ProjectBean）返回给项目管理
 */
public class SeachProjectNameActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * The presenter is created with this activity so it can call success and failed here.
     */
    SeachProjectNamePresenter mPresenter = new SeachProjectNamePresenter(this);
    /**
     * Single list shared with the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter always reads the same instance.
     */
    List<ProjectBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_seach_project_name);
        setTvTitle("搜索项目");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty because mList stays empty until the first search result
        // arrives.
        recyclerView.setAdapter(new ProjectAdapter());
    }

    @Override
    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        // Any other id routed here goes to BaseActivity's handler.
        if (view.getId() != R.id.tv_search) {
            super.onViewClicked(view);
            return;
        }
        String name = etInput.getText().toString().trim();
        // Blank or whitespace-only input, e.g. "  ", trims to empty and is rejected before any
        // request is made or loading dialog shown.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入项目名称");
            return;
        }
        // The loading dialog opened here is closed in both success and failed.
        showLonding();
        mPresenter.searchUser(name);
    }

    public void success(Object o) {
        closeLonding();
        mList.clear();
        // The response is cast to ProjectListBean; its data replaces the previous results
        // entirely.
        mList.addAll(((ProjectListBean) o).getData());
        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty-state text shows only when the search returned no projects.
        tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void failed(String msg) {
        closeLonding();
        showToast(msg);
    }

    class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_management, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so the click listener below captures and returns the project bound at
            // this position.
            final ProjectBean bean = mList.get(position);
            holder.tv_name.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("bean", bean));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
