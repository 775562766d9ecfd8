/*
 * Checks the read and unread lists of article 1 against the backend replacement: one employee
 * opens the article page over plain HTTP with his own token, a second login then becomes the app
 * session, and the read screen, the unread screen and a search on the read list are checked from
 * that session.
 */
package com.velsatra.chinabank.visit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.ReadoRUnRead2Activity;
import com.velsatra.chinabank.activity.ReadoRUnReadActivity;
import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Every approved employee is either in the read list or in the unread list of an
 * article; opening the article moves an employee to the read list; search narrows a list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadUnreadSplitTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static Activity open(Class<? extends Activity> screen, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "1").putExtra("flag", flag);
        // setup() takes the screen through create, start and resume in one step; its replies still
        // need the main looper to run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void readingMovesToReadAndSearchNarrows() throws Exception {
        String wu = Visit.login("13800000009");
        // The token rides in the query string, so the page is read as 13800000009 without any
        // screen.
        Visit.get(UrlUtil.BASE_URL + "infonew/info.html?id=1&access_token=" + wu);
        // Visit.login overwrites the stored session, so every screen opened below loads its lists
        // as 13800000002.
        Visit.login("13800000002");

        MessagesTest.rows(open(ReadoRUnReadActivity.class, "1"), 2);
        final Activity unread = open(ReadoRUnRead2Activity.class, "2");
        Visit.waitFor(() -> unread.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        Activity read = open(ReadoRUnReadActivity.class, "1");
        MessagesTest.rows(read, 2);
        ((TextView) read.findViewById(R.id.et_search)).setText("吴");
        Visit.click(read.findViewById(R.id.tv_search));
        RecyclerView found = MessagesTest.rows(read, 1);
        assertEquals("吴刚", MessagesTest.text(found, 0, R.id.tv_name));
    }
}
