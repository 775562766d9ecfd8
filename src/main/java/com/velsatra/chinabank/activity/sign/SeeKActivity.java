/*
 * Searches for users as the query field changes and lists the matches. Each non-empty edit sends
 * the text to the presenter. The presenter answers through the IView callbacks: success converts
 * the returned UserModel entries into SignUserModel items for the list adapter, and failed only
 * dismisses the loading indicator. A back row closes the screen.
 */
package com.velsatra.chinabank.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.adapter.sign.SignManagerActivityListViewIItemAdapter;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;
import com.velsatra.chinabank.mvp.Bean.sign.UserModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.sign.SeekPresenter;

import java.util.ArrayList;
import java.util.List;

public class SeeKActivity extends BaseActivity implements IView {
    private SignManagerActivityListViewIItemAdapter adapter;
    @BindView(R.id.et_ask)
    EditText et_ask;
    @BindView(R.id.lv_ask)
    ListView lv_ask;
    /**
     * Created with the activity as its view, so results come back through success and failed.
     */
    private SeekPresenter presenter = new SeekPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayoutForNoTitle(R.layout.activity_see_k);
        this.et_ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sends no request, so the previous results stay listed.
                if (s.toString().length() > 0) {
                    // Runs on every edit, so typing three characters issues three lookups.
                    SeeKActivity.this.presenter.user(s.toString());
                }
            }
        });
        // The list starts empty and is filled through dateUpdate when results arrive.
        this.adapter = new SignManagerActivityListViewIItemAdapter(this.mActivity, null, new ArrayList<>(), true, true);
        this.lv_ask.setAdapter(this.adapter);
    }

    @Override
    @OnClick({R.id.rl_ask_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_ask_back) {
            finish();
        }
    }

    @Override
    public void success(Object o) {
        closeLonding();
        // Expects the presenter to deliver a UserModel; any other type fails this cast.
        UserModel model = (UserModel) o;
        List<SignManageModel.SignUserModel> signUserModelList = new ArrayList<>();
        for (UserModel.Data data : model.getData()) {
            SignManageModel.SignUserModel user = new SignManageModel.SignUserModel();
            user.setUserHeadUrl(data.getHeadUrl());
            user.setUserName(data.getName());
            user.setUserId(data.getUserId());
            // Joins area code and number with a hyphen: area code 86 and phone 1234 give 86-1234.
            user.setUserPhone(data.getAreaCode() + "-" + data.getPhone());
            signUserModelList.add(user);
        }
        this.adapter.dateUpdate(signUserModelList);
    }

    @Override
    public void failed(String failedMsg) {
        closeLonding();
    }
}
