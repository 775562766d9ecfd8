/*
 * Country picker: onCreate sets up the list with a click handler and asks the presenter for
 * countries; success turns the items into display strings, and a click returns the chosen item's
 * fields to the caller and closes the page. Positions in the adapter line up with mList because
 * the names are built from mList in order.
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
import com.velsatra.chinabank.mvp.Bean.CountryCodeBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.CountryCodePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家和地区：返回 RESULT_OK 和 "countryName"、"countryNumber"（区号）、"countryId"
 */
public class CountryActivity extends BaseActivity implements IView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CountryCodePresenter mPresenter = new CountryCodePresenter(this);
    /**
     * Starts empty, and the adapter has no rows until success arrives, so no click can index into
     * an empty list.
     */
    private List<CountryCodeBean.Item> mList = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_country);
        setTvTitle("选择国家和地区");
        adapter = new NameListAdapter(new NameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position indexes mList directly, which relies on success building
                // the name list in the same order.
                CountryCodeBean.Item item = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("countryName", item.getName());
                intent.putExtra("countryNumber", item.getCountryNumber());
                intent.putExtra("countryId", item.getCountryId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The request is issued after the adapter is attached, so success can always call setNames
        // on it.
        mPresenter.getCountries();
    }

    @Override
    public void success(Object object) {
        List<CountryCodeBean.Item> data = ((CountryCodeBean) object).getData();
        // A null data field becomes an empty list, so the loop and later clicks never hit null.
        mList = data == null ? new ArrayList<CountryCodeBean.Item>() : data;
        List<String> names = new ArrayList<>();
        for (CountryCodeBean.Item item : mList) {
            // Each row is the name, two spaces, then the area code; for example, name "A" with
            // number "1" shows "A  1".
            names.add(item.getName() + "  " + item.getCountryNumber());
        }
        adapter.setNames(names);
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }
}
