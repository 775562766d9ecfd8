/*
 * Loads WebActivity on the publish URL built from a fresh login token and calls its activityClose
 * bridge method directly with each code. Code "2" is called from a separate thread, as the page's
 * bridge would be, so the toast must reach the main thread before Visit.waitFor sees it. Code "1"
 * comes last because it finishes the activity.
 */
package com.velsatra.chinabank.visit;

import android.content.Intent;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.activity.WebActivity;
import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The page's chinaBank.activityClose codes: "3" does nothing, "2" tells 发布失败！ and
 * stays, "1" closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeCloseCodesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void closeCodes() throws Exception {
        String token = Visit.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("H5Url", UrlUtil.BASE_URL3 + token).putExtra("title", "发布文章");
        final WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web.activityClose("3");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        // The page calls the bridge on the WebView's own thread.
        Thread page = new Thread(() -> web.activityClose("2"));
        page.start();
        // join makes sure the bridge call has returned before the wait for its toast begins.
        page.join();
        Visit.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发布失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        web.activityClose("1");
        assertTrue(web.isFinishing());
    }
}
