/*
 * Tests the forgotten-password screen reached from login. fill walks the login screen to
 * ForgetActivity and types the phone, code and both passwords. Each test then taps send or confirm
 * and waits on the latest toast. BackendRule resets the store before each test, so every test
 * starts with the seed password 123456.
 */
package com.velsatra.chinabank.account;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.ForgetActivity;
import com.velsatra.chinabank.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.EditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password (ForgetActivity). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String PHONE = "13800000009";

    /** LoginActivity → "忘记密码" → ForgetActivity, filled in. */
    private ForgetActivity fill(String code, String pwd1, String pwd2) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // AcctFlow.click runs the looper after each tap so ButterKnife accepts the second tap.
        AcctFlow.click(login, R.id.tv_switch);
        AcctFlow.click(login, R.id.tv_forget_pwd);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetActivity.class.getName(), forget.getComponent().getClassName());
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class, forget).setup().get();
        ((EditText) a.findViewById(R.id.ed_phone)).setText(PHONE);
        ((EditText) a.findViewById(R.id.ed_code)).setText(code);
        ((EditText) a.findViewById(R.id.ed_pwd1)).setText(pwd1);
        ((EditText) a.findViewById(R.id.ed_pwd2)).setText(pwd2);
        return a;
    }

    @Test
    public void newPasswordLogsInAndOldIsRefused() throws Exception {
        // The code is left empty because a real one exists only after tv_send_code makes the
        // backend issue it.
        ForgetActivity a = fill("", "654321", "654321");
        a.findViewById(R.id.tv_send_code).performClick();
        AcctFlow.waitForToast("验证码发送成功...");
        ((EditText) a.findViewById(R.id.ed_code)).setText(BackendRule.lastCode(PHONE));
        a.findViewById(R.id.tv_confirm).performClick();
        AcctFlow.waitForToast("密码修改成功...");
        assertTrue(a.isFinishing());
        // Both logins go straight to the API, so they show the password the backend now holds.
        assertEquals("200", AcctFlow.login(PHONE, "654321").getCode());
        assertEquals("账号或密码错误", AcctFlow.login(PHONE, "123456").getMsg());
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeAnyCall() throws Exception {
        ForgetActivity a = fill("123456", "654321", "654320");
        a.findViewById(R.id.tv_confirm).performClick();
        // Lets any reply arrive first: a server toast would then be the latest and the wait for
        // the app's text would fail.
        AcctFlow.settle();
        // the app's own text (the server's has no dots), and the password is unchanged
        AcctFlow.waitForToast("两次输入的密码不一致...");
        assertEquals("200", AcctFlow.login(PHONE, "123456").getCode());
    }

    @Test
    public void wrongCodeGetsTheServersMessage() throws Exception {
        ForgetActivity a = fill("", "654321", "654321");
        a.findViewById(R.id.tv_send_code).performClick();
        AcctFlow.waitForToast("验证码发送成功...");
        // Picks a code that surely differs from the issued one: 000000, or 111111 when 000000 is
        // the code issued.
        String wrong = "000000".equals(BackendRule.lastCode(PHONE)) ? "111111" : "000000";
        ((EditText) a.findViewById(R.id.ed_code)).setText(wrong);
        a.findViewById(R.id.tv_confirm).performClick();
        AcctFlow.waitForToast("验证码错误");
    }
}
