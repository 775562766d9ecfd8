package com.velsatra.chinabank.alarm;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeePositionActivity;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16: the handling progress of one alarm: its steps, the people notified, calls, the places on the map. */
@RunWith(RobolectricTestRunner.class)
public class HandleProgressTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private HandleProgressActivity open() throws Exception {
        UserBean.Data bean = new UserBean.Data();
        bean.setReportId("1");
        bean.setUserId("1");
        bean.setName("张伟");
        Intent intent = new Intent().putExtra("userBean", bean).putExtra("from", 1);
        final HandleProgressActivity a = Robolectric.buildActivity(HandleProgressActivity.class, intent).setup().get();
        Alarms.await(() -> !text(a, R.id.tv_time1).isEmpty());
        return a;
    }

    private static String text(HandleProgressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsPeopleCallsAndPlaces() throws Exception {
        String token = Alarms.login("13800000002");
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

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.tv_phone1).performClick();
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
        Alarms.row(people, 0).findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(a).getNextStartedActivity().getDataString());

        Alarms.await(() -> true);
        a.findViewById(R.id.ll_address).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(EmployeePositionActivity.class.getName(), map.getComponent().getClassName());
        UserBean.Data place = (UserBean.Data) map.getSerializableExtra("userBean");
        assertEquals("3.1390", place.getLatitude());
        assertEquals("吉隆坡市中心", place.getAddress());
        assertEquals(1, map.getIntExtra("from", -1));
    }

    /** Raised: steps 1-2; confirmed or taken on: steps 1-3; relieved (at the handler's last place): all four. */
    @Test
    public void stepsShownForEachStatus() throws Exception {
        String token = Alarms.login("13800000002");
        HandleProgressActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_4).getVisibility());

        Alarms.call("POST", "reportConfirm", token, "reportId=1");
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_4).getVisibility());

        Alarms.call("POST", "reportReceive", token, "reportId=1");
        Alarms.call("POST", "reportReceive", token, "reportId=1");
        a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_3).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_4).getVisibility());
        assertEquals("吉隆坡营地", text(a, R.id.tv_address4));
    }
}
