package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.f;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LockscreenSettingsTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);
    SetupMainActivity host;

    @Before
    public void unpaid() {
        f.clearPurchasesForTest();
    }

    @After
    public void clearPurchases() {
        f.clearPurchasesForTest();
    }

    void openPage() {
        host = Hub.launch();
        Hub.open(host, 5);
    }

    AlertDialog open(int row) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void pickAndSave(AlertDialog dialog, int item) {
        if (item >= 0) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String nextStarted() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialog() {
        openPage();
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemLockscreenText, R.id.itemLockscreenDisplaymode,
                R.id.itemLockscreenTimeout, R.id.itemLockscreenPossibilities,
                R.id.itemLockscreenTransitions, R.id.itemLockscreenSoundscheme,
                R.id.itemLockscreenVibrations, R.id.itemLockscreenCharging,
                R.id.itemLockscreenQuicksettings };
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(), nextStarted());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paidBehaviourDialogsOpenAndSave() {
        f.purchaseForTest("attentive_lockscreen_unlock");
        openPage();
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        AlertDialog text = open(R.id.itemLockscreenText);
        ((EditText) text.findViewById(931112)).setText("Good morning");
        pickAndSave(text, -1);
        assertEquals("Good morning", prefs.getString("attentive_lockscreen_text", ""));

        pickAndSave(open(R.id.itemLockscreenDisplaymode), 0);
        assertEquals(0, prefs.getInt("attentive_screenmode", -1));
        pickAndSave(open(R.id.itemLockscreenTimeout), 4);
        assertEquals(4, prefs.getInt("attentive_lockscreen_timeout", -1));
        pickAndSave(open(R.id.itemLockscreenPossibilities), 2);
        assertEquals(2, prefs.getInt("attentive_lockscreen_possibilities", -1));

        // the title buttons preview the picked transition and sound scheme
        AlertDialog transitions = open(R.id.itemLockscreenTransitions);
        shadowOf(transitions).clickOnItem(3);
        transitions.findViewById(R.id.titleBtn).performClick();
        pickAndSave(transitions, 3);
        assertEquals(3, prefs.getInt("attentive_unlock_transition", -1));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        AlertDialog scheme = open(R.id.itemLockscreenSoundscheme);
        shadowOf(scheme).clickOnItem(5);
        scheme.findViewById(R.id.titleBtn).performClick();
        pickAndSave(scheme, 5);
        assertEquals(5, prefs.getInt("attentive_soundscheme", -1));

        pickAndSave(open(R.id.itemLockscreenVibrations), 1);
        assertEquals(1, prefs.getInt("attentive_unlock_vibration", -1));
        pickAndSave(open(R.id.itemLockscreenCharging), 0);
        assertEquals(0, prefs.getInt("attentive_charging_animation", -1));
        pickAndSave(open(R.id.itemLockscreenQuicksettings), 0);
        assertEquals(0, prefs.getInt("attentive_quicksettings_menu", -1));
    }

    @Test
    public void freeRowsWorkUnpaid() {
        openPage();
        pickAndSave(open(R.id.itemLockscreenExtsec), 2);
        assertEquals(0, prefs.getInt("attentive_extsec_homebuttonsec", -1));

        shadowOf(open(R.id.itemLockscreenSecurity)).clickOnItem(1);
        assertEquals(1, prefs.getInt("attentive_changepinmode", -1));
        assertEquals(SetupLockscreenSecActivity.class.getName(), nextStarted());

        host.findViewById(R.id.itemLockscreenBackgrounds).performClick();
        assertEquals(SetupLockscreenBackgroundActivity.class.getName(), nextStarted());
        host.findViewById(R.id.itemLockscreenWidgets).performClick();
        assertEquals(SetupLockscreenWidgetActivity.class.getName(), nextStarted());
        host.findViewById(R.id.itemLockscreenThemer).performClick();
        Intent themer = shadowOf(host).getNextStartedActivity();
        assertEquals(SetupLockscreenLockscreenActivity.class.getName(), themer.getComponent().getClassName());
        assertEquals(false, themer.getBooleanExtra("access", true));
    }

    @Test
    public void emergencyNumberIsSaved() {
        openPage();
        AlertDialog dialog = open(R.id.itemLockscreenEmergencyCall);
        ((EditText) dialog.findViewById(931112)).setText("0112");
        pickAndSave(dialog, -1);
        assertEquals("0112", prefs.getString("emergencyNumber", ""));
    }

    @Test
    public void travelModeTogglesSaveAndRestartTheWatchdog() {
        openPage();
        pickAndSave(open(R.id.itemLockscreenTravelmode), 1);
        assertEquals(1, prefs.getInt("attentive_maps_plugin_service", -1));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent closer = sent.get(sent.size() - 1);
        assertEquals("serviceCloser", closer.getAction());
        assertEquals("true", closer.getStringExtra("close"));
    }
}
