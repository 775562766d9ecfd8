/*
 * Exercises the manager's employee tab inside the main screen. The employeeTab helper logs in a
 * manager, sets up the main screen and taps the tab whose text is 员工管理. The first test loads four
 * employees, opens the map and checks its markers are added and then cleared. It then searches,
 * calls an employee and follows the two rows to the message and project lists. The second test
 * covers pull-to-refresh, a paged search whose second page first fails and then loads, and leaving
 * the screen before a search reply arrives.
 */
package com.velsatra.chinabank.staff;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeeManagementMapActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.MessageListActivity;
import com.velsatra.chinabank.activity.ProjectManagementActivity;
import com.velsatra.chinabank.fragment.FragmentEmployeeManagement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A manager's employee tab: the list, everyone on the map, search, a call; its two rows. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static ActivityController<MainActivity> employeeTab() throws Exception {
        Staff.login("13800000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.ll_main_tabs);
        // The loop goes on after a match and casts every tab child to TextView, so each child must
        // be one.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("员工管理".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        return main;
    }

    @Test
    public void employeesMapSearchAndCall() throws Exception {
        MainActivity main = employeeTab().get();
        final RecyclerView list = main.findViewById(R.id.recyclerview);
        // The tab loads asynchronously; four rows is the manager's full staff list.
        Staff.await(() -> list.getAdapter().getItemCount() == 4);

        TextView mapButton = main.findViewById(R.id.tv_right_text);
        assertEquals("员工地图", mapButton.getText().toString());
        Staff.click(mapButton);
        Intent mapIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(EmployeeManagementMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        ActivityController<EmployeeManagementMapActivity> mapScreen = Robolectric.buildActivity(EmployeeManagementMapActivity.class, mapIntent).setup();
        // 张伟 and 李强 have reported a place; 孙磊 and 吴刚 have not.
        MapView mapView = mapScreen.get().findViewById(R.id.map);
        assertEquals(2, mapView.getMap().getMapScreenMarkers().size());
        // Destroying the map screen must remove its markers; the count is read from the same map
        // view afterwards.
        mapScreen.pause().stop().destroy();
        assertEquals(0, mapView.getMap().getMapScreenMarkers().size());

        ((EditText) main.findViewById(R.id.ed_input)).setText("吴");
        Staff.click(main.findViewById(R.id.tv_search));
        Staff.await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates its view holders; without this the holder
        // lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("吴刚", ((TextView) row.findViewById(R.id.tv_name_phone)).getText().toString());
        // Granting CALL_PHONE lets the row's phone tap start a direct ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.rl_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000009", call.getDataString());

        // The message and project rows each start their own list screen.
        main.findViewById(R.id.ll_message_list).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_project_list).performClick();
        assertEquals(ProjectManagementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshSearchPagesAndLeavingWhileLoading() throws Exception {
        ActivityController<MainActivity> main = employeeTab();
        final RecyclerView list = main.get().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = main.get().findViewById(R.id.refreshLayout);
        Staff.await(() -> list.getAdapter().getItemCount() == 4);
        // After a refresh the list must settle back to the same four rows, with no duplicates, and
        // stop refreshing.
        Staff.refreshThenScroll(list, refresh);
        Staff.await(() -> list.getAdapter().getItemCount() == 4 && !refresh.isRefreshing());

        // Pages of one row; 孙磊 renamed 吴磊: the search 吴 has two pages, 吴磊 then 吴刚.
        Field pageSize = FragmentEmployeeManagement.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentEmployeeManagement).findFirst().get(), 1);
        // The backend store is reached through the system class loader rather than the test's own
        // loader, and its user "8" is renamed so that two people match the search.
        Object store = Class.forName("com.velsatra.backend.Store", true, ClassLoader.getSystemClassLoader()).getMethod("get").invoke(null);
        Object user = store.getClass().getMethod("user", String.class).invoke(store, "8");
        user.getClass().getField("name").set(user, "吴磊");
        ((EditText) main.get().findViewById(R.id.ed_input)).setText("吴");
        Staff.click(main.get().findViewById(R.id.tv_search));
        Staff.await(() -> list.getAdapter().getItemCount() == 1);
        // page 2 fails, then comes with the next pull, still of the search
        Staff.failedLoadmore(refresh);
        refresh.autoLoadmore();
        Staff.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("吴刚", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name_phone)).getText().toString());

        // The screen is left before the reply to a search arrives.
        main.get().findViewById(R.id.tv_search).performClick();
        main.pause().stop().destroy();
        BackendRule.settle();
    }
}
