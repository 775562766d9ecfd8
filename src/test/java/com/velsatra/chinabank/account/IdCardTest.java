package com.velsatra.chinabank.account;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.CardInfoActivity;
import com.velsatra.chinabank.activity.CardRecognitionActivity;
import com.velsatra.chinabank.activity.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ID card through the OCR camera, recognition and CardInfoActivity, back into the register form. */
@RunWith(RobolectricTestRunner.class)
public class IdCardTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void bothSidesArePhotographedTypedInAndUploaded() throws Exception {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        // Lets the replies the form asked for on start arrive before it is filled.
        AcctFlow.settle();
        AcctFlow.type(reg, R.id.ed_phone, "13912345678");
        reg.findViewById(R.id.ll_ocr).performClick();
        CardRecognitionActivity rec = AcctFlow.open(reg, CardRecognitionActivity.class);
        rec.findViewById(R.id.ll_idcard_front).performClick();
        AcctFlow.answer(rec, CameraActivity.class);
        rec.findViewById(R.id.ll_idcard_oppo).performClick();
        AcctFlow.answer(rec, CameraActivity.class);
        AcctFlow.settle();
        rec.findViewById(R.id.tv_recognize).performClick();

        // recognition read no words: the user types them here
        CardInfoActivity info = AcctFlow.open(rec, CardInfoActivity.class);
        AcctFlow.type(info, R.id.tv_code, "110101199203034321");
        AcctFlow.type(info, R.id.tv_address, "北京市东城区");
        // validity: the start from the date picker, the end as long-term
        AcctFlow.click(info, R.id.tv_valid_start);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker opens on today, so accepting it unchanged sets today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) info.findViewById(R.id.tv_valid_start)).getText().toString());
        AcctFlow.click(info, R.id.tv_valid_end);
        // The end date is chosen in a popup window, not a dialog, so it is found through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_forever).performClick();
        assertEquals("长期", ((TextView) info.findViewById(R.id.tv_valid_end)).getText().toString());
        info.findViewById(R.id.tv_recognize).performClick();
        assertTrue(info.isFinishing());
        // Handing info's result to rec makes rec finish, as the next assert checks.
        AcctFlow.back(rec, info);
        assertTrue(rec.isFinishing());

        assertEquals("110101199203034321", ((EditText) reg.findViewById(R.id.ed_user_number)).getText().toString());
        // Each wait also fetches its URL and expects HTTP 200; distinct URLs show the two sides
        // were uploaded separately.
        assertNotEquals(AcctFlow.waitForServedUrl(reg, "idcardFontUrl"), AcctFlow.waitForServedUrl(reg, "idcardBackUrl"));
    }

    @Test
    public void confirmWithoutACardPassesWhatIsTyped() throws Exception {
        // Started directly, without the recognition screen before it.
        CardInfoActivity info = Robolectric.setupActivity(CardInfoActivity.class);
        AcctFlow.type(info, R.id.tv_code, "110101199203034321");
        info.findViewById(R.id.tv_recognize).performClick();
        assertTrue(info.isFinishing());
    }
}
