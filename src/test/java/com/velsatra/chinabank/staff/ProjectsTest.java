/*
 * Walks the project management screens against the test backend after logging in. A project tap
 * fills the team list, a team tap opens the staff screen with the team id, and a member tap opens
 * InfoActivity. The search screen's result is fed back through receiveResult and replaces the team
 * list. An unknown team id must end in a toast. Each check first waits on the adapter count,
 * because replies land on the main looper that Staff.await idles.
 */
package com.velsatra.chinabank.staff;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.InfoActivity;
import com.velsatra.chinabank.activity.ProjectManagementActivity;
import com.velsatra.chinabank.activity.SeachProjectNameActivity;
import com.velsatra.chinabank.activity.StaffManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Projects, a project's teams, a team's members; search a project by name. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Measures and lays out the list at 540×2000 so RecyclerView creates view holders for the rows
     * that fit. Without a layout pass findViewHolderForAdapterPosition returns null, and this line
     * throws NullPointerException. It runs before every lookup, so holders are re-bound after each
     * data change.
     */
    private static TextView cell(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 540, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void projectsTeamsMembersAndSearch() throws Exception {
        Staff.login("13800000002");
        ProjectManagementActivity projects = Robolectric.buildActivity(ProjectManagementActivity.class).setup().get();
        final RecyclerView rvProject = projects.findViewById(R.id.rv_project);
        final RecyclerView rvTeam = projects.findViewById(R.id.rv_team);
        Staff.await(() -> rvProject.getAdapter().getItemCount() == 2);
        assertEquals("吉隆坡项目营房", cell(rvProject, 0, R.id.tv_name).getText().toString());
        assertEquals("项目经理：李强", cell(rvProject, 0, R.id.tv_user_name).getText().toString());

        ((View) cell(rvProject, 0, R.id.tv_name).getParent()).performClick();
        // The team list only fills once the reply to the project tap arrives.
        Staff.await(() -> rvTeam.getAdapter().getItemCount() == 1);
        ((View) cell(rvTeam, 0, R.id.tv_name).getParent()).performClick();
        Intent team = shadowOf(projects).getNextStartedActivity();
        // The team id passes as a String extra "id", which the staff screen is built from.
        assertEquals("1", team.getStringExtra("id"));
        StaffManagementActivity staff = Robolectric.buildActivity(StaffManagementActivity.class, team).setup().get();
        final RecyclerView members = staff.findViewById(R.id.rcView);
        Staff.await(() -> members.getAdapter().getItemCount() == 2);
        // Refreshes while scrolled past the rows. The count must come back to 2, not 4, so the
        // refresh replaces the rows instead of appending them.
        Staff.refreshThenScroll(members, (SmartRefreshLayout) staff.findViewById(R.id.refreshLayout));
        Staff.await(() -> members.getAdapter().getItemCount() == 2);
        assertEquals("0/2", ((TextView) staff.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("李强（队长）", cell(members, 0, R.id.tv_user_name).getText().toString());
        assertEquals("未签到", cell(members, 1, R.id.tv_status).getText().toString());
        ((View) cell(members, 1, R.id.tv_user_name).getParent()).performClick();
        Intent member = shadowOf(staff).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("1", member.getStringExtra("id"));
        assertEquals("2", member.getStringExtra("type"));
        // A team id the backend does not know; only the toast is checked.
        Robolectric.buildActivity(StaffManagementActivity.class, new Intent().putExtra("id", "99")).setup();
        Staff.await(() -> "分队不存在".equals(ShadowToast.getTextOfLatestToast()));

        Staff.click(projects.findViewById(R.id.tv_right_text));
        // Started for a result, so the recorded intent carries the request code that receiveResult
        // matches later.
        ShadowActivity.IntentForResult forSearch = shadowOf(projects).getNextStartedActivityForResult();
        assertEquals(SeachProjectNameActivity.class.getName(), forSearch.intent.getComponent().getClassName());
        ActivityController<SeachProjectNameActivity> c = Robolectric.buildActivity(SeachProjectNameActivity.class, forSearch.intent).setup();
        SeachProjectNameActivity search = c.get();
        ((EditText) search.findViewById(R.id.et_input)).setText("内罗毕");
        Staff.click(search.findViewById(R.id.tv_search));
        final RecyclerView found = search.findViewById(R.id.recyclerView);
        Staff.await(() -> found.getAdapter().getItemCount() == 1);
        ((View) cell(found, 0, R.id.tv_name).getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Separately built activities do not pass results to each other, so the search result
        // intent is handed to the project screen by hand. forSearch.intent picks the pending
        // request.
        shadowOf(projects).receiveResult(forSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The team list already held one row from the first project, so a count of 1 alone would
        // pass before the reply; the name check waits for the new team.
        Staff.await(() -> rvTeam.getAdapter().getItemCount() == 1
                && "内罗毕安保一队".equals(cell(rvTeam, 0, R.id.tv_name).getText().toString()));
    }
}
