/*
 * Drives the registration-status screen for two seeded accounts whose login is routed to
 * RegisterFailActivity: one still under review ("0") and one refused ("2"). The shared open()
 * helper logs in, checks the routing intent and its status extra, builds the activity from that
 * same intent and waits for the record to be bound before any test asserts on it. The refused case
 * goes through the refusal reason, a new photo, ID card recognition and an edited name, then
 * resubmits. It checks through the API that the account is under review again and carries the new
 * name.
 */
package com.velsatra.chinabank.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AuditResultsActivity;
import com.velsatra.chinabank.activity.CardInfoActivity;
import com.velsatra.chinabank.activity.CardRecognitionActivity;
import com.velsatra.chinabank.activity.RegisterFailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration status (RegisterFailActivity) for a pending and a refused account. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStatusTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** LoginActivity routes status "0"/"2" here. */
    private RegisterFailActivity open(String phone, String status, final String name) throws Exception {
        Intent intent = AcctFlow.logIn(phone, "123456", new Activity[1]);
        // The login must route to this screen with the expected status, or the activity built
        // below would show the wrong case.
        assertEquals(RegisterFailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(status, intent.getStringExtra("status"));
        // setup() runs create, start and resume, so the screen has asked for its record before the
        // wait below begins.
        final RegisterFailActivity a = Robolectric.buildActivity(RegisterFailActivity.class, intent).setup().get();
        // The record arrives asynchronously; polling until the name field holds the expected name
        // keeps the tests from reading views that are still empty.
        AcctFlow.waitFor("the record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(((EditText) a.findViewById(R.id.et_name)).getText().toString());
            }
        });
        return a;
    }

    @Test
    public void pendingShowsTheDataReadOnly() throws Exception {
        RegisterFailActivity a = open("13800000004", "0", "赵敏");
        assertEquals("信息正在审核中请耐心等待", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("李强", ((TextView) a.findViewById(R.id.tv_security_captain)).getText().toString());
        // Under review the data is read-only: the name field is disabled and the submit button is
        // gone.
        assertFalse(a.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.tv_register).getVisibility());
    }

    @Test
    public void refusedShowsTheReasonAndResubmits() throws Exception {
        final RegisterFailActivity a = open("13800000005", "2", "刘洋");
        // The audit-result row opens AuditResultsActivity, which shows the reason the account was
        // refused.
        a.findViewById(R.id.ll_audit_result).performClick();
        AuditResultsActivity reason = AcctFlow.open(a, AuditResultsActivity.class);
        assertEquals("身份证照片不清晰，请重新上传", ((TextView) reason.findViewById(R.id.tv_refuse_msg)).getText().toString());

        AcctFlow.pictureInGallery();
        a.findViewById(R.id.iv_person_photo).performClick();
        AcctFlow.answer(a, ImageGridActivity.class);
        // Checks the server record rather than the screen: the upload counts only once
        // getUserInfoNew returns a non-empty headUrl.
        AcctFlow.waitFor("the new photo", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !AcctFlow.api().getUserInfoNew().execute().body().getData().getHeadUrl().isEmpty();
            }
        });
        AcctFlow.waitForServedUrl(a, "headUrl");

        // Recognition needs both card sides captured, one camera answer each, before tv_recognize
        // is pressed.
        a.findViewById(R.id.iv_ocr).performClick();
        CardRecognitionActivity rec = AcctFlow.open(a, CardRecognitionActivity.class);
        rec.findViewById(R.id.ll_idcard_front).performClick();
        AcctFlow.answer(rec, CameraActivity.class);
        rec.findViewById(R.id.ll_idcard_oppo).performClick();
        AcctFlow.answer(rec, CameraActivity.class);
        AcctFlow.settle();
        rec.findViewById(R.id.tv_recognize).performClick();
        CardInfoActivity info = AcctFlow.open(rec, CardInfoActivity.class);
        info.findViewById(R.id.tv_recognize).performClick();
        // Confirming in CardInfoActivity and going back hands the result to the status screen,
        // which must then show both ID card URLs.
        AcctFlow.back(rec, info);
        AcctFlow.waitForServedUrl(a, "idcardFontUrl");
        AcctFlow.waitForServedUrl(a, "idcardBackUrl");

        // A changed name makes the resubmission observable: afterwards the screen finishes, a
        // fresh login reports status "0" again and the server holds "刘洋洋".
        AcctFlow.type(a, R.id.et_name, "刘洋洋");
        a.findViewById(R.id.tv_register).performClick();
        AcctFlow.waitForToast("重新提交成功");
        assertTrue(a.isFinishing());
        assertEquals("0", AcctFlow.login("13800000005", "123456").getData().getStatus());
        assertEquals("刘洋洋", AcctFlow.api().getUserInfoNew().execute().body().getData().getName());
    }
}
