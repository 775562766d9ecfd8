/*
 * Exercises the security news list of SecurityInformationActivity against the BackendRule backend.
 * The first test walks one path in order: a first page of 10, a load-more that brings 12, a
 * refresh back to 10, the type "1" tab with 6 items, a country search leaving 1, and that item's
 * web detail page. The second test hands the failure cases to Home.failedPagesAreGivenBack, then
 * destroys the screen while a refresh is still pending. Every count is awaited with Home.await
 * because the list fills from asynchronous replies.
 */
package com.velsatra.chinabank.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.activity.SecurityInformationActivity;
import com.velsatra.chinabank.fragment.AllFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Security news: load more, refresh, a filter tab, search, an item's detail page. */
@RunWith(RobolectricTestRunner.class)
public class SecurityNewsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pagesFilterSearchAndDetail() throws Exception {
        // The token is kept so the detail URL can be checked against it later.
        String token = Home.login("13800000001");
        SecurityInformationActivity activity = Robolectric.buildActivity(SecurityInformationActivity.class).setup().get();
        AllFragment all = Home.shown(activity, AllFragment.class);
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getView().findViewById(R.id.refreshLayout);
        Home.await(() -> list.getAdapter().getItemCount() == 10);

        // The load-more should add the second page, 2 items, so the count goes from 10 to 12.
        refresh.autoLoadmore();
        Home.await(() -> list.getAdapter().getItemCount() == 12);
        // Idling the main looper for one second runs whatever the load-more scheduled before the
        // refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a refresh or a filter tab empties the list at once: a scroll before the reply binds no missing row
        Home.top(list);
        refresh.autoRefresh();
        list.scrollBy(0, 5000);
        // The refresh replaces the list with the first page again, so the count returns to 10.
        Home.await(() -> list.getAdapter().getItemCount() == 10);

        // "安全提示" (type "1") holds 6 items; the search keeps only titles with 肯尼亚
        Home.top(list);
        all.getView().findViewById(R.id.tv_condition3).performClick();
        list.scrollBy(0, 5000);
        Home.await(() -> list.getAdapter().getItemCount() == 6);
        ((EditText) activity.findViewById(R.id.et_country)).setText("肯尼亚");
        // The query applies the country text inside the tab already chosen, so only 1 of the 6
        // items remains.
        activity.findViewById(R.id.tv_query).performClick();
        Home.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("【肯尼亚】内罗毕治安形势提示",
                ((TextView) Home.row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the first row starts MessageItemWebActivity, with the page address in the
        // "H5Url" extra.
        Home.row(list, 0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageItemWebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("H5Url");
        // The user's token is appended as the last query parameter.
        assertTrue(url, url.endsWith("access_token=" + token));
        MessageItemWebActivity web = Robolectric.buildActivity(MessageItemWebActivity.class, intent).setup().get();
        // The web view loads exactly the URL that came in the extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_message)).getLastLoadedUrl());
        // Home.page fetches the same URL from the backend, so the detail text can be checked.
        assertTrue(Home.page(url).contains("内罗毕治安形势提示"));

        // the 全部 tab has its own page
        activity.findViewById(R.id.title_tv_new).performClick();
        // The title_tv_new button moves the ViewPager to page index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.easy_vp)).getCurrentItem());
    }

    /** A failed load-more gives its page back, a failed refresh shows the empty state, a reply after leaving is dropped. */
    @Test
    public void failedRepliesAndLeaving() throws Exception {
        String token = Home.login("13800000001");
        ActivityController<SecurityInformationActivity> screen = Robolectric.buildActivity(SecurityInformationActivity.class).setup();
        AllFragment all = Home.shown(screen.get(), AllFragment.class);
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getView().findViewById(R.id.refreshLayout);
        Home.await(() -> list.getAdapter().getItemCount() == 10);

        // Home.failedPagesAreGivenBack runs the failing load-more and refresh checks. It uses this
        // list, the fragment's view and the token.
        Home.failedPagesAreGivenBack(refresh, list, all.getView(), token);

        // Idling the main looper lets the earlier animations and tasks run out before the last
        // refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        // The screen is destroyed while the refresh request is still open. BackendRule.settle then
        // lets that reply arrive after the screen is gone.
        screen.pause().stop().destroy();
        BackendRule.settle();
    }
}
