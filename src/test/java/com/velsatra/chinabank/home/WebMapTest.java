/*
 * Covers the home tab when it is switched to the web map. The map popup's tv_level entry shows the
 * WebView with map1.html and hides the native map. Once the first chain of requests has ended,
 * leaving and re-entering the tab pushes the risk events into the page as a
 * javascript:eventtype([...]) call. The page's side is played by invoking the Java bridge
 * registered as "jsObj" through reflection. Places sent through htmlCallJava are uploaded and feed
 * the alarm intent, and toDeail opens one detail screen per title.
 */
package com.velsatra.chinabank.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.activity.PolicActivity;
import com.velsatra.chinabank.fragment.FragmentHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab with the web map (sort_maps → 网页地图): map1.html gets the risk events; its place is uploaded and used for 报警. */
@RunWith(RobolectricTestRunner.class)
public class WebMapTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Calls a public one-String method on the bridge the way the page would. getMethod finds only
     * public methods. An exception thrown inside the method comes back wrapped in
     * InvocationTargetException.
     */
    private static void js(Object bridge, String method, String arg) throws Exception {
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, arg);
    }

    @Test
    public void webMapShowsEventsAndReportsThePlace() throws Exception {
        Home.grant();
        Home.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = Home.shown(main, FragmentHome.class).getView();
        // The map switch opens a PopupWindow, and its tv_level item picks the web map.
        v.findViewById(R.id.iv_change_map).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_level).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_google_map).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_amap).getVisibility());
        ShadowWebView web = shadowOf((WebView) v.findViewById(R.id.wv_map));
        assertEquals("file:///android_asset/map1.html", web.getLastLoadedUrl());

        // shown again, the tab reloads: the events go to the page's eventtype(). The first load's
        // chain of calls (list, events, next punch time) ends first: its replies are routed by one flag.
        final TextView time = v.findViewById(R.id.tv_time);
        Home.await(() -> time.getText().toString().startsWith("下次打卡时间："));
        main.selectTab(1);
        main.selectTab(0);
        // The events arrive as a JSON array inside one evaluated script string. That string is
        // kept and searched for titles below.
        Home.await(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith("javascript:eventtype(["));
        String events = web.getLastEvaluatedJavascript();
        assertTrue(events.contains("\"title\":\"【肯尼亚】内罗毕部分地区暴雨预警\""));

        // "jsObj" is the name under which the bridge object was added to the WebView.
        Object bridge = web.getJavascriptInterface("jsObj");
        int before = Home.locations("1");
        // The argument is "lat,lng,address". The text after the second comma becomes the address
        // extra of the alarm intent below.
        js(bridge, "htmlCallJava", "-1.2921,36.8219,纬度-1.29210 经度36.82190");
        Home.await(() -> Home.locations("1") == before + 1);

        // The alarm button now carries the place last sent by the page, not a device position.
        v.findViewById(R.id.tv_alarm).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PolicActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("-1.2921", report.getStringExtra("lat"));
        assertEquals("纬度-1.29210 经度36.82190", report.getStringExtra("address"));

        // toDeail takes an event title and opens MessageItemWebActivity for that event.
        js(bridge, "toDeail", "【肯尼亚】内罗毕部分地区暴雨预警");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageItemWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(Home.page(detail.getStringExtra("H5Url")).contains("内罗毕部分地区暴雨预警"));

        // two events share this title: one detail screen opens
        Matcher tokyo = Pattern.compile("\"title\":\"(【[^】]*】东京极端天气预警)\"").matcher(events);
        assertTrue(tokyo.find());
        js(bridge, "toDeail", tokyo.group(1));
        assertEquals(MessageItemWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A second poll of the queue finding nothing proves that only one screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a place the page reports without an address is uploaded too
        js(bridge, "htmlCallJava", "-1.2921,36.8219,");
        Home.await(() -> Home.locations("1") == before + 2);
    }
}
