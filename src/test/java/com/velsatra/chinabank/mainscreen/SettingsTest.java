/*
 * Robolectric tests of the settings tab, reached by clicking the tab labelled 设置 through
 * MainScreenTest.tab. Logged in as the first seeded account, one test toggles the location switch
 * twice, checking the stored preference and the posted events, then clicks each row and checks
 * which activity its intent names. Logged in as the second account, the other test checks the row
 * only that account sees. The helper open pops one started intent per call, so rows must be opened
 * one at a time.
 */
package com.velsatra.chinabank.mainscreen;

import android.content.Intent;
import android.view.View;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AgreementActivity;
import com.velsatra.chinabank.activity.AlarmReceptionActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.SecurityCountryActivity;
import com.velsatra.chinabank.activity.UpdatePwdActivity;
import com.velsatra.chinabank.utils.Constants;
import com.velsatra.chinabank.utils.SPUtils;
import com.velsatra.chinabank.view.SlideButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (FragmentSetting in MainActivity's 设置 tab).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void locationSwitchIsStoredAndTheRowsOpenTheirScreens() throws Exception {
        Session.logIn("13800000001");
        MainActivity main = settingsTab();
        // For this account the recipient row is hidden; the second test sees it visible for the
        // other account.
        assertEquals(View.GONE, main.findViewById(R.id.ll_alarm_recipient).getVisibility());

        SlideButton location = (SlideButton) main.findViewById(R.id.sv_but);
        // The switch starts open, and each click flips it and writes "0" or "1" under
        // Constants.IS_LOCATION in the APP_NAME preferences.
        assertTrue(location.isOpen());
        // Events.record collects what is posted until stop; the two clicks must yield exactly "0
        // close" then "1 open", in that order.
        Events events = Events.record();
        Session.click(location);
        assertFalse(location.isOpen());
        assertEquals("0", SPUtils.getStringPreference(RuntimeEnvironment.getApplication(), Constants.APP_NAME, Constants.IS_LOCATION, ""));
        Session.click(location);
        assertEquals("1", SPUtils.getStringPreference(RuntimeEnvironment.getApplication(), Constants.APP_NAME, Constants.IS_LOCATION, ""));
        events.stop();
        assertEquals(Arrays.asList("0 close", "1 open"), events.posted);

        assertEquals(UpdatePwdActivity.class.getName(), open(main, R.id.ll_update_password).getComponent().getClassName());
        assertEquals(SecurityCountryActivity.class.getName(), open(main, R.id.ll_alarm_receiver).getComponent().getClassName());
        Intent service = open(main, R.id.ll_fm_mode_service);
        assertEquals(AgreementActivity.class.getName(), service.getComponent().getClassName());
        // The service and locksmith rows open the same agreement screen and differ only in
        // agreementType, 0 and 1; the default of -1 makes a missing extra fail.
        assertEquals(0, service.getIntExtra("agreementType", -1));
        assertEquals(1, open(main, R.id.ll_fm_mode_locksmith).getIntExtra("agreementType", -1));
    }

    @Test
    public void onlyManagersHaveTheEmergencyContactsRow() throws Exception {
        Session.logIn("13800000002");
        MainActivity main = settingsTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_alarm_recipient).getVisibility());
        assertEquals(AlarmReceptionActivity.class.getName(), open(main, R.id.ll_alarm_recipient).getComponent().getClassName());
    }

    /** The main screen with the 设置 tab chosen. */
    private static MainActivity settingsTab() {
        // setup drives the activity through create, start and resume, so the fragment views exist
        // before the tab click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Session.click(MainScreenTest.tab(main, "设置"));
        return main;
    }

    private static Intent open(MainActivity main, int row) {
        // getNextStartedActivity removes the intent it returns, so each call sees the start of the
        // row just clicked. If the click started nothing, it returns null and the caller's
        // getComponent throws.
        Session.click(main.findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }
}
