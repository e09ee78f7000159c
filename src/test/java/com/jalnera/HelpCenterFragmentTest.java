/*
 * Robolectric tests of the setup rows on the hub's drawer page 6, driven through Hub. Each test
 * launches the hub and taps a row, then checks the intent or service that row starts. It then
 * fakes what the user does elsewhere (a saved app choice, a granted device admin, an installed
 * companion package) and calls Hub.returnTo so the hub redraws. A row counts as done when its
 * title shows DONE and as open while it shows OPEN, and the counter text drops by one for each row
 * that gets done. Preferences, device policy and packages come from Robolectric's per-test
 * application, so every test starts with all rows open.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterFragmentTest {

    /**
     * Title text colours the rows are compared against: DONE for a finished step, OPEN for one
     * still to do.
     */
    static final int DONE = Color.parseColor("#62b4bb");
    static final int OPEN = Color.parseColor("#a0a0a0");

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the current text colour of a title view on the hub; if the view is not on the page
     * shown, the call ends in a NullPointerException.
     */
    int colorOf(SetupMainActivity hub, int titleId) {
        return ((TextView) hub.findViewById(titleId)).getCurrentTextColor();
    }

    @Test
    public void choosingAppsChecksTheirRowAndLowersTheCounter() {
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 6);
        assertEquals(OPEN, colorOf(hub, R.id.titleInfo4));
        assertEquals("5", hub.counterView.getText().toString());

        // The apps row hands off to the app picker screen; the test only checks that start and
        // writes the picker's result itself.
        hub.findViewById(R.id.notificationBlock4).performClick();
        assertEquals(SetupNotificationsAppsActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // What the app picker stores for a chosen app.
        app.getSharedPreferences("attentivePrefsF", 0).edit()
                .putString("attentiveActiveApps", "com.example.mail").commit();
        // Returning runs the hub's lifecycle again, which recolours row 4 and lowers the counter
        // from 5 to 4; attentiveFirstAppSelection, never written by the test, reads 1 afterwards.
        Hub.returnTo();
        assertEquals(DONE, colorOf(hub, R.id.titleInfo4));
        assertEquals("4", hub.counterView.getText().toString());
        assertEquals(1, app.getSharedPreferences("attentivePrefsF", 0).getInt("attentiveFirstAppSelection", 0));
    }

    @Test
    public void deviceAdminRowAsksForTheAdminAndRemovesIt() {
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 6);
        ComponentName admin = new ComponentName(app, LockscreenService.class);

        hub.findViewById(R.id.notificationBlock5).performClick();
        Intent ask = shadowOf(hub).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        // The request names LockscreenService as the admin component, built here from the app
        // context.
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // The user grants it on Android's screen.
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(admin);
        Hub.returnTo();
        assertEquals(DONE, colorOf(hub, R.id.titleInfo5));
        // Granting the admin leaves the apps row (no app chosen yet) open.
        assertEquals(OPEN, colorOf(hub, R.id.titleInfo4));
        assertEquals("4", hub.counterView.getText().toString());

        // A second tap on the granted row removes the admin; Hub.idle runs what the tap left on
        // the main looper, after which row 5 is open again and the counter is back at 5.
        hub.findViewById(R.id.notificationBlock5).performClick();
        Hub.idle();
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(OPEN, colorOf(hub, R.id.titleInfo5));
        assertEquals("5", hub.counterView.getText().toString());
    }

    @Test
    public void stepRowsOpenTheirSettingsAndFollowTheCompanion() {
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 6);

        hub.findViewById(R.id.notificationBlock1).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(hub).getNextStartedActivity().getAction());
        hub.findViewById(R.id.notificationBlock2).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
        // Services started while the hub launched are cleared, so getNextStartedService returns
        // the one that row 3 starts.
        shadowOf(app).clearStartedServices();
        hub.findViewById(R.id.notificationBlock3).performClick();
        assertEquals(LockscreenServiceWatchdog.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Rows 2 and 3 stay open until the companion app is installed; row 2 is then done.
        Hub.returnTo();
        assertEquals(OPEN, colorOf(hub, R.id.titleInfo2));
        // The companion is found by package name alone; installing it and returning marks row 2
        // done while row 3 stays open.
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.notify.sc";
        shadowOf(app.getPackageManager()).installPackage(companion);
        Hub.returnTo();
        assertEquals(DONE, colorOf(hub, R.id.titleInfo2));
        assertEquals(OPEN, colorOf(hub, R.id.titleInfo3));
    }
}
