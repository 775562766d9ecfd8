/*
 * Searches security team leaders by name and returns the chosen one. The search icon passes the
 * trimmed input to HeaderSearchPresenter. success stores the beans in mList and hands only their
 * names to NameListAdapter, so a row position indexes both lists alike. Tapping a row finishes
 * with RESULT_OK and the SecurityHeaderBean under "bean".
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.NameListAdapter;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderListBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.HeaderSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按姓名搜索安保队长：返回 RESULT_OK 和 "bean"（SecurityHeaderBean）
 */
public class SecurityHeaderSearchActivity extends BaseActivity implements IView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_input)
    EditText etInput;
    HeaderSearchPresenter mPresenter = new HeaderSearchPresenter(this);
    private List<SecurityHeaderBean> mList = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayoutForNoTitle(R.layout.activity_security_header_search);
        // The click reports only a position, which is looked up in mList; this holds because the
        // names were built from mList in the same order.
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
    }

    @Override
    public void success(Object object) {
        List<SecurityHeaderBean> data = ((SecurityHeaderListBean) object).getData();
        // A null data list becomes an empty one, so the loop and the empty check below need no
        // null test.
        mList = data == null ? new ArrayList<SecurityHeaderBean>() : data;
        List<String> names = new ArrayList<>();
        for (SecurityHeaderBean bean : mList) {
            names.add(bean.getName());
        }
        // The names are rebuilt from mList on each result, keeping their order equal to mList for
        // the click lookup.
        adapter.setNames(names);
        // An empty result shows a not-found toast after the adapter has been given the empty name
        // list.
        if (mList.isEmpty()) {
            showToast("没有找到该队长");
        }
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }

    @Override
    @OnClick({R.id.iv_search, R.id.iv_back_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.iv_search:
                // The query is sent even when it is empty; the results arrive in success or
                // failed.
                mPresenter.searchTeamLeader(etInput.getText().toString().trim());
                break;
        }
    }
}
