/*
 * Changes the user's password. The confirm tap reads the three fields and stops with a toast at
 * the first empty one. Otherwise it posts all three as a JSON body through the presenter. success
 * closes the screen and failed shows the message.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.UpdatePwdPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity  extends BaseActivity implements IView {
    @BindView(R.id.ed_old_pwd)
    EditText edOldPwd;
    @BindView(R.id.ed_new_pwd1)
    EditText edNewPwd1;
    @BindView(R.id.ed_new_pwd2)
    EditText edNewPwd2;

    UpdatePwdPresenter mPresenter=new UpdatePwdPresenter(this);

    String oldPwd;
    String newPwd1;
    String newPwd2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_pwd);
        setTvTitle("修改密码");
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Input is trimmed, so a field holding only spaces counts as empty, and leading or
        // trailing spaces are never sent.
        oldPwd=edOldPwd.getText().toString().trim();
        newPwd1=edNewPwd1.getText().toString().trim();
        newPwd2=edNewPwd2.getText().toString().trim();
        if(oldPwd.isEmpty()){
            showToast("请输入旧密码");
            return;
        }
        if(newPwd1.isEmpty()){
            showToast("请输入新密码");
            return;
        }
        if(newPwd2.isEmpty()){
            showToast("请确认新密码");
            return;
        }
        // Both new-password entries are sent. This method checks only that each is non-empty, not
        // that they match.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("password",oldPwd);
            jsonObject.put("newPassword",newPwd1);
            jsonObject.put("repeatPassword",newPwd2);
            // The JSON text is sent with the application/json media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            mPresenter.userPwd(requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(Object o) {
        finish();
    }

    @Override
    public void failed(String str) {
        showToast(str);
    }
}
