/*
 * Lets the user pick a workgroup, grouped by country, from the shared BaseParams.data map.
 * onCreate builds a country list with the passed countryId first, then the other keys, and
 * preloads the group list that contains the passed workgroup_id. Tapping a country swaps the group
 * list to that country's groups; tapping a group stores its id through Manager and closes the
 * screen when the adapter passes isFinish. tv_acow_more gives the country adapter the plain key
 * list and hides itself.
 */
package com.velsatra.chinabank.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.adapter.sign.CheckCountriesAdapter;
import com.velsatra.chinabank.adapter.sign.CkeckWorkListViewAdapter;
import com.velsatra.chinabank.base.BaseParams;
import com.velsatra.chinabank.mvp.Bean.sign.WorkgroupBean;
import com.velsatra.chinabank.utils.Manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择考勤组页面
 */
public class CheckOnWorkActivity extends BaseActivity {
    @BindView(R.id.lv_acow_countries)
    ListView lv_acow_countries;
    @BindView(R.id.lv_acow)
    ListView lv_acow;
    @BindView(R.id.tv_acow_more)
    TextView tv_acow_more;
    private String countryId;
    private CheckCountriesAdapter checkCountriesAdapter;
    private CkeckWorkListViewAdapter listViewAdapter;
    /**
     * Country ids with the passed one first and the rest after it in map order, so none appears
     * twice; with no countryId it is just every key.
     */
    private List<String> currentFirstCountryIds;
    /**
     * Every country id in map order, handed over by the more button.
     */
    private List<String> allCountryIds;
    /**
     * Chosen group id, compared as a string against each group's numeric id.
     */
    private String workgroup_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_check_on_work);
        setTvTitle("选择考勤组");

        countryId = getIntent().getStringExtra("countryId");
        workgroup_id = getIntent().getStringExtra("workgroup_id");
        currentFirstCountryIds = new ArrayList<>();
        // An empty countryId is not put first; the loop below then adds every key.
        if (!StringUtil.isEmpty(countryId))
            currentFirstCountryIds.add(countryId);
        allCountryIds = new ArrayList<>();
        for (Map.Entry<String, List<WorkgroupBean.Data>> entry : BaseParams.data.entrySet()) {
            if (StringUtil.isEmpty(countryId)) {
                currentFirstCountryIds.add(entry.getKey());
            } else if (!countryId.equals(entry.getKey())) {
                currentFirstCountryIds.add(entry.getKey());
            }
            allCountryIds.add(entry.getKey());
        }
        List<WorkgroupBean.Data> list = new ArrayList<>();
        // Shows the whole group list of the country holding workgroup_id; if none match, or
        // workgroup_id is null, it starts empty, and when several countries match the last one in
        // map order wins.
        if (workgroup_id != null) {
            for (Map.Entry<String, List<WorkgroupBean.Data>> entry : BaseParams.data.entrySet()) {
                List<WorkgroupBean.Data> groups = entry.getValue();
                for (WorkgroupBean.Data group : groups) {
                    if (workgroup_id.equals(group.getId() + "")) {
                        list = groups;
                    }
                }
            }
        }

        checkCountriesAdapter = new CheckCountriesAdapter(mActivity, currentFirstCountryIds, countryId, new CheckCountriesAdapter.ClickListener() {
            @Override
            public void click(String countryId) {
                // Replaces the group list with the tapped country's groups, passing workgroup_id
                // so the current choice can still be marked.
                CheckOnWorkActivity.this.countryId = countryId;
                List<WorkgroupBean.Data> list = BaseParams.data.get(CheckOnWorkActivity.this.countryId);
                if (listViewAdapter != null)
                    listViewAdapter.updateDate(list, workgroup_id);
            }
        });
        lv_acow_countries.setAdapter(checkCountriesAdapter);

        // With fewer than five countries the more button is hidden from the start.
        if (allCountryIds.size() < 5) {
            tv_acow_more.setVisibility(View.GONE);
        }
        listViewAdapter = new CkeckWorkListViewAdapter(mActivity, list, workgroup_id, new CkeckWorkListViewAdapter.ClickListener() {
            @Override
            public void click(String workgroup_id, boolean isFinish) {
                // The choice is saved through Manager right away, so it holds even when isFinish
                // is false and the screen stays open.
                CheckOnWorkActivity.this.workgroup_id = workgroup_id;
                Manager.setWorkgroup_id(CheckOnWorkActivity.this.workgroup_id);
                if (isFinish)
                    finish();
            }
        });
        lv_acow.setAdapter(listViewAdapter);
    }

    @Override
    @OnClick({R.id.tv_acow_more})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_acow_more:
                // The button hides itself, so the full list is handed to the adapter only once.
                tv_acow_more.setVisibility(View.GONE);
                checkCountriesAdapter.updateDate(allCountryIds);
                break;
        }
    }
}
