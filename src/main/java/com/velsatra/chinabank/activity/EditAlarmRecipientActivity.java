/*
 * Edits an existing outside contact: onCreate pre-fills the form from the passed bean, and the
 * confirm button checks name and phone, builds a JSON body and sends it through the same presenter
 * the add flow uses. The presenter answers through success, which shows the server message and
 * closes the page, or failed, which only shows the message.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.AlarmReceptionBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.AddAlarmRecipiententPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑外部紧急联系人：由报警接收人页面带 "mbean"（OutSideUserModel）打开，表单同添加页面，提交 type "1"。
 */
public class EditAlarmRecipientActivity extends BaseActivity implements IView {
    AddAlarmRecipiententPresenter mPresenter = new AddAlarmRecipiententPresenter(this);

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_reamk)
    EditText edReamk;

    /**
     * Null when the extra is missing; the form then starts empty.
     */
    AlarmReceptionBean.OutSideUserModel mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_alarm_recipient);
        setTvTitle("编辑联系人");
        mBean = (AlarmReceptionBean.OutSideUserModel) getIntent().getSerializableExtra("mbean");
        if (mBean != null) {
            edName.setText(mBean.getName());
            edPhone.setText(mBean.getPhone());
            edReamk.setText(mBean.getDesc());
        }
    }

    @OnClick(R.id.tv_confirm_add)
    public void onViewClicked() {
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String remark = edReamk.getText().toString().trim();
        // Name and phone are required; the remark may be empty.
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Without a bean the id is sent as an empty string.
            json.put("outSideId", mBean == null ? "" : mBean.getOutSideId());
            json.put("name", name);
            json.put("phone", phone);
            json.put("desc", remark);
            json.put("type", "1");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            mPresenter.addRecipientent(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(Object object) {
        // The message shown is whatever the server returned in BaseBean.
        showToast(((BaseBean) object).getMsg());
        finish();
    }

    @Override
    public void failed(String str) {
        showToast(str);
    }
}
