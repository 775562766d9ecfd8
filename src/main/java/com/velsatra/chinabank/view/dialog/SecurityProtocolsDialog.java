/*
 * Shows a non-cancelable dialog whose text links to the service agreement and the privacy policy,
 * and reports the user's choice through ClickListenerCallBack. onCreate builds the text from plain
 * strings and two clickable spans. Each span opens AgreementActivity with agreementType 0 or 1.
 * The two buttons dismiss the dialog and then call back with false or true.
 */
package com.velsatra.chinabank.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AgreementActivity;
import com.velsatra.chinabank.utils.RecordClickSpan;

/**
 * @function 服务协议与隐私政策弹窗
 */
public class SecurityProtocolsDialog extends AlertDialog {

    private Context mContext;

    //事件回调
    private ClickListenerCallBack mCallBack;

    /**
     * Either button calls callBack without a null check, so it must not be null.
     */
    public SecurityProtocolsDialog(Context context, ClickListenerCallBack callBack) {
        super(context);
        this.mContext = context;
        this.mCallBack = callBack;
    }

    //协议说明文本
    private TextView tv_dsp_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_security_protocols);
        tv_dsp_value = findViewById(R.id.tv_dsp_value);
        // Each span covers its whole bracketed title, so a tap anywhere on the title opens the
        // matching agreement.
        SpannableString agreementSpan = new SpannableString("《服务协议》");
        agreementSpan.setSpan(new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("agreementType", 0);
                mContext.startActivity(intent);
            }
        }, 0, agreementSpan.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString privacySpan = new SpannableString("《隐私政策》");
        privacySpan.setSpan(new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("agreementType", 1);
                mContext.startActivity(intent);
            }
        }, 0, privacySpan.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_dsp_value.setText("你可以阅读");
        tv_dsp_value.append(agreementSpan);
        tv_dsp_value.append("和");
        tv_dsp_value.append(privacySpan);
        tv_dsp_value.append("了解详细信息。如你同意，请点击\"同意\"开始接受我们等服务。");
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        tv_dsp_value.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_dsp_no_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mCallBack.clickListener(false);
            }
        });
        findViewById(R.id.tv_dsp_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mCallBack.clickListener(true);
            }
        });
        // With cancelling disabled, the back key and outside taps do not close the dialog, so the
        // user has to pick one of the two buttons.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A transparent window background, so only the layout's own background is drawn.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    //回调接口
    public interface ClickListenerCallBack {
        void clickListener(boolean isAgree);
    }
}
