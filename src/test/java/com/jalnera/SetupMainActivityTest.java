/*
 * Exercises the hub activity: overview tiles that jump to drawer pages, the one-time InfoCenter
 * offer on a first visit, the InfoCenter opened by intent action, and the pending-steps counter.
 * Tests read the hub's menuItems, drawerList and counterView fields to compare the action bar
 * title, the checked drawer row and the counter with what the screen shows, calling Hub.idle after
 * each tap before checking the result.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetupMainActivityTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void overviewTileOpensItsPage() {
        SetupMainActivity hub = Hub.launch();
        // No dialog appears when the hub comes from Hub.launch; the bare-intent test below shows
        // the offer on a fresh install.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Overview", hub.getActionBar().getTitle().toString());

        // Each tile asks for its drawer row; the row's page opens with its title.
        int[][] tilePageRow = {{R.id.overviewGeneral, R.id.itemGeneralComponents, 2},
                {R.id.overviewBanner, R.id.itemBannerThemer, 4}};
        // Each triple is the tile, a row that must be visible on the page it leads to, and that
        // page's drawer position; for example the banner tile must land on position 4 with
        // menuItems.get(4).title as the action bar title.
        for (int[] tile : tilePageRow) {
            // Page 1 is reopened each pass so every tile is tapped from the overview, not from the
            // previous tile's page.
            Hub.open(hub, 1);
            hub.findViewById(tile[0]).performClick();
            Hub.idle();
            assertTrue(hub.findViewById(tile[1]).isShown());
            assertEquals(hub.menuItems.get(tile[2]).title, hub.getActionBar().getTitle().toString());
            assertEquals(tile[2], hub.drawerList.getCheckedItemPosition());
        }
    }

    @Test
    public void firstVisitOffersTheInfoCenterOnce() {
        // Opened as the intro's "start tour" opens it on a fresh install (StartTest).
        SetupMainActivity hub = Robolectric.buildActivity(SetupMainActivity.class,
                new Intent(app, SetupMainActivity.class)).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the offer already wrote 0 to attentive_show_tut; the default 1 makes a missing
        // key fail, and the stored 0 is what keeps the offer to a single visit.
        assertEquals(0, app.getSharedPreferences("attentivePrefsF", 0).getInt("attentive_show_tut", 1));

        // Accepting opens the InfoCenter at drawer position 6, whose notificationBlock5 must be on
        // screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hub.idle();
        assertTrue(hub.findViewById(R.id.notificationBlock5).isShown());
        assertEquals(6, hub.drawerList.getCheckedItemPosition());
    }

    @Test
    public void watchdogNotificationOpensTheInfoCenter() {
        // The action alone selects the InfoCenter; no page index is passed.
        Intent infoCenter = new Intent(app, SetupMainActivity.class).setAction("openinfocenter");
        SetupMainActivity hub = Robolectric.buildActivity(SetupMainActivity.class, infoCenter).setup().get();
        Hub.idle();
        assertTrue(hub.findViewById(R.id.notificationBlock1).isShown());
        assertEquals("InfoCenter", hub.getActionBar().getTitle().toString());
    }

    @Test
    public void counterShowsPendingStepsAndTurnsGreyAtZero() {
        SetupMainActivity hub = Hub.launch();
        // Nothing set up: notification access, accessibility, lockscreen service, device admin, apps.
        assertEquals("5", hub.counterView.getText().toString());
        assertEquals(Color.parseColor("#00BCD4"), hub.counterView.getCurrentTextColor());
        // The InfoCenter's drawer entry, position 6, carries the same count as a string.
        assertEquals("5", hub.menuItems.get(6).count);

        // Each write below completes one of the five steps: the listener setting names the
        // companion's listener, accessibility is on with its service, the watchdog is listed as
        // running, the lockscreen admin is active, and an app is picked with the first-selection
        // flag set.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.notify.sc/com.notify.sc.Listener");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.notify.sc/com.notify.sc.AccessService");
        ActivityManager.RunningServiceInfo watchdog = new ActivityManager.RunningServiceInfo();
        watchdog.service = new ComponentName(app, LockscreenServiceWatchdog.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(watchdog));
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, LockscreenService.class));
        app.getSharedPreferences("attentivePrefsF", 0).edit().putInt("attentiveFirstAppSelection", 1)
                .putString("attentiveActiveApps", "com.example.mail").commit();
        // A tap on the counter opens the InfoCenter, which has the counter refreshed.
        hub.counterView.performClick();
        Hub.idle();
        // With all five steps done the count reads 0 and the text turns #cccccc.
        assertEquals("0", hub.counterView.getText().toString());
        assertEquals(Color.parseColor("#cccccc"), hub.counterView.getCurrentTextColor());
        assertTrue(hub.findViewById(R.id.notificationBlock1).isShown());
    }
}
