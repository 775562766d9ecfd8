/*
 * Checks MainActivity's tab bar for each kind of user. The employee account sees 首页, 风险查询, 报警记录
 * and 设置, while the manager account sees 员工管理 and 报警管理 in the middle. Switching tabs hides the
 * fragment left and shows the one chosen, and the title follows. The static helpers read tab
 * titles in child order from ll_main_tabs, find a tab view by its title, and look up a fragment by
 * class; ProfileTest.text reads the title view.
 */
package com.velsatra.chinabank.mainscreen;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.fragment.FragmentSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatra.chinabank.mainscreen.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Main screen (MainActivity): the tabs of each kind of user, switched with show/hide.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void employeeGetsTheEmployeeTabsAndSwitchesThem() throws Exception {
        Session.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar's children are compared in order, so a change in tab order fails here.
        assertEquals(Arrays.asList("首页", "风险查询", "报警记录", "设置"), tabs(main));
        assertEquals("首页", text(main, R.id.tv_title));
        // The home fragment is taken as the first fragment the manager holds.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // showing 首页 again asks again on the home tab's presenter: its first chain of calls
        // (news → risk events → next punch) must have ended first
        TextView next = (TextView) home.getView().findViewById(R.id.tv_time);
        Session.waitFor(() -> next.getText().toString().startsWith("下次打卡时间："));

        Session.click(tab(main, "设置"));
        assertEquals("设置", text(main, R.id.tv_title));
        // Fragments are switched with hide/show, so the home fragment stays attached while 设置 is
        // in front.
        assertTrue(home.isHidden());
        Fragment setting = fragment(main, FragmentSetting.class);
        assertFalse(setting.isHidden());
        Session.click(tab(main, "首页"));
        assertFalse(home.isHidden());
        assertTrue(setting.isHidden());
    }

    @Test
    public void managerGetsTheManagerTabs() throws Exception {
        Session.logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("首页", "员工管理", "报警管理", "设置"), tabs(main));
        assertEquals("首页", text(main, R.id.tv_title));
    }

    /**
     * Assumes every child of ll_main_tabs is a TextView. The titles come back in left-to-right
     * child order.
     */
    static List<String> tabs(MainActivity main) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    static View tab(MainActivity main, String title) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tabs);
        // For a title that is not in the bar, indexOf gives -1, and getChildAt(-1) returns null.
        return bar.getChildAt(tabs(main).indexOf(title));
    }

    /**
     * Returns the first fragment of that type in the manager's order, or throws an AssertionError
     * when there is none.
     */
    static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
