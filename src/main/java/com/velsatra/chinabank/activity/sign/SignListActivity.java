/*
 * Shows the staff list for one address and time, using only intent extras: "addressName",
 * "OnTime", "countryId" and the parcelable "SignList".
 */
package com.velsatra.chinabank.activity.sign;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.adapter.sign.SignManagerActivityListViewIItemAdapter;
import com.velsatra.chinabank.base.BaseParams;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;

import java.util.List;

public class SignListActivity extends BaseActivity {

    @BindView(R.id.lv_asl)
    ListView lv_asl;
    @BindView(R.id.tv_asl_onTime)
    TextView tv_asl_onTime;
    @BindView(R.id.tv_asl_address)
    TextView tv_asl_address;

    private SignManagerActivityListViewIItemAdapter adapter;
    private List<SignManageModel.SignUserModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bound views below are used.
        SetContentLayout(R.layout.activity_sign_list);
        setTvTitle("巡更人员");
        setRightText(BaseParams.getCounty(mActivity, getIntent().getStringExtra("countryId")));
        tv_asl_address.setText(getIntent().getStringExtra("addressName"));
        tv_asl_onTime.setText(getIntent().getStringExtra("OnTime"));
        // This is null when the extra is absent, and it goes to the adapter as is.
        mList = getIntent().getParcelableArrayListExtra("SignList");
        // The adapter gets the on-time text read back from the TextView and trimmed, not the raw
        // extra.
        adapter = new SignManagerActivityListViewIItemAdapter(mActivity, tv_asl_onTime.getText()
                .toString().trim(), mList, false, false);
        lv_asl.setAdapter(adapter);
    }
}
