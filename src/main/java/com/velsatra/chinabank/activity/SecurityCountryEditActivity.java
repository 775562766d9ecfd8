/*
 * Screen for managing subscribed countries: it asks the presenter for the country data and shows
 * subscribed countries as removable tags in tagLayout1 and all countries in a RecyclerView, sorted
 * with PinyinComparator and given letter-title decorations. The presenter's callbacks drive the
 * UI: success fills both views, success2 and success3 reload everything, and failed may reload.
 * Subscribing arrives as an EventBus MessageEvent with code 0, while tapping a tag's delete icon
 * sends an unsubscribe request and drops the tag at once. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.Country;
import com.velsatra.chinabank.mvp.Bean.CountryBean;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.presenter.CountryEditPresenter;
import com.velsatra.chinabank.mvp.views.CountryEditView;
import com.velsatra.chinabank.sortlistview.PinyinComparator;
import com.velsatra.chinabank.sortlistview.PinyinUtils;
import com.velsatra.chinabank.sortlistview.SortAdapter;
import com.velsatra.chinabank.sortlistview.SortModel;
import com.velsatra.chinabank.sortlistview.TitleItemDecoration;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订阅国家编辑页
 */

public class SecurityCountryEditActivity extends BaseActivity implements CountryEditView {
    /**
     * The presenter is handed this activity as its CountryEditView, so its results come back
     * through success, success2, success3 and failed.
     */
    CountryEditPresenter presenter = new CountryEditPresenter(this);
    /**
     * Kept as one list object for the screen's lifetime; initLayout1 is given this same list, and
     * its delete listeners shrink it directly.
     */
    List<Country> mReceivedCountries = new ArrayList<>();

    @BindView(R.id.recylerView2)
    RecyclerView mRecyclerView;
    @BindView(R.id.tag_layout1)
    FlowLayout tagLayout1;
    private List<SortModel> mSortedCountries;
    private SortAdapter mAdapter;
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;

    private LinearLayoutManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_security_country_edit);

        setTvTitle("订阅管理");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("保存");
        // Save only closes the screen; each subscribe and unsubscribe request has already been
        // sent to the presenter when it happened.
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered before the first request so Event can receive subscribe messages; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);

        queryCountries();

    }

    //国家请求
    private void queryCountries() {
        presenter.getCountries(Manager.getUserToken());
    }

    @Override
    public void success(Object object) {
        closeLonding();
        // The cast assumes the presenter delivers a CountryBean here; both lists come from one
        // response, so tags and list are rebuilt together.
        CountryBean countryBean = (CountryBean) object;
        List<Country> receivedCountries = countryBean.getData().getReceivedCountries();
        List<Country> allCountries = countryBean.getData().getAllCountries();
        setReceivedCountries(receivedCountries);
        setAllCountries(allCountries);
    }


    @Override
    public void failed(String error) {
        closeLonding();
        // A failed unsubscribe reloads the tags, so the country shows as still subscribed.
        if (presenter.flag == 3) queryCountries();
    }

    private void setReceivedCountries(List<Country> receivedCountries) {
        // Cleared and refilled rather than replaced, so the list object the tag listeners hold
        // stays the one being shown.
        mReceivedCountries.clear();
        mReceivedCountries.addAll(receivedCountries);
        initLayout1(mReceivedCountries);
    }


    private void setAllCountries(List<Country> allCountries) {
        mComparator = new PinyinComparator();

        // A fresh model is built on every load, and the adapter and decoration below are both
        // given this same list.
        mSortedCountries = filledData(allCountries);
        Collections.sort(mSortedCountries, mComparator);

        // RecyclerView设置manager
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // RecyclerView设置adapter
        mAdapter = new SortAdapter(this, mSortedCountries);
        mRecyclerView.setAdapter(mAdapter);

        // Item decorations stack on a RecyclerView, so the previous one is removed first, or each
        // reload would add another set of headers.
        if (mDecoration != null) mRecyclerView.removeItemDecoration(mDecoration);

        mDecoration = new TitleItemDecoration(this, mSortedCountries);
        mRecyclerView.addItemDecoration(mDecoration);
    }


    /**
     * Maps each country to a SortModel keyed by the first letter of its name's pinyin: a pinyin
     * starting with zhong gives Z, and one starting with a digit gives #.
     */
    private List<SortModel> filledData(List<Country> countries) {
        List<SortModel> sortList = new ArrayList<>();

        for (int i = 0; i < countries.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(countries.get(i).getName());
            sortModel.setCountryId(countries.get(i).getCountryId());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(countries.get(i).getName());
            // Uppercased here, so the match below only has to test A to Z.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            sortList.add(sortModel);
        }
        return sortList;

    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 0) {
            showLonding();
            presenter.addCountry(Manager.getUserToken(), messageEvent.getMessage(), "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void success2(Object object) {
        // Reloads instead of patching local state, so both views show what the server now returns.
        closeLonding();
        queryCountries();
    }

    @Override
    public void success3(Object object) {
        closeLonding();
        queryCountries();
    }


    /**
     * Rebuilds one tag per country in list; the two arrays hold the i-th text and delete icon, so
     * a click can be mapped back to its index.
     */
    private void initLayout1(final List<Country> list) {
        //移除所有View
        tagLayout1.removeAllViewsInLayout();
        //设置text
        final TextView[] textViews = new TextView[list.size()];
        final TextView[] deleteIcons = new TextView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // attachToRoot is false, so each tag is added exactly once, by the addView call at the
            // end of the loop.
            View tagView = LayoutInflater.from(this).inflate(R.layout.text_view1, tagLayout1, false);
            TextView textView = tagView.findViewById(R.id.text);
            final TextView deleteIcon = tagView.findViewById(R.id.delete_icon);
            deleteIcon.setVisibility(View.VISIBLE);
            textView.setText(list.get(i).getName());
            //将tag放入view数组，用于判断状态
            textViews[i] = textView;
            deleteIcons[i] = deleteIcon;
            /**
             * 取消订阅
             */
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped icon is found by comparing against deleteIcons, and that index
                    // selects the country in list.
                    for (int j = 0; j < deleteIcons.length; j++) {
                        if (deleteIcon.equals(deleteIcons[j])) {
                            showLonding();
                            // The unsubscribe request goes out before the tag is removed locally;
                            // if it fails, failed may reload and bring the tag back.
                            presenter.subCountry(Manager.getUserToken(),
                                    list.get(j).getCountryId(), "1");
                            // The list shrinks and the tags are rebuilt at once, so the indexes in
                            // the new listeners match the shortened list; with three tags,
                            // deleting index 1 leaves two tags at indexes 0 and 1.
                            tagLayout1.removeViewAt(j);
                            list.remove(j);
                            initLayout1(list);
                        }
                    }
                }
            });

            tagLayout1.addView(tagView);
        }
    }
}
