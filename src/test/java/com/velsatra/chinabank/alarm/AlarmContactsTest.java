/*
 * Exercises the alarm-recipient screen end to end, with each phase opening a fresh
 * AlarmReceptionActivity so that it reflects what the server now holds. The first test chooses a
 * colleague, adds an outside contact, edits and deletes it, and between these steps raises an
 * alarm to check through the history API that both recipients receive it. The second seeds 25
 * extra colleagues directly into the backend store and checks that a search run after paging and
 * tapping still confirms the searched row. Forms started by a tap are built from the recorded
 * intent, because Robolectric only records activity starts.
 */
package com.velsatra.chinabank.alarm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AddAlarmRecipientActivity;
import com.velsatra.chinabank.activity.AlarmReceptionActivity;
import com.velsatra.chinabank.activity.EditAlarmRecipientActivity;
import com.velsatra.chinabank.adapter.AlarmReceptionAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A manager chooses a colleague and adds, edits and deletes the outside contact; his alarms reach both. */
@RunWith(RobolectricTestRunner.class)
public class AlarmContactsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Waits for an exact row count, so a caller knows the load finished; with a different count
     * the wait fails after 5 s.
     */
    private static AlarmReceptionActivity reception(int rows) throws Exception {
        AlarmReceptionActivity a = Robolectric.buildActivity(AlarmReceptionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Alarms.await(() -> list.getAdapter().getItemCount() == rows);
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseColleagueAddEditDeleteOutsideContact() throws Exception {
        // The manager starts with one candidate colleague; tapping the row marks it with
        // iv_select, and confirming saves the choice and closes the screen.
        String token = Alarms.login("13800000002");
        AlarmReceptionActivity a = reception(1);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertEquals("孙磊（13800000008）", text(Alarms.row(list, 0), R.id.tv_name_phone));
        Alarms.row(list, 0).performClick();
        assertEquals(View.VISIBLE, Alarms.row(list, 0).findViewById(R.id.iv_select).getVisibility());
        a.findViewById(R.id.tv_confirm).performClick();
        Alarms.await(() -> a.isFinishing());
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());

        AlarmReceptionActivity b = reception(1);
        // The right-hand title action starts the add form; its intent is turned into a real
        // activity so the form can be filled and submitted.
        b.findViewById(R.id.tv_right_text).performClick();
        Intent add = shadowOf(b).getNextStartedActivity();
        assertEquals(AddAlarmRecipientActivity.class.getName(), add.getComponent().getClassName());
        AddAlarmRecipientActivity form = Robolectric.buildActivity(AddAlarmRecipientActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.ed_name)).setText("吴刚");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000009");
        // Idles the main looper once so anything the text changes posted has run before
        // submitting.
        Alarms.await(() -> true);
        form.findViewById(R.id.tv_confirm_add).performClick();
        Alarms.await(() -> form.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Now two rows: the outside contact as header at 0, and the colleague at 1, still
        // selected.
        AlarmReceptionActivity c = reception(2);
        RecyclerView list2 = c.findViewById(R.id.recyclerview);
        View header = Alarms.row(list2, 0);
        assertEquals("吴刚（13800000009）", text(header, R.id.tv_name_phone));
        assertEquals(View.VISIBLE, Alarms.row(list2, 1).findViewById(R.id.iv_select).getVisibility());
        // The edit form opens pre-filled with the contact's name; only the remark is changed
        // before saving.
        header.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(c).getNextStartedActivity();
        assertEquals(EditAlarmRecipientActivity.class.getName(), edit.getComponent().getClassName());
        EditAlarmRecipientActivity editForm = Robolectric.buildActivity(EditAlarmRecipientActivity.class, edit).setup().get();
        assertEquals("吴刚", ((EditText) editForm.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) editForm.findViewById(R.id.ed_reamk)).setText("同事");
        editForm.findViewById(R.id.tv_confirm_add).performClick();
        Alarms.await(() -> editForm.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // 李强 raises an alarm: it reaches the chosen colleague (孙磊) and the outside contact's phone (吴刚).
        Alarms.call("POST", "reportSign", token, "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试");
        // The colleague finds the alarm in his type=2 history and the outside contact in his
        // type=1 history, both naming the manager as sender.
        JsonArray colleague = Alarms.call("GET", "reportHistory", Alarms.token("13800000008"), "type=2&pageNum=1&pageSize=10")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("李强", colleague.get(0).getAsJsonObject().get("name").getAsString());
        JsonArray outside = Alarms.call("GET", "reportHistory", Alarms.token("13800000009"), "type=1&pageNum=1&pageSize=10")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("李强", outside.get(0).getAsJsonObject().get("name").getAsString());

        AlarmReceptionActivity d = reception(2);
        RecyclerView list3 = d.findViewById(R.id.recyclerview);
        Alarms.row(list3, 0).findViewById(R.id.tv_delete).performClick();
        // Checking the view type makes sure the single row left is the colleague row and not a
        // stale header.
        Alarms.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list3.getAdapter().getItemCount() == 1
                && list3.getAdapter().getItemViewType(0) == AlarmReceptionAdapter.NORMAL);
        assertEquals("孙磊（13800000008）", text(Alarms.row(list3, 0), R.id.tv_name_phone));
    }

    /** 26 colleagues, 20 a page: after paging on and tapping row 23, a search shows its one match, and 确定 chooses it. */
    @Test
    public void searchAfterPagingThenConfirm() throws Exception {
        // Adds ids 100 to 124, named "同事0" to "同事24", with phones from 13900000110 to 13900000134;
        // with the seeded colleague the list holds 26, and a page holds 20.
        Alarms.colleagues(25);
        String token = Alarms.login("13800000001");
        AlarmReceptionActivity a = reception(20);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadmore();
        Alarms.await(() -> list.getAdapter().getItemCount() == 26);
        Alarms.row(list, 22).performClick();
        ((EditText) a.findViewById(R.id.ed_input)).setText("同事3");
        a.findViewById(R.id.tv_search).performClick();
        Alarms.await(() -> list.getAdapter().getItemCount() == 1);
        a.findViewById(R.id.tv_confirm).performClick();
        Alarms.await(() -> a.isFinishing());
        // 13900000113 is the phone of "同事3", built as "139000001" + (10 + 3); setUp true shows the
        // searched row was chosen, not row 22.
        JsonObject chosen = Alarms.call("GET", "alarmReceptionList", token, "keyword=13900000113&pageNum=1&pageSize=20")
                .getAsJsonObject("data").getAsJsonObject("page").getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(chosen.get("setUp").getAsBoolean());
    }
}
