/*
 * Checks three rules the home screens depend on, each against its own BackendRule backend.
 * Location sharing is driven by the IS_LOCATION preference plus an EventBus "open" or "close"
 * event. It is observed through the number of locations the backend stores for user 9 and through
 * the map's info-window marker. The country edit list is checked for pinyin order and, through the
 * top offset of the last item decoration, for its letter headers. Risk paging is checked to stop
 * at 12 events, with a toast and no new rows.
 */
package com.velsatra.chinabank.home;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.SecurityCountryEditActivity;
import com.velsatra.chinabank.fragment.FragmentDestinationRiskSearch;
import com.velsatra.chinabank.fragment.FragmentHome;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.utils.Constants;
import com.velsatra.chinabank.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the home jobs rest on: location sharing off, the pinyin sort with letter headers, paging stops. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Sharing off: no own marker, no upload; "open" starts both, "close" stops the uploads. */
    @Test
    public void locationSharingOffUploadsNothing() throws Exception {
        // Set before the login and the activity, so the home tab starts with sharing off.
        SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "0");
        // fix grants the location permissions and sets a GPS fix, so a zero count comes from the
        // setting, not from a missing fix.
        Home.fix(3.139, 101.6869);
        Home.login("13800000009");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AMap map = ((MapView) Home.shown(main, FragmentHome.class).getView().findViewById(R.id.map)).getMap();
        // 13 s of looper time covers more than two 6 s upload intervals, so any upload would show
        // in the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(0, Home.locations("9"));
        assertNull(map.getInfoWindowMarker());

        // as the settings switch does: the preference first, then the event
        SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "1");
        // Event 1 with "open" starts sharing; the wait needs both an upload and the own marker.
        EventBus.getDefault().post(new MessageEvent(1, "open"));
        Home.await(() -> Home.locations("9") >= 1 && map.getInfoWindowMarker() != null);
        SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "0");
        EventBus.getDefault().post(new MessageEvent(0, "close"));
        // Counted right after "close"; an upload in the 13 s below would raise it.
        int uploaded = Home.locations("9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(uploaded, Home.locations("9"));
        assertNull(map.getInfoWindowMarker());
    }

    /** All countries sorted by pinyin; a letter header only above the first row of each letter. */
    @Test
    public void countriesSortByPinyinUnderLetterHeaders() throws Exception {
        Home.login("13800000001");
        SecurityCountryEditActivity edit = Robolectric.buildActivity(SecurityCountryEditActivity.class).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.recylerView2);
        // The adapter can still be null before the reply arrives, hence the null check; 8
        // countries are expected.
        Home.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        List<String> names = new ArrayList<>();
        List<Integer> headers = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            View row = Home.row(list, i);
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            Rect offset = new Rect();
            // The last decoration draws the headers: a positive top offset means space is reserved
            // above this row. A null state is passed.
            list.getItemDecorationAt(list.getItemDecorationCount() - 1).getItemOffsets(offset, row, list, null);
            if (offset.top > 0) {
                headers.add(i);
            }
        }
        // Pinyin order: ba, ken, ma, ri, then four zhong entries.
        assertEquals("[巴基斯坦, 肯尼亚, 马来西亚, 日本, 中国澳门, 中国大陆, 中国台湾, 中国香港]", names.toString());
        // Rows 0 to 4 each begin a letter (B, K, M, R, Z). Rows 5 to 7 share Z with row 4, so they
        // get no header.
        assertEquals("[0, 1, 2, 3, 4]", headers.toString());
    }

    /** Destination risk: 12 events, 10 a page; a pull past page 2 asks for nothing and says so. */
    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        Home.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        FragmentDestinationRiskSearch risk = Home.shown(main, FragmentDestinationRiskSearch.class);
        RecyclerView list = (RecyclerView) risk.getView().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = (SmartRefreshLayout) risk.getView().findViewById(R.id.refreshLayout);
        Home.await(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadmore();
        // One load-more brings the last 2 of the 12 events.
        Home.await(() -> list.getAdapter().getItemCount() == 12);
        // Lets the first load-more finish before pulling again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadmore();
        // Read at once with no wait, because the last-page check happens before any request.
        assertEquals("已最后一页", ShadowToast.getTextOfLatestToast());
        // settle comes before the count, so a page fetched by mistake would show up here; the
        // count stays 12.
        BackendRule.settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
