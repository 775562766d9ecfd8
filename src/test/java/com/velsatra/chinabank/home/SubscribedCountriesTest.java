/*
 * Follows the subscribed-countries flow. The employee opens the settings tab, opens the country
 * screen and then its editor. In the editor one country is added and one removed, and the edits
 * are saved. The country screen is paused while the editor is in front and resumed afterwards. Its
 * "mine" tags are then awaited until they match the editor's final list. The tags helper turns
 * each tag layout into a list of strings, in child order, for these comparisons.
 */
package com.velsatra.chinabank.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.SecurityCountryActivity;
import com.velsatra.chinabank.activity.SecurityCountryEditActivity;
import com.velsatra.chinabank.fragment.FragmentSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings → 张伟's subscribed countries; in the editor he subscribes 日本 and drops 马来西亚; the lists follow. */
@RunWith(RobolectricTestRunner.class)
public class SubscribedCountriesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the text of the view with textId inside each direct child of the layout, in child
     * order. An empty layout gives []. The layout must be a ViewGroup, and every child must hold a
     * TextView with that id.
     */
    static List<String> tags(View layout, int textId) {
        List<String> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) layout;
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void subscribeAndUnsubscribe() throws Exception {
        Home.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings tab is found by its title text, because the tab bar is built per user.
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("设置".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The alarm_receiver row in the settings fragment is what starts SecurityCountryActivity.
        Home.shown(main, FragmentSetting.class).getView().findViewById(R.id.ll_alarm_receiver).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityCountryActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SecurityCountryActivity> controller = Robolectric.buildActivity(SecurityCountryActivity.class, open).setup();
        SecurityCountryActivity countries = controller.get();
        View mine = countries.findViewById(R.id.tag_layout1);
        View all = countries.findViewById(R.id.tag_layout2);
        // The full country list is loaded once its layout holds 8 tags. Only then is the
        // subscribed list compared.
        Home.await(() -> ((ViewGroup) all).getChildCount() == 8);
        assertEquals("[马来西亚, 肯尼亚]", tags(mine, R.id.tv_name).toString());

        countries.findViewById(R.id.tv_right_text).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityCountryEditActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing here, and resuming at the end, mirrors returning from the editor. The final
        // check expects the list to have followed the edits after that resume.
        controller.pause();
        SecurityCountryEditActivity edit = Robolectric.buildActivity(SecurityCountryEditActivity.class, intent).setup().get();
        View subscribed = edit.findViewById(R.id.tag_layout1);
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.recylerView2);
        // The adapter is attached only once the reply arrives, so it may still be null when this
        // first runs.
        Home.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);

        // Tapping row 3 subscribes the country in that row. The new tag is appended after the
        // existing two.
        Home.row(list, 3).performClick();
        Home.await(() -> tags(subscribed, R.id.text).size() == 3);
        assertEquals("[马来西亚, 肯尼亚, 日本]", tags(subscribed, R.id.text).toString());
        ((ViewGroup) subscribed).getChildAt(0).findViewById(R.id.delete_icon).performClick();
        Home.await(() -> "[肯尼亚, 日本]".equals(tags(subscribed, R.id.text).toString()));

        // The editor's right-side text saves the edits and closes the editor.
        edit.findViewById(R.id.tv_right_text).performClick();
        controller.resume();
        Home.await(() -> "[肯尼亚, 日本]".equals(tags(mine, R.id.tv_name).toString()));
    }
}
