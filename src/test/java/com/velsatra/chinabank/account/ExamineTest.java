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
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** J8: my application (ExamineActivity) after login answered "注册失败!". */
@RunWith(RobolectricTestRunner.class)
public class ExamineTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheSubmittedRegistration() throws Exception {
        assertEquals("注册失败!", AcctFlow.login("13800000007", "123456").getMsg());
        // the extras LoginActivity.failed passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineActivity.class)
                .putExtra("areaName", "中国大陆").putExtra("phone", "13800000007").putExtra("areaCode", "0086");
        final ExamineActivity a = Robolectric.buildActivity(ExamineActivity.class, intent).setup().get();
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
