package com.velsatra.chinabank.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.activity.SecurityInformationActivity;
import com.velsatra.chinabank.fragment.FragmentHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of a manager (李强): own place uploaded every 6 s, risk markers, news, next punch, alarm banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void mapNewsNextPunchAndAlarmBanner() throws Exception {
        Home.fix(-1.2921, 36.8219);
        String token = Home.login("13800000002");
        int before = Home.locations("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = Home.shown(main, FragmentHome.class).getView();
        MapView mapView = (MapView) v.findViewById(R.id.map);
        AMap map = mapView.getMap();

        // own place: centred, marked with its address, uploaded, then again after the 6 s interval
        Home.await(() -> Home.locations("2") == before + 1 && map.getInfoWindowMarker() != null);
        assertEquals("-1.2921,36.8219", map.getInfoWindowMarker().getTitle());
        assertEquals(-1.2921, map.getCameraPosition().target.latitude, 1e-6);
        BackendRule.settle(); // the first upload's reply has come before the next upload is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Home.await(() -> Home.locations("2") == before + 2);

        // moved, the location button recentres on the new place and moves the own marker and its address there
        Home.fix(3.139, 101.6869);
        v.findViewById(R.id.iv_location).performClick();
        Home.await(() -> Math.abs(map.getCameraPosition().target.latitude - 3.139) < 1e-6);
        assertEquals("3.139,101.6869", map.getInfoWindowMarker().getTitle());

        // the two latest security items, the risk events as markers, the next punch time
        ListView news = (ListView) v.findViewById(R.id.lv_security);
        TextView time = (TextView) v.findViewById(R.id.tv_time);
        Home.await(() -> news.getAdapter() != null && map.getMapScreenMarkers().size() == 13
                && time.getText().toString().startsWith("下次打卡时间："));
        assertEquals(2, news.getAdapter().getCount());
        View first = news.getAdapter().getView(0, null, news);
        assertEquals("【肯尼亚】内罗毕部分地区暴雨预警", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.rl_item).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageItemWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("H5Url").endsWith("access_token=" + token));
        assertTrue(Home.page(detail.getStringExtra("H5Url")).contains("内罗毕部分地区暴雨预警"));

        // a risk marker's info window opens its detail, once, though another event has the same title
        Marker risk = null;
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getTitle() != null && m.getTitle().contains("东京极端天气预警")) {
                risk = m;
            }
        }
        assertTrue(risk.getTitle().endsWith(" 查看详情》"));
        map.performMarkerClick(risk);
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        Intent riskDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageItemWebActivity.class.getName(), riskDetail.getComponent().getClassName());
        assertTrue(Home.page(riskDetail.getStringExtra("H5Url")).contains(risk.getTitle().replace(" 查看详情》", "")
                .replaceFirst("【.*】", "")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // "更多" opens the security news
        v.findViewById(R.id.tv_more_info).performClick();
        assertEquals(SecurityInformationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the latest-alarm banner (timer, first poll after 1 s): 张伟's seeded alarm reaches his leader
        View banner = v.findViewById(R.id.ll_alarm_person_info);
        Home.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("张伟（13800000001）", ((TextView) v.findViewById(R.id.tv_alarm_person_info)).getText().toString());
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
