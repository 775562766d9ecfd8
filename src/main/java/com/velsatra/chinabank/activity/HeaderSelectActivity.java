/*
 * Picks a team leader: it loads the list with an empty keyword on open, and success shows the
 * names or a no-data label. Tapping a row returns that bean to the caller. The search button opens
 * SecurityHeaderSearchActivity for a result, and a successful search result is passed back
 * unchanged, so this page and the search page return the same "bean" extra to whoever started this
 * one.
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
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.NameListAdapter;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderListBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.HeaderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择安保队长：返回 RESULT_OK 和 "bean"（SecurityHeaderBean）；搜索页选中的队长原样带回
 */
public class HeaderSelectActivity extends BaseActivity implements IView {
    /**
     * Request code for the search page, checked in onActivityResult.
     */
    public static final int REQUEST_SEARCH = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    HeaderPresenter mPresenter = new HeaderPresenter(this);
    private List<SecurityHeaderBean> mList = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has no base title bar, so the base title fields stay null and the page
        // handles its own back button, rl_back1.
        SetContentLayoutForNoTitle(R.layout.activity_header_select);
        adapter = new NameListAdapter(new NameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // mList and the adapter rows share order because success builds the names from
                // mList.
                intent.putExtra("bean", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPresenter.searchTeamLeader("");
    }

    @Override
    public void success(Object object) {
        List<SecurityHeaderBean> data = ((SecurityHeaderListBean) object).getData();
        // Null data becomes an empty list, which also makes the no-data label appear.
        mList = data == null ? new ArrayList<SecurityHeaderBean>() : data;
        List<String> names = new ArrayList<>();
        for (SecurityHeaderBean bean : mList) {
            names.add(bean.getName());
        }
        adapter.setNames(names);
        tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }

    @Override
    @OnClick({R.id.rl_back1, R.id.rl_search})
    public void onViewClicked(View view) {
        // Ids other than these two are ignored.
        switch (view.getId()) {
            case R.id.rl_back1:
                finish();
                break;
            case R.id.rl_search:
                startActivityForResult(new Intent(this, SecurityHeaderSearchActivity.class), REQUEST_SEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a missing result intent leaves this page open on the list.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // The search result intent is returned as it is, so its "bean" extra reaches the
            // original caller unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
