/*
 * Checks the manager's message list, one article's web page, its reader lists and deletion,
 * against the test backend after Visit.login. rows waits for a list to reach an exact count and
 * lays it out; text reads one cell. people stands in for the page's JavaScript by calling
 * webToNative on the activity, then builds the reader screen it started. The first list screen is
 * reused to the end, so deletion is seen on the same adapter.
 */
package com.velsatra.chinabank.visit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageListActivity;
import com.velsatra.chinabank.activity.ReadoRUnRead2Activity;
import com.velsatra.chinabank.activity.ReadoRUnReadActivity;
import com.velsatra.chinabank.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manager's message list, one article's page, who has read it and who hasn't, and deleting
 * an article.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Waits before the layout, so the holders built are bound to the new data. The count must
     * match exactly; a larger list never satisfies the wait.
     */
    static RecyclerView rows(Activity a, int count) throws Exception {
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        Visit.waitFor(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Starts what the web page's webToNative(msgType, id) starts and returns its list of people. */
    static Activity people(WebActivity web, String msgType, String id) {
        web.webToNative(msgType, id);
        Intent next = shadowOf(web).getNextStartedActivity();
        // msgType "1" expects ReadoRUnReadActivity and any other value ReadoRUnRead2Activity; the
        // assertion fails if the web activity chose otherwise.
        Class<? extends Activity> screen = "1".equals(msgType) ? ReadoRUnReadActivity.class : ReadoRUnRead2Activity.class;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void messagesAndReaders() throws Exception {
        String token = Visit.login("13800000002");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rv = rows(list, 2);
        assertEquals("营地门禁系统升级通知", text(rv, 0, R.id.tv_title));
        assertEquals("五一假期安全提示", text(rv, 1, R.id.tv_title));

        // The article's page, with the read / unread counts that link back into the app.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getStringExtra("H5Url").endsWith("id=1&access_token=" + token));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        // Robolectric renders nothing, so the loaded URL is fetched over HTTP with Visit.get and
        // its HTML is checked as text.
        String page = new String(Visit.get(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()), StandardCharsets.UTF_8);
        assertTrue(page.contains("已读 1 人") && page.contains("未读 1 人") && page.contains("chinaBank.webToNative('0','1')"));

        assertEquals("张伟", text(rows(people(web, "1", "1"), 1), 0, R.id.tv_name));
        assertEquals("吴刚", text(rows(people(web, "0", "1"), 1), 0, R.id.tv_name));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        // After deleting row 0 the list drops from 2 to 1, and the former second article is now
        // first.
        assertEquals("五一假期安全提示", text(rows(list, 1), 0, R.id.tv_title));
    }
}
