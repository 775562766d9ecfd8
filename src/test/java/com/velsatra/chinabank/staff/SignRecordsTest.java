/*
 * Opens one employee's sign-record screen after a real login and checks its paging against the
 * backend. The first page holds 20 rows, a load-more adds the last 2, and a further pull only
 * toasts. One test taps rows, either to open the position screen or to get a no-location toast.
 * Another refreshes while scrolled, then fails one load-more and expects the next pull to ask for
 * the same page again. open() logs in first, so the screen's requests carry a token.
 */
package com.velsatra.chinabank.staff;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeePositionActivity;
import com.velsatra.chinabank.activity.SingeRecordActivity;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One employee's sign records, paged; a record opens its place. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SingeRecordActivity open() throws Exception {
        Staff.login("13800000002");
        // The userName extra feeds the screen title, checked below as the name followed by a fixed
        // suffix.
        Intent intent = new Intent().putExtra("userId", "1").putExtra("userName", "张伟");
        return Robolectric.buildActivity(SingeRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordsListAndOpenPlace() throws Exception {
        SingeRecordActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        Staff.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("张伟签到记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        list.measure(0, 0);
        // The 10000 px height makes holders exist for at least positions 0 and 3, which are tapped
        // below.
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("2024-05-28 18:02:11", ((TextView) row.itemView.findViewById(R.id.tv_times)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeePositionActivity.class.getName(), next.getComponent().getClassName());
        // The record's place travels as a Serializable UserBean.Data under "userBean", the key
        // PositionTrailTest also builds the position screen with.
        UserBean.Data place = (UserBean.Data) next.getSerializableExtra("userBean");
        assertEquals("1", place.getUserId());
        assertEquals("吉隆坡营地", place.getAddress());
        assertEquals(3, next.getIntExtra("from", -1));

        // Row 3 has no location, so its tap shows a toast instead of starting a screen.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("没有位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        SingeRecordActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        Staff.await(() -> list.getAdapter().getItemCount() == 20);
        refresh.autoLoadmore();
        // 22 = the 20 rows of page one plus the 2 of page two.
        Staff.await(() -> list.getAdapter().getItemCount() == 22);
        // Ends the load-more at once so the layout is idle before the next pull.
        refresh.finishLoadmore(0);
        Staff.await(() -> !refresh.isLoading());
        refresh.autoLoadmore();
        assertEquals("已最后一页", ShadowToast.getTextOfLatestToast());
        BackendRule.settle();
        // The count stays at 22, so the pull that only toasts appended nothing.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshWhileScrolledAndAFailedPage() throws Exception {
        SingeRecordActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        Staff.await(() -> list.getAdapter().getItemCount() == 20);
        Staff.refreshThenScroll(list, refresh);
        // Back to 20 rather than 40: the refresh reloads page one in place.
        Staff.await(() -> list.getAdapter().getItemCount() == 20 && !refresh.isRefreshing());
        // the failed page 2 is asked for again by the next pull
        Staff.failedLoadmore(refresh);
        refresh.autoLoadmore();
        // Reaching 22 shows page two was fetched after the failure, not skipped to a later page.
        Staff.await(() -> list.getAdapter().getItemCount() == 22);
    }
}
