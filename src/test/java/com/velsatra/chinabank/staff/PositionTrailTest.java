/*
 * Drives the employee position and trajectory screens under Robolectric against the test backend,
 * after a real login through Staff.login. The first test takes the web-map path. It builds the
 * position screen from a UserBean.Data extra and forces the WebView to report full progress. It
 * then checks the JavaScript call that results, follows the button to the trajectory screen and
 * waits there for the path_array call. The second test takes the MapView path and checks the one
 * polyline drawn. It then checks that asking for a user outside the caller's teams ends in a
 * toast.
 */
package com.velsatra.chinabank.staff;

import android.content.Intent;
import android.webkit.WebView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeePositionActivity;
import com.velsatra.chinabank.activity.EmployeeTrajectoryActivity;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One place on the web map, then the alarm's trail as a line (web map and AMap). */
@RunWith(RobolectricTestRunner.class)
public class PositionTrailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads a whole asset as one string. The \A delimiter matches only at the start of input, so
     * Scanner.next() returns everything. An empty asset would make next() throw
     * NoSuchElementException.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = MyApplication.getInstance().getAssets().open(name);
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Stands in for a finished page load by calling the installed WebChromeClient's
     * onProgressChanged with 100. The evaluated-JavaScript assertions that follow only pass after
     * this call. If the screen set no chrome client, this throws NullPointerException.
     */
    private static ShadowWebView loaded(WebView wv) {
        ShadowWebView web = shadowOf(wv);
        web.getWebChromeClient().onProgressChanged(wv, 100);
        return web;
    }

    @Test
    public void placeAndTrailOnTheWebMap() throws Exception {
        Staff.login("13800000002");
        // true selects the WebView map (wv_map). The second test passes false and gets the MapView
        // instead.
        MyApplication.getInstance().setMapType(true);
        UserBean.Data bean = new UserBean.Data();
        bean.setUserId("1");
        bean.setReportId("1");
        bean.setName("张伟");
        // Coordinates stay strings end to end: "3.1390" reaches the script with its trailing zero,
        // inside quotes.
        bean.setLatitude("3.1390");
        bean.setLongitude("101.6869");
        bean.setAddress("吉隆坡市中心");
        Intent intent = new Intent().putExtra("userBean", bean).putExtra("from", 1);
        EmployeePositionActivity position = Robolectric.buildActivity(EmployeePositionActivity.class, intent).setup().get();
        ShadowWebView page = loaded((WebView) position.findViewById(R.id.wv_map));
        assertEquals("file:///android_asset/map_employee_location.html", page.getLastLoadedUrl());
        assertEquals("javascript:translateToCenter(\"3.1390\",\"101.6869\",\"吉隆坡市中心\")", page.getLastEvaluatedJavascript());
        // Ties the evaluated call to the asset, so a function renamed in the HTML fails this test
        // too.
        assertTrue(asset("map_employee_location.html").contains("function translateToCenter(lat, lng, address)"));

        Staff.click(position.findViewById(R.id.tv_btn));
        // Pops the recorded start; the trajectory screen is then built from this same intent, so
        // it sees exactly the extras the position screen sent.
        Intent next = shadowOf(position).getNextStartedActivity();
        assertEquals(EmployeeTrajectoryActivity.class.getName(), next.getComponent().getClassName());
        EmployeeTrajectoryActivity trail = Robolectric.buildActivity(EmployeeTrajectoryActivity.class, next).setup().get();
        final WebView wv = trail.findViewById(R.id.wv_map);
        loaded(wv);
        // The seeded trail has 5 points, one of them "undefined", then the reported location.
        Staff.await(() -> shadowOf(wv).getLastEvaluatedJavascript().startsWith("javascript:path_array([{\"latitude\":3.139"));
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        // Splitting on the key gives one more piece than there are occurrences when none sits at
        // the end. Here 6 pieces minus 1 gives 5 point objects in the array.
        assertEquals(5, js.split("latitude").length - 1);
        assertTrue(asset("map_flightpath.html").contains("function path_array(points)"));
    }

    @Test
    public void trailSkipsUndefinedPoints() throws Exception {
        Staff.login("13800000002");
        // false selects the MapView path, looked up as R.id.map.
        MyApplication.getInstance().setMapType(false);
        Intent intent = new Intent().putExtra("userId", "1").putExtra("reportId", "1");
        EmployeeTrajectoryActivity trail = Robolectric.buildActivity(EmployeeTrajectoryActivity.class, intent).setup().get();
        final MapView map = trail.findViewById(R.id.map);
        // The trail arrives asynchronously on the main looper; Staff.await idles it and fails
        // after 5 s.
        Staff.await(() -> !map.getMap().getPolylines().isEmpty());
        List<Polyline> lines = map.getMap().getPolylines();
        assertEquals(1, lines.size());
        assertEquals(5, lines.get(0).getPoints().size());
        assertEquals(3.1390, lines.get(0).getPoints().get(0).latitude, 1e-9);
        // Index 2 is checked as well as index 0, so the order of points is kept, not just their
        // count.
        assertEquals(3.1455, lines.get(0).getPoints().get(2).latitude, 1e-9);
        // 吴刚 is not in 李强's teams: the refusal is shown
        Robolectric.buildActivity(EmployeeTrajectoryActivity.class, new Intent().putExtra("userId", "9").putExtra("reportId", "1")).setup();
        // Only the toast is checked; the second activity is not kept.
        Staff.await(() -> "无权查看该员工".equals(ShadowToast.getTextOfLatestToast()));
    }
}
