/*
 * Form screen for adding an alarm contact. onViewClicked checks the trimmed name and phone, packs
 * them with the remark into a JSON body and hands it to AddAlarmRecipiententPresenter, which
 * answers through success or failed. On success the returned message is shown and the screen
 * closes; on failure the error text is shown and the form stays open.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.AddAlarmRecipiententPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAlarmRecipientActivity extends BaseActivity implements IView {
    AddAlarmRecipiententPresenter mPresenter = new AddAlarmRecipiententPresenter(this);

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_reamk)
    EditText edReamk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_alarm_recipient);
        setTvTitle("添加新联系人");
    }


    @OnClick(R.id.tv_confirm_add)
    public void onViewClicked() {
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String remark = edReamk.getText().toString().trim();
        // Name and phone must be non-empty after trimming. An input of only spaces becomes "" and
        // stops here with a toast, sending nothing. The remark may be empty and is then sent as
        // "".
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
            json.put("name", name);
            json.put("phone", phone);
            json.put("desc", remark);
            // Type "0" is sent for an add; AlarmReceptionActivity sends "2" through the same
            // presenter call for a delete.
            json.put("type", "0");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            mPresenter.addRecipientent(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(Object object) {
        showToast(((BaseBean) object).getMsg());
        finish();
    }

    @Override
    public void failed(String str) {
        showToast(str);
    }
}
