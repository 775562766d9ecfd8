/*
 * Logs in as a seeded phone whose registration is held as failed, checks the failure toast and
 * that ExamineActivity was started, then opens that screen with the same intent and checks it
 * shows the stored registration.
 */
package com.velsatra.chinabank.account;

import android.content.Intent;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.ExamineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** My application: login answered "注册失败!" opens ExamineActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExamineTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheSubmittedRegistration() throws Exception {
        // The array receives the LoginActivity, which this test does not use again.
        Intent intent = AcctFlow.logIn("13800000007", "123456", new android.app.Activity[1]);
        assertEquals("注册失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(ExamineActivity.class.getName(), intent.getComponent().getClassName());
        final ExamineActivity a = Robolectric.buildActivity(ExamineActivity.class, intent).setup().get();
        // The name comes from a backend reply, so the looper runs until it appears; the other
        // fields are then read without waiting more.
        AcctFlow.waitFor("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周杰".equals(((TextView) a.findViewById(R.id.ed_name)).getText().toString());
            }
        });
        assertEquals("13800000007", ((TextView) a.findViewById(R.id.ed_phone)).getText().toString());
        assertEquals("巴基斯坦", ((TextView) a.findViewById(R.id.tv_countWork)).getText().toString());
        assertEquals("员工", ((TextView) a.findViewById(R.id.tv_sole)).getText().toString());
    }
}
