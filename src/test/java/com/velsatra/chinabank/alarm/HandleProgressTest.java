/*
 * Checks HandleProgressActivity, the handling progress of one alarm. The screen is built from a
 * hand-made intent holding the same UserBean and "from" extras an alarm row sends, and each helper
 * waits until the first step's time is shown. Tests change the alarm's state first through API
 * calls and then reopen the screen to see which steps, people, phone intents and map places
 * follow. One test also moves the JVM's default time zone and restores it in a finally block.
 * Another follows the links from the screen through EmployeePositionActivity to
 * EmployeeTrajectoryActivity and waits for the trail drawn on the map.
 */
package com.velsatra.chinabank.alarm;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeePositionActivity;
import com.velsatra.chinabank.activity.EmployeeTrajectoryActivity;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handling progress of one alarm: its steps, the people notified, calls, the places on the map. */
@RunWith(RobolectricTestRunner.class)
public class HandleProgressTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private HandleProgressActivity open() throws Exception {
        // Report "1" is the seeded alarm raised by user 1; its expected time and address are
        // asserted below.
        return open("1");
    }

    /**
     * Builds the intent an alarm row sends: a UserBean naming the report, user id "1" and the
     * name, plus from=1.
     */
    private HandleProgressActivity open(String reportId) throws Exception {
        UserBean.Data bean = new UserBean.Data();
        bean.setReportId(reportId);
        bean.setUserId("1");
        bean.setName("张伟");
        Intent intent = new Intent().putExtra("userBean", bean).putExtra("from", 1);
        final HandleProgressActivity a = Robolectric.buildActivity(HandleProgressActivity.class, intent).setup().get();
        // An empty tv_time1 means the progress reply has not been bound yet.
        Alarms.await(() -> !text(a, R.id.tv_time1).isEmpty());
        return a;
    }

    private static String text(HandleProgressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsPeopleCallsAndPlaces() throws Exception {
        String token = Alarms.login("13800000002");
        // Confirming first gives step 3 a handler, so tv_name3 and the list of notified people
        // both show the manager.
        Alarms.call("POST", "reportConfirm", token, "reportId=1");
        HandleProgressActivity a = open();
        assertEquals("处理进度", text(a, R.id.tv_title));
        assertEquals("2024-05-05 21:15:00", text(a, R.id.tv_time1));
        assertEquals("张伟", text(a, R.id.tv_name1));
        assertEquals("吉隆坡市中心", text(a, R.id.tv_address1));
        assertEquals("李强", text(a, R.id.tv_name3));
        RecyclerView people = a.findViewById(R.id.rcl_recyclerView);
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("李强", ((TextView) Alarms.row(people, 0).findViewById(R.id.tv_name)).getText().toString());

        // Without CALL_PHONE granted, the phone taps would not start a dial intent; each tap must
        // start one whose data is "tel:" plus that person's number.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.tv_phone1).performClick();
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
        Alarms.row(people, 0).findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());

        // Idles the main looper once before the address tap.
        Alarms.await(() -> true);
        a.findViewById(R.id.ll_address).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(EmployeePositionActivity.class.getName(), map.getComponent().getClassName());
        UserBean.Data place = (UserBean.Data) map.getSerializableExtra("userBean");
        // The map intent carries the place from the progress reply (latitude "3.1390" and its
        // address), not the place in the starting bean.
        assertEquals("3.1390", place.getLatitude());
        assertEquals("吉隆坡市中心", place.getAddress());
        assertEquals(1, map.getIntExtra("from", -1));
    }

    /** Raised: steps 1-2; confirmed or taken on: steps 1-3; relieved (at the handler's last place): all four. */
    @Test
    public void stepsShownForEachStatus() throws Exception {
        String token = Alarms.login("13800000002");
        HandleProgressActivity a = open();
        // A raised alarm shows only steps 1 and 2; ll_3 and ll_4 stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_4).getVisibility());

        // Each state change is followed by opening a new screen, because an open screen does not
        // refresh.
        Alarms.call("POST", "reportConfirm", token, "reportId=1");
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_4).getVisibility());

        // A second receive relieves the alarm, which shows step 4 with the handler's last place,
        // "吉隆坡营地".
        Alarms.call("POST", "reportReceive", token, "reportId=1");
        Alarms.call("POST", "reportReceive", token, "reportId=1");
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_4).getVisibility());
        assertEquals("吉隆坡营地", text(a, R.id.tv_address4));
    }

    /** The progress of an alarm that does not exist fails: its phone and place rows then do nothing. */
    @Test
    public void rowsDoNothingWithoutTheProgress() throws Exception {
        Alarms.login("13800000002");
        UserBean.Data bean = new UserBean.Data();
        bean.setReportId("999");
        // Report "999" does not exist, so the progress request fails and the screen has no data
        // behind its rows.
        HandleProgressActivity a = Robolectric.buildActivity(HandleProgressActivity.class, new Intent().putExtra("userBean", bean)).setup().get();
        for (int id : new int[]{R.id.tv_phone1, R.id.tv_phone3, R.id.ll_address2}) {
            // Settling before each tap lets the failed reply be handled first, so the tap runs
            // against the final state.
            BackendRule.settle();
            a.findViewById(id).performClick();
        }
        // No tap started anything: the phone and place rows stay inert when the progress failed.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** An alarm raised now and confirmed after it: on a machine west of the app's zone the confirmation is not shown hours before the alarm. */
    @Test
    public void stepTimesFollowEachOther() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // UTC is chosen as a zone west of the app's; the old default is restored in finally so
        // later tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Alarms.call("POST", "reportSign", Alarms.token("13800000001"), "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试");
            String li = Alarms.login("13800000002");
            String id = Alarms.call("GET", "reportHistory", li, "type=2&pageNum=1&pageSize=10").getAsJsonObject("data")
                    .getAsJsonArray("list").get(0).getAsJsonObject().get("reportId").getAsString();
            Alarms.call("POST", "reportConfirm", li, "reportId=" + id);
            HandleProgressActivity a = open(id);
            Alarms.await(() -> !text(a, R.id.tv_time3).isEmpty());
            String raised = text(a, R.id.tv_time1);
            String confirmed = text(a, R.id.tv_time3);
            // Both times use the "yyyy-MM-dd HH:mm:ss" shape seen above, for example "2024-05-05
            // 21:15:00", so comparing the strings orders them in time.
            assertTrue(raised + " then " + confirmed, raised.compareTo(confirmed) <= 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** 张伟's alarm reaches 吴刚, an employee (his outside contact): progress → 事发位置 → 查看轨迹 shows 张伟's trail to him. */
    @Test
    public void recipientSeesTheAlarmsTrail() throws Exception {
        // User 1 adds user 9 as an outside contact (type=0), and the app then logs in as user 9,
        // who opens the screen with from=2.
        Alarms.call("POST", "alarmRecipient", Alarms.token("13800000001"), "type=0&name=吴刚&phone=13800000009&desc=");
        Alarms.login("13800000009");
        // Selects the map type before the map screens are built.
        MyApplication.getInstance().setMapType(false);
        UserBean.Data bean = new UserBean.Data();
        bean.setReportId("1");
        bean.setUserId("1");
        HandleProgressActivity a = Robolectric.buildActivity(HandleProgressActivity.class,
                new Intent().putExtra("userBean", bean).putExtra("from", 2)).setup().get();
        Alarms.await(() -> !text(a, R.id.tv_time1).isEmpty());
        a.findViewById(R.id.ll_address).performClick();
        EmployeePositionActivity position = Robolectric.buildActivity(EmployeePositionActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        position.findViewById(R.id.tv_btn).performClick();
        EmployeeTrajectoryActivity trail = Robolectric.buildActivity(EmployeeTrajectoryActivity.class,
                shadowOf(position).getNextStartedActivity()).setup().get();
        MapView map = trail.findViewById(R.id.map);
        // The trail is drawn asynchronously; the first polyline must hold all 5 points of the
        // trail.
        Alarms.await(() -> !map.getMap().getPolylines().isEmpty());
        assertEquals(5, map.getMap().getPolylines().get(0).getPoints().size());
    }
}
