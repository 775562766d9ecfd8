/*
 * Job picker: lists three fixed job types and returns the tapped one to the caller as the bean
 * extra with RESULT_OK, then closes.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.NameListAdapter;
import com.velsatra.chinabank.mvp.Bean.JobType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职位：返回 RESULT_OK 和 "bean"（JobType，id 即 role）
 */
public class PositionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<JobType> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_position);
        setTvTitle("选择职位");
        // Built in code rather than fetched; the insertion order fixes the positions the adapter
        // reports.
        mList.add(new JobType(1, "员工"));
        mList.add(new JobType(2, "一级管理"));
        mList.add(new JobType(3, "总行管理"));
        List<String> names = new ArrayList<>();
        // names follows mList order, so the adapter's position indexes mList directly, e.g.
        // position 1 returns JobType(2, 一级管理).
        for (JobType jobType : mList) {
            names.add(jobType.getName());
        }
        NameListAdapter adapter = new NameListAdapter(new NameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", mList.get(position));
                // Leaving without a tap returns RESULT_CANCELED with no data, the Activity
                // default.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNames(names);
    }
}
