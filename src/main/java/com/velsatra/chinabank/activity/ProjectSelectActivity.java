/*
 * Project picker: requests the projects tied to the id extra through ProjectPresenter, lists their
 * names, and returns the tapped ProjectBean as the bean extra with RESULT_OK. success is the only
 * path that fills the list; failed just shows the error.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.NameListAdapter;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.ProjectListBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.ProjectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目营房：extra "id" 是所选队长的 id，返回 RESULT_OK 和 "bean"（ProjectBean）
 */
public class ProjectSelectActivity extends BaseActivity implements IView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    ProjectPresenter mPresenter = new ProjectPresenter(this);
    /**
     * Replaced, not refilled, on each success; the click listener reads this field at click time,
     * so it indexes the list whose names the adapter last received.
     */
    private List<ProjectBean> mList = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_project_select);
        setTvTitle("选择项目");
        adapter = new NameListAdapter(new NameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A missing id extra reaches the presenter as null.
        mPresenter.getProjectListById(getIntent().getStringExtra("id"));
    }

    @Override
    public void success(Object object) {
        List<ProjectBean> data = ((ProjectListBean) object).getData();
        // A null data field is treated as an empty list, which shows the no-data hint instead of
        // failing in the loop below.
        mList = data == null ? new ArrayList<ProjectBean>() : data;
        List<String> names = new ArrayList<>();
        for (ProjectBean bean : mList) {
            names.add(bean.getName());
        }
        // names is built in mList order, so adapter position i maps to mList.get(i).
        adapter.setNames(names);
        tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }
}
