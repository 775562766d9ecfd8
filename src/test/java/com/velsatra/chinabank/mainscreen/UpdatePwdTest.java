/*
 * Robolectric tests of the change-password screen. The open helper logs in the first seeded
 * account with password 123456, fills the old password and both new-password fields, and taps
 * confirm. A change to 654321 finishes the screen, which is then checked by logging in directly
 * with both passwords. A wrong old password leaves the screen open and shows the server's message
 * as a toast.
 */
package com.velsatra.chinabank.mainscreen;

import android.widget.EditText;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.UpdatePwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Change password (UpdatePwdActivity, updateUser).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private UpdatePwdActivity open(String old, String new1, String new2) throws Exception {
        Session.logIn("13800000001");
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.ed_new_pwd1)).setText(new1);
        ((EditText) a.findViewById(R.id.ed_new_pwd2)).setText(new2);
        Session.click(a.findViewById(R.id.tv_confirm));
        return a;
    }

    @Test
    public void newPasswordThenLogsIn() throws Exception {
        final UpdatePwdActivity a = open("123456", "654321", "654321");
        // The screen finishes only after the server's reply, so the test waits before it checks
        // either password at the backend.
        Session.waitFor(() -> a.isFinishing());
        assertEquals("200", Session.login("13800000001", "654321").getCode());
        assertEquals("账号或密码错误", Session.login("13800000001", "123456").getMsg());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        final UpdatePwdActivity a = open("111111", "654321", "654321");
        Session.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
