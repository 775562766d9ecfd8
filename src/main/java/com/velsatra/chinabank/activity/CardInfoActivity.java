/*
 * Shows the ID card data handed over in the "idCard" extra and lets the user correct the number,
 * validity dates, address and issuing authority before sending the data on as JSON. onCreate sets
 * the layout, then initialize starts an OCR access token request and fills the views from the
 * bean. Confirming copies the view text into the bean, posts it on EventBus and finishes with
 * RESULT_OK. The redo button reopens CardRecognitionActivity only after the token callback has set
 * hasGotToken. The validity start comes from a date picker, and the validity end from a popup
 * offering either the long-term value or a date.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.MineIDCardBean;
import com.velsatra.chinabank.utils.GlideUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.PopWindowUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//OCR识别后的个人信息展示及编辑页
public class CardInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_valid_start)
    TextView tvValidStart;
    @BindView(R.id.tv_valid_end)
    TextView tvValidEnd;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_certifying_authority)
    EditText tvCertifyingAuthority;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_oppo)
    ImageView ivOppo;

    /**
     * One builder is kept and reused by alertText, so each alert sets title, message and button on
     * the same instance before showing it.
     */
    private AlertDialog.Builder alertDialog;
    // 是否成功获取Token
    private boolean hasGotToken = false;  //是否可以进行OCR识别
    /**
     * Request code for the recognition screen; CardRecognitionActivity also uses the value 1 for
     * its own request to this screen.
     */
    private static int REQUEST_CODE_IDENTITY_RE = 1; //重新识别
    private static int HEAD_MODIFY = 1;
    private static int NICK_MODIFY = 2;
    private static int TEL_MODIFY = 3;
    /**
     * Written to the validity end field for a card with no end date; CardRecognitionActivity
     * stores the same literal when the OCR expiry reads that way.
     */
    private String TIME_FOREVER = "长期";

    private DatePickerDialog dateDialog;
    /**
     * Today's date as filled by initDate, with month counted from 1.
     */
    private int year, month, day;

    /**
     * Bean taken from the intent, possibly null; confirming writes the edited fields into it, or
     * into a new one.
     */
    private MineIDCardBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_card_info);
        initialize();
    }

    protected void initialize() {
        setTvTitle("个人信息");
        initView();     //初始化视图
        getIntentData();    //获取传递的数据
    }

    //初始化视图
    private void initView() {
        // 以licence方式获取token
        alertDialog = new AlertDialog.Builder(this);
        initAccessToken();
    }

    //获取传递的数据
    private void getIntentData() {
        // A missing extra gives null here, which setData accepts and skips.
        bean = (MineIDCardBean) getIntent().getSerializableExtra("idCard");
        setData(bean);
    }

    //设置身份证信息
    private void setData(MineIDCardBean bean) {
        LogUtil.e(gson.toJson(bean));
        if (bean != null) {
            // Each field is written only when the bean's value is non-empty, so blank values leave
            // the view's layout text in place; appending "" does not change a non-null string.
            if (!TextUtils.isEmpty(bean.getIdNumber())) {
                tvCode.setText(bean.getIdNumber() + "");
            }
            if (!TextUtils.isEmpty(bean.getSignDate())) {
                tvValidStart.setText(bean.getSignDate() + "");
            }
            if (!TextUtils.isEmpty(bean.getExpiryDate())) {
                tvValidEnd.setText(bean.getExpiryDate() + "");
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                tvAddress.setText(bean.getAddress() + "");
            }
            if (!TextUtils.isEmpty(bean.getIssueAuthority())) {
                tvCertifyingAuthority.setText(bean.getIssueAuthority() + "");
            }
            // Both image paths are passed to GlideUtil whether or not they are set.
            GlideUtil.load(CardInfoActivity.this, bean.getImgFront(), ivFront);
            GlideUtil.load(CardInfoActivity.this, bean.getImgOppo(), ivOppo);
        }
    }

    //view点击事件
    @Override
    @OnClick({R.id.rl_back, R.id.tv_recognize, R.id.iv_ocr_redo, R.id.tv_valid_start, R.id.tv_valid_end})
    public void onViewClicked(View view) {
        // Each case matches one of the ids listed in @OnClick, and the binding routes all five
        // clicks here.
        switch (view.getId()) {
            case R.id.rl_back:
                // Closes without setting a result.
                finish();
                break;
            case R.id.tv_recognize:
                // Edits made on screen are written back into the passed-in bean before it is
                // serialised. Without one, they go into a new bean.
                if (bean == null) {
                    bean = new MineIDCardBean();
                }
                // Only these five fields come from the views; name, gender, ethnic group, birthday
                // and image paths keep what the bean carried, and a new bean leaves them unset.
                // The text is trimmed, so an emptied field is stored as "" rather than null.
                bean.setIdNumber(tvCode.getText().toString().trim());
                bean.setSignDate(tvValidStart.getText().toString().trim());
                bean.setExpiryDate(tvValidEnd.getText().toString().trim());
                bean.setAddress(tvAddress.getText().toString().trim());
                bean.setIssueAuthority(tvCertifyingAuthority.getText().toString().trim());

                //完善完身份证信息则将数据发送出去
                EventBus.getDefault().post(new MessageEvent(50001, gson.toJson(bean)));
                // RESULT_OK makes a waiting CardRecognitionActivity finish as well, closing both
                // screens.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.iv_ocr_redo:
                // Until the token callback has succeeded, this shows a toast and ignores the
                // click.
                if (!checkTokenStatus()) {
                    return;
                }
                //重新识别
                Intent intent = new Intent(CardInfoActivity.this, CardRecognitionActivity.class);
                // from=1 tells CardRecognitionActivity to close itself once it has opened a new
                // info screen.
                intent.putExtra("from", 1);
                startActivityForResult(intent, REQUEST_CODE_IDENTITY_RE);
                break;
            case R.id.tv_valid_start:
                // Type 1 sends the picked date to the start field.
                showDateDialog(1);
                break;
            case R.id.tv_valid_end:
                // The end field goes through a popup that offers either the long-term value or a
                // specific date.
                showTimeTypePop();
                break;
        }
    }

    //判断是否获取到Token
    private boolean checkTokenStatus() {
        if (!hasGotToken) {        //token还未成功获取
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        // Returns the flag whether or not the toast was shown, so callers only need the boolean.
        return hasGotToken;
    }

    //初始化AccessToken
    private void initAccessToken() {
        // Success sets hasGotToken, and the token string is kept only in a local. An error is
        // printed and shown in an alert, leaving the flag false.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    //提示
    private void alertText(final String title, final String message) {
        // Posted to the UI thread so the dialog can be shown whichever thread the OCR callback
        // runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null title or message is shown as empty text.
                alertDialog.setTitle(TextUtils.isEmpty(title) ? "" : title)
                        .setMessage(TextUtils.isEmpty(message) ? "" : message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    //选择时间
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void showDateDialog(int timeType) {
        initDate();
        List<Integer> list = DateUtil.getDateForString(year + "-" + month + "-" + day);

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(CardInfoActivity.this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // A month or day under 10 gets a leading zero, so month 3 and day 5 come out as
                // "-03-05", while 12 stays "12".
                if (timeType == 1) {
                    tvValidStart.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                } else {
                    tvValidEnd.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The picker opens at today's date: DateUtil splits the built string back into numbers,
        // and each number is passed to the builder reduced by one.
        builder.setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1);
        dateDialog = builder.create();
        dateDialog.show();
    }

    private void showTimeTypePop() {
        View view = LayoutInflater.from(CardInfoActivity.this).inflate(R.layout.pop_time_type, null);
        TextView tvForever = view.findViewById(R.id.tv_forever);
        TextView tvTime = view.findViewById(R.id.tv_time);
        // PopWindowUtils shows the popup with tvValidEnd passed as the anchor argument and returns
        // the window; both listeners check it for null before dismissing.
        PopupWindow mPopWindow = PopWindowUtils.showRecordPop(CardInfoActivity.this, view, tvValidEnd, false);

        tvForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the long-term value instead of a date.
                tvValidEnd.setText(TIME_FOREVER);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 sends the picked date to the end field; the popup is dismissed after the
                // dialog opens.
                showDateDialog(2);
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }
}
