/*
 * Checks the employee's 风险查询 tab (tab index 1 of MainActivity) as 张伟, against the BackendRule
 * backend. The one test covers the first 10 events and two country chips, a chip filter, a typed
 * country query and a detail intent whose H5Url page is fetched. It then removes both
 * subscriptions through the API and refreshes to see the chips go. Home supplies login, waiting,
 * row layout and the closing failure walk.
 */
package com.velsatra.chinabank.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.fragment.FragmentDestinationRiskSearch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The employee's 风险查询 tab: all events, a subscribed-country chip, a typed country, a detail. */
@RunWith(RobolectricTestRunner.class)
public class DestinationRiskTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Lays the list out through Home.row, so the position must already exist in the adapter.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) Home.row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void queryByChipAndByNameThenOpenDetail() throws Exception {
        String token = Home.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        FragmentDestinationRiskSearch risk = Home.shown(main, FragmentDestinationRiskSearch.class);
        RecyclerView list = (RecyclerView) risk.getView().findViewById(R.id.recyclerview);
        RecyclerView chips = (RecyclerView) risk.getView().findViewById(R.id.rv_horizontal);
        // The list and the chips fill from separate replies; the wait holds until both are in (10
        // events, 2 chips).
        Home.await(() -> list.getAdapter().getItemCount() == 10 && chips.getAdapter().getItemCount() == 2);

        TextView kenya = (TextView) Home.row(chips, 1).findViewById(R.id.tv_name);
        assertEquals("肯尼亚", kenya.getText().toString());
        // a chip or a refresh empties the list at once: a scroll before the reply binds no missing row
        Home.top(list);
        kenya.performClick();
        list.scrollBy(0, 5000);
        // The seeded data has two 肯尼亚 events.
        Home.await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(title(list, 0).startsWith("【肯尼亚】"));

        ((EditText) risk.getView().findViewById(R.id.et_country)).setText("巴基斯坦");
        risk.getView().findViewById(R.id.tv_query).performClick();
        // The typed query returns 5 events for 巴基斯坦; the first title is checked in full.
        Home.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("【巴基斯坦】卡拉奇发生示威活动，请避免前往市中心", title(list, 0));

        Home.row(list, 0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageItemWebActivity.class.getName(), intent.getComponent().getClassName());
        // Home.page asserts HTTP 200 while fetching, so a dead detail link fails here.
        assertTrue(Home.page(intent.getStringExtra("H5Url")).contains("卡拉奇发生示威活动"));

        // no subscribed country left: a refresh takes the chips away
        SmartRefreshLayout refresh = (SmartRefreshLayout) risk.getView().findViewById(R.id.refreshLayout);
        // With op=1 on both countries, no subscribed country is left. The calls go straight to the
        // backend, so the screen does not know of them yet.
        Home.call("POST", "modifyCountry", token, "countryId=117&op=1");
        Home.call("POST", "modifyCountry", token, "countryId=100&op=1");
        chips.requestLayout(); // the screen lays the chips out again at their own size
        // Two seconds of looper time let the relayout run. The chips still number 2 because
        // nothing has been reloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, chips.getChildCount());
        Home.top(list);
        // Only the refresh reloads the chips (now 0), while the list comes back as its 10-row
        // first page.
        refresh.autoRefresh();
        list.scrollBy(0, 5000);
        Home.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(0, chips.getChildCount());

        // a failed load-more gives its page back; a failed refresh shows the empty state
        Home.failedPagesAreGivenBack(refresh, list, risk.getView(), token);
    }
}
