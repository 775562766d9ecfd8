package com.velsatra.chinabank.staff;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeeManagementMapActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.MessageListActivity;
import com.velsatra.chinabank.activity.ProjectManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18: a manager's employee tab: the list, everyone on the map, search, a call; its two rows. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void employeesMapSearchAndCall() throws Exception {
        Staff.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("员工管理".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        final RecyclerView list = main.findViewById(R.id.recyclerview);
        Staff.await(() -> list.getAdapter().getItemCount() == 4);

        TextView mapButton = main.findViewById(R.id.tv_right_text);
        assertEquals("员工地图", mapButton.getText().toString());
        Staff.click(mapButton);
        Intent mapIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(EmployeeManagementMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        EmployeeManagementMapActivity map = Robolectric.buildActivity(EmployeeManagementMapActivity.class, mapIntent).setup().get();
        // 张伟 and 李强 have reported a place; 孙磊 and 吴刚 have not.
        assertEquals(2, ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());

        ((EditText) main.findViewById(R.id.ed_input)).setText("吴");
        Staff.click(main.findViewById(R.id.tv_search));
        Staff.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("吴刚", ((TextView) row.findViewById(R.id.tv_name_phone)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.rl_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000009", call.getDataString());

        main.findViewById(R.id.ll_message_list).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_project_list).performClick();
        assertEquals(ProjectManagementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
