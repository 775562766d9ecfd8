/*
 * Drives one alarm report end to end under Robolectric, with BackendRule serving the backend for
 * the test. The employee account logs in at a fixed position. The home fragment's alarm button
 * then starts PolicActivity with that position, and the report screen sends a typed description.
 * The test reads the alarm the backend stored, logs in as the leader account, and checks both the
 * report history and the alarm info the backend returns. Each step that depends on a network reply
 * waits through Home.await before asserting.
 */
package com.velsatra.chinabank.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.PolicActivity;
import com.velsatra.chinabank.fragment.FragmentHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 张伟 reports a danger from home; his leader 李强 finds it in his alarm history and his home banner. */
@RunWith(RobolectricTestRunner.class)
public class ReportAlarmTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void reportFromHomeReachesTheLeader() throws Exception {
        Home.fix(24.8607, 67.0011);
        Home.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentHome home = Home.shown(main, FragmentHome.class);
        // Waits until Home.locations("1") reports 2 before the alarm button is tapped.
        Home.await(() -> Home.locations("1") == 2);

        home.getView().findViewById(R.id.tv_alarm).performClick();
        // The started intent is taken from the application's shadow queue. The coordinates travel
        // as strings equal to the values given to Home.fix.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PolicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("24.8607", intent.getStringExtra("lat"));
        assertEquals("67.0011", intent.getStringExtra("lng"));

        PolicActivity polic = Robolectric.buildActivity(PolicActivity.class, intent).setup().get();
        // The address line shows the two coordinates joined with a comma, "24.8607,67.0011",
        // exactly as the intent carried them.
        assertEquals("24.8607,67.0011", ((TextView) polic.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) polic.findViewById(R.id.et_desc)).setText("营地外有人持械闯入");
        polic.findViewById(R.id.tv_send).performClick();
        // The report screen finishing is the sign that the send has completed. Only after that is
        // the success toast checked.
        Home.await(polic::isFinishing);
        assertEquals("报警成功", ShadowToast.getTextOfLatestToast());
        // The last entry of Home.alarms() is the alarm just stored. The longitude is checked as a
        // quoted string, not a number.
        String stored = Home.alarms().get(Home.alarms().size() - 1).toString();
        assertTrue(stored, stored.contains("\"longitude\":\"67.0011\"") && stored.contains("营地外有人持械闯入"));

        // Home.login returns the token that Home.call then uses as the leader's credential.
        String leader = Home.login("13800000002");
        // The query asks for type 2, page 1, 10 per page. Entry 0 of the returned list is expected
        // to be the report just sent.
        JsonObject newest = Home.call("GET", "reportHistory", leader, "type=2&pageNum=1&pageSize=10")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("张伟", newest.get("name").getAsString());
        assertEquals("24.8607,67.0011", newest.get("address").getAsString());
        // getAlarmInfo, called with an empty query, names the same reporter as the history entry.
        assertEquals("张伟", Home.call("GET", "getAlarmInfo", leader, "").getAsJsonObject("data").get("name").getAsString());
    }
}
