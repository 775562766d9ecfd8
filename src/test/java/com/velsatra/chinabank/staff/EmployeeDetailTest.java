/*
 * Opens an employee's profile screen as a manager and checks what it shows and where its taps
 * lead. The open helper starts the screen with a bean that holds only the id and the name, and it
 * waits until the name appears. The other profile fields asserted afterwards must therefore come
 * from the backend. The tests cover the latest-place screen, the sign records, chat, voice and
 * video calls, and a phone tap made before any reply has been handled.
 */
package com.velsatra.chinabank.staff;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeePositionActivity;
import com.velsatra.chinabank.activity.SingeRecordActivity;
import com.velsatra.chinabank.activity.UsersInfoActivity;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.StubConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An employee's profile, last sign record, latest place, sign records; chat and calls. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Logs in as the given manager before the screen is built, so the profile requests run as that
     * manager.
     */
    private UsersInfoActivity open(String managerPhone, String userId, String name) throws Exception {
        Staff.login(managerPhone);
        UserBean.Data bean = new UserBean.Data();
        bean.setUserId(userId);
        bean.setName(name);
        Intent intent = new Intent().putExtra("userBean", bean);
        final UsersInfoActivity activity = Robolectric.buildActivity(UsersInfoActivity.class, intent).setup().get();
        // Waiting on the name shown keeps the asserts from running before the screen is set up.
        Staff.await(() -> name.equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        return activity;
    }

    private static String text(UsersInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileLatestPlaceAndSignRecords() throws Exception {
        UsersInfoActivity activity = open("13800000002", "1", "张伟");
        assertEquals("13800000001", text(activity, R.id.tv_phone1));
        assertEquals("13900000001", text(activity, R.id.tv_phone2));
        assertEquals("A0001", text(activity, R.id.tv_jobNo));
        assertEquals("2024-05-28 18:02:11", text(activity, R.id.tv_signRecord));
        assertEquals("吉隆坡市中心", text(activity, R.id.tv_latest_location));

        Staff.click(activity.findViewById(R.id.ll_latest_address));
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeePositionActivity.class.getName(), place.getComponent().getClassName());
        // The bean passed on to the place screen now carries a latitude and an address, fields the
        // test never set.
        UserBean.Data bean = (UserBean.Data) place.getSerializableExtra("userBean");
        assertEquals("3.1390", bean.getLatitude());
        assertEquals("吉隆坡市中心", bean.getAddress());

        // The records screen is started with the employee's id and name as string extras.
        Staff.click(activity.findViewById(R.id.tv_signRecord));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1", records.getStringExtra("userId"));
        assertEquals("张伟", records.getStringExtra("userName"));
    }

    @Test
    public void chatAndCallsGoToTheEmployeeShown() throws Exception {
        UsersInfoActivity activity = open("13800000008", "9", "吴刚");
        Application app = RuntimeEnvironment.getApplication();

        Staff.click(activity.findViewById(R.id.ll_message));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // Chat opens a conversation whose target is the employee's user id.
        assertEquals(StubConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9", chat.getStringExtra("targetId"));

        Staff.click(activity.findViewById(R.id.ll_audio));
        // Calls are started through the application, not the activity, so they are read from the
        // application's shadow.
        Intent audio = shadowOf(app).getNextStartedActivity();
        assertEquals("io.rong.intent.action.voip.SINGLEAUDIO", audio.getAction());
        assertEquals("9", audio.getStringExtra("targetId"));

        Staff.click(activity.findViewById(R.id.ll_video));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", video.getAction());
        assertEquals("9", video.getStringExtra("targetId"));
    }

    @Test
    public void phoneTappedBeforeTheProfileArrives() throws Exception {
        Staff.login("13800000002");
        UserBean.Data bean = new UserBean.Data();
        bean.setUserId("1");
        // Created only: the main looper has not run, so no reply has been handled yet.
        UsersInfoActivity activity = Robolectric.buildActivity(UsersInfoActivity.class, new Intent().putExtra("userBean", bean)).create().get();
        activity.findViewById(R.id.tv_phone1).performClick();
        // With no profile loaded there is no number yet, so the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
