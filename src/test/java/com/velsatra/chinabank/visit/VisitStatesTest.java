/*
 * Drives VisitorActivity for visits 1 and 2 under the guard's session, and audits visits through a
 * direct API call behind the screen's back. The screen therefore meets a server state it did not
 * create: first on a fresh open, then on a button press after it has loaded its data.
 */
package com.velsatra.chinabank.visit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.VisitorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Each visit state (3 open, 2 expired, 1 audited) shows its own controls, and an audit
 * the server refuses with 90001 shows the server's message and keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitStatesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Posts an approving audit for the given visit as the token's user, without any screen; the
     * first test expects status 1 to come back as 放行.
     */
    static void audit(String token, String id) throws Exception {
        Visit.call("api/submitAudit", new FormBody.Builder().add("id", id).add("userId", "9").add("userName", "吴刚")
                .add("userPhone", "13800000009").add("status", "1").add("remark", "").build(), token);
    }

    @Test
    public void eachStateShowsItsOwnControls() throws Exception {
        // 13800000001 is the user named in VisitorTest.open's extras, so the session and the
        // intent agree.
        String token = Visit.login("13800000001");
        final VisitorActivity open = VisitorTest.open("1");
        Visit.waitFor(() -> open.findViewById(R.id.ll_infos).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, open.findViewById(R.id.vi_right_icon).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.ll_jieguo).getVisibility());

        final VisitorActivity expired = VisitorTest.open("2");
        Visit.waitFor(() -> expired.findViewById(R.id.tv_shixiao).getVisibility() == View.VISIBLE);
        assertEquals("该链接已失效", VisitorTest.text(expired, R.id.tv_shixiao));
        assertEquals(View.GONE, expired.findViewById(R.id.ll_infos).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.vi_right_icon).getVisibility());

        // Auditing through the API before reopening visit 1 makes the third screen load the
        // audited state.
        audit(token, "1");
        final VisitorActivity audited = VisitorTest.open("1");
        Visit.waitFor(() -> audited.findViewById(R.id.ll_jieguo).getVisibility() == View.VISIBLE);
        assertEquals("放行", VisitorTest.text(audited, R.id.tv_jieguo));
        assertEquals(View.GONE, audited.findViewById(R.id.ll_infos).getVisibility());
    }

    @Test
    public void alreadyAuditedReplyKeepsScreenOpen() throws Exception {
        String token = Visit.login("13800000001");
        final VisitorActivity a = VisitorTest.open("1");
        Visit.waitFor(() -> a.findViewById(R.id.ll_infos).getVisibility() == View.VISIBLE);
        // a refresh empties the list at once: a scroll before the reply binds no missing row
        final RecyclerView friends = (RecyclerView) a.findViewById(R.id.recyclerview);
        // A fixed 1000 by 50 size and layout give the list a laid-out viewport, so the scroll
        // below has rows to act on while the refresh is in flight.
        friends.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        friends.layout(0, 0, 1000, 50);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        friends.scrollBy(0, 500);
        Visit.waitFor(() -> friends.getAdapter().getItemCount() == 2);
        // The audit lands after the screen has loaded visit 1 as open, so the click below reaches
        // a server that already holds an audit.
        audit(token, "1");
        Visit.click(a.findViewById(R.id.tv_fangxing));
        Visit.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该来访信息已审核，请联系业主重新邀请", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
