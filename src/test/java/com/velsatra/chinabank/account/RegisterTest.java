package com.velsatra.chinabank.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.CountryActivity;
import com.velsatra.chinabank.activity.HeaderSelectActivity;
import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.activity.PositionActivity;
import com.velsatra.chinabank.activity.ProjectSelectActivity;
import com.velsatra.chinabank.activity.RegisterActivity;
import com.velsatra.chinabank.activity.ResultsActivity;
import com.velsatra.chinabank.activity.SecurityHeaderSearchActivity;
import com.velsatra.chinabank.mvp.Bean.ExamineBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register (RegisterActivity and its pickers) creates a pending account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String PHONE = "13912345678";

    @Test
    public void registrationCreatesAPendingAccount() throws Exception {
        // Must run before any picker answers, since the avatar and every card upload below use
        // this picture.
        AcctFlow.pictureInGallery();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        AcctFlow.click(login, R.id.tv_register);
        Intent start = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), start.getComponent().getClassName());
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
        reg.findViewById(R.id.tv_head).performClick();
        AcctFlow.answer(reg, ImageGridActivity.class);
        AcctFlow.type(reg, R.id.ed_phone, PHONE);
        reg.findViewById(R.id.tv_getCode).performClick();
        AcctFlow.waitForToast("发送验证码成功");
        // Read only after the success toast, when the backend has issued a code; lastCode gives
        // null before that.
        AcctFlow.type(reg, R.id.ed_code, BackendRule.lastCode(PHONE));

        // ID card front and back as pictures: the views behind @OnClick's raw ids
        assertEquals(2131296530, R.id.iv_idCard1);
        assertEquals(2131296531, R.id.iv_idCard2);
        reg.findViewById(R.id.iv_idCard1).performClick();
        AcctFlow.answer(reg, ImageGridActivity.class);
        // Each upload is awaited before the next picture is picked.
        AcctFlow.waitForServedUrl(reg, "idcardFontUrl");
        reg.findViewById(R.id.iv_idCard2).performClick();
        AcctFlow.answer(reg, ImageGridActivity.class);
        AcctFlow.waitForServedUrl(reg, "idcardBackUrl");
        reg.findViewById(R.id.ll_bank_card).performClick();
        AcctFlow.answer(reg, ImageGridActivity.class);
        AcctFlow.waitForServedUrl(reg, "bankCardUrl");

        AcctFlow.type(reg, R.id.ed_name, "郑新");
        AcctFlow.type(reg, R.id.ed_user_number, "110101199203034321");
        AcctFlow.type(reg, R.id.ed_password, "abc123");
        AcctFlow.type(reg, R.id.ed_confirmPassword, "abc123");

        reg.findViewById(R.id.tv_job_type).performClick();
        PositionActivity position = AcctFlow.open(reg, PositionActivity.class);
        // clickRow waits for the reply to fill the list and lays it out so row 0's view holder
        // exists to be tapped.
        AcctFlow.clickRow((RecyclerView) position.findViewById(R.id.recyclerView), 0);
        AcctFlow.back(reg, position);

        // leader found by the search: 李强 leads two projects, so one is picked
        reg.findViewById(R.id.ll_security_head).performClick();
        HeaderSelectActivity header = AcctFlow.open(reg, HeaderSelectActivity.class);
        header.findViewById(R.id.rl_search).performClick();
        // The search screen is started by the header picker, not by reg, so its result goes back
        // in two hops: first to the header picker, then from it to reg.
        SecurityHeaderSearchActivity search = AcctFlow.open(header, SecurityHeaderSearchActivity.class);
        AcctFlow.type(search, R.id.et_input, "李");
        search.findViewById(R.id.iv_search).performClick();
        AcctFlow.clickRow((RecyclerView) search.findViewById(R.id.recyclerView), 0);
        AcctFlow.back(header, search);
        AcctFlow.back(reg, header);
        assertEquals("李强", ((TextView) reg.findViewById(R.id.ec_shangjiName)).getText().toString());
        reg.findViewById(R.id.ll_project).performClick();
        ProjectSelectActivity project = AcctFlow.open(reg, ProjectSelectActivity.class);
        // Row 1 is the second of the leader's two projects, the one the next assert expects.
        AcctFlow.clickRow((RecyclerView) project.findViewById(R.id.recyclerView), 1);
        AcctFlow.back(reg, project);
        assertEquals("内罗毕项目营房", ((TextView) reg.findViewById(R.id.tv_project)).getText().toString());

        reg.findViewById(R.id.ll_workingArea).performClick();
        CountryActivity country = AcctFlow.open(reg, CountryActivity.class);
        // Row 1 of the country list is the country the next assert and the stored registration
        // expect.
        AcctFlow.clickRow((RecyclerView) country.findViewById(R.id.recyclerView), 1);
        AcctFlow.back(reg, country);
        assertEquals("中国香港", ((TextView) reg.findViewById(R.id.tv_countWork)).getText().toString());

        reg.findViewById(R.id.tv_register).performClick();
        // The form finishes once the backend accepts it, so this waits out the round trip before
        // the started screen is read.
        AcctFlow.waitFor("ResultsActivity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        assertEquals(ResultsActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", AcctFlow.login(PHONE, "abc123").getData().getStatus());
        // Reads what the backend stored, so name, country and role are checked as saved, not as
        // the form showed them.
        ExamineBean.Data info = AcctFlow.api().getRegisterInfo(PHONE, "0086").execute().body().getData();
        assertEquals("郑新", info.getName());
        assertEquals("中国香港", info.getJobCountry().getName());
        assertEquals("1", info.getRole());
    }

    @Test
    public void emptyFormIsRefusedBeforeAnyCall() throws Exception {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        // No phone is typed, so the app refuses the code request itself.
        reg.findViewById(R.id.tv_getCode).performClick();
        AcctFlow.waitForToast("手机号不能为空");
        reg.findViewById(R.id.tv_register).performClick();
        // The personal photo is the check that answers first when every field is empty.
        AcctFlow.waitForToast("请上传本人照片");
        // Nothing was started, so the empty form never moved on to another screen.
        assertTrue(shadowOf(reg).getNextStartedActivity() == null);
    }
}
