/*
 * Robolectric tests of the lockscreen settings page, which is drawer row 5 of the hub, reached
 * through Hub. The Unpaid rule clears purchases around every test, and a test that needs the paid
 * rows calls f.purchaseForTest before opening the page. The view l1 is visible only while unpaid.
 * Each row either opens an AlertDialog, whose picked item or typed text is saved into
 * attentivePrefsF, or starts another screen, checked through Hub.nextStarted.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.f;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LockscreenSettingsTest {

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();
    /**
     * prefs reads the same preferences file the settings page saves to, so each check sees what a
     * save stored.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialog() {
        SetupMainActivity host = Hub.openPage(5);
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemLockscreenText, R.id.itemLockscreenDisplaymode,
                R.id.itemLockscreenTimeout, R.id.itemLockscreenPossibilities,
                R.id.itemLockscreenTransitions, R.id.itemLockscreenSoundscheme,
                R.id.itemLockscreenVibrations, R.id.itemLockscreenCharging,
                R.id.itemLockscreenQuicksettings };
        // Each locked row starts SetupVendingDialog; nextStarted consumes that start, so every
        // round checks only its own row.
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(), Hub.nextStarted());
        }
        // None of the taps opened a settings dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paidBehaviourDialogsOpenAndSave() {
        // The purchase is made before the page opens, so the page is built paid and l1 is gone.
        f.purchaseForTest("attentive_lockscreen_unlock");
        SetupMainActivity host = Hub.openPage(5);
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        AlertDialog text = Hub.dialog(R.id.itemLockscreenText);
        ((EditText) text.findViewById(931112)).setText("Good morning");
        // -1 skips the item click, since this dialog has a field instead of a list.
        Hub.pickAndSave(text, -1);
        assertEquals("Good morning", prefs.getString("attentive_lockscreen_text", ""));

        // For these list dialogs the saved value is the index of the picked item: 0, 4 and 2 are
        // stored unchanged.
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenDisplaymode), 0);
        assertEquals(0, prefs.getInt("attentive_screenmode", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenTimeout), 4);
        assertEquals(4, prefs.getInt("attentive_lockscreen_timeout", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenPossibilities), 2);
        assertEquals(2, prefs.getInt("attentive_lockscreen_possibilities", -1));

        // the title buttons preview the picked transition and sound scheme
        AlertDialog transitions = Hub.dialog(R.id.itemLockscreenTransitions);
        shadowOf(transitions).clickOnItem(0);
        // Previewing item 0 leaves no animation on the dialog's content view, while previewing
        // item 3 sets one.
        transitions.findViewById(R.id.titleBtn).performClick();
        assertNull(transitions.findViewById(android.R.id.content).getAnimation());
        shadowOf(transitions).clickOnItem(3);
        transitions.findViewById(R.id.titleBtn).performClick();
        assertNotNull(transitions.findViewById(android.R.id.content).getAnimation());
        // Picking 3 again and saving stores 3.
        Hub.pickAndSave(transitions, 3);
        assertEquals(3, prefs.getInt("attentive_unlock_transition", -1));
        // Android is made to report one running task, topped by a plain Activity, before the sound
        // scheme preview plays.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        AlertDialog scheme = Hub.dialog(R.id.itemLockscreenSoundscheme);
        shadowOf(scheme).clickOnItem(5);
        // Item 5 is previewed through the title button and then saved.
        scheme.findViewById(R.id.titleBtn).performClick();
        Hub.pickAndSave(scheme, 5);
        assertEquals(5, prefs.getInt("attentive_soundscheme", -1));

        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenVibrations), 1);
        assertEquals(1, prefs.getInt("attentive_unlock_vibration", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenCharging), 0);
        assertEquals(0, prefs.getInt("attentive_charging_animation", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenQuicksettings), 0);
        assertEquals(0, prefs.getInt("attentive_quicksettings_menu", -1));
    }

    @Test
    public void freeRowsWorkUnpaid() {
        SetupMainActivity host = Hub.openPage(5);
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenExtsec), 2);
        assertEquals(0, prefs.getInt("attentive_extsec_homebuttonsec", -1));

        // The security dialog acts on the item click alone, with no save: item 1 stores
        // changepinmode 1 and starts SetupLockscreenSecActivity.
        shadowOf(Hub.dialog(R.id.itemLockscreenSecurity)).clickOnItem(1);
        assertEquals(1, prefs.getInt("attentive_changepinmode", -1));
        assertEquals(SetupLockscreenSecActivity.class.getName(), Hub.nextStarted());

        // The backgrounds and widgets rows open their screens directly, without a dialog.
        host.findViewById(R.id.itemLockscreenBackgrounds).performClick();
        assertEquals(SetupLockscreenBackgroundActivity.class.getName(), Hub.nextStarted());
        host.findViewById(R.id.itemLockscreenWidgets).performClick();
        assertEquals(SetupLockscreenWidgetActivity.class.getName(), Hub.nextStarted());
    }

    @Test
    public void emergencyNumberIsSaved() {
        Hub.openPage(5);
        AlertDialog dialog = Hub.dialog(R.id.itemLockscreenEmergencyCall);
        ((EditText) dialog.findViewById(931112)).setText("0112");
        Hub.pickAndSave(dialog, -1);
        assertEquals("0112", prefs.getString("emergencyNumber", ""));
    }

    @Test
    public void travelModeTogglesSaveAndRestartTheWatchdog() {
        Hub.openPage(5);
        // Item 1 of the travel mode dialog is stored as 1.
        Hub.pickAndSave(Hub.dialog(R.id.itemLockscreenTravelmode), 1);
        assertEquals(1, prefs.getInt("attentive_maps_plugin_service", -1));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast is the one the save sent, with action serviceCloser and the extra
        // close as the string "true", not a boolean.
        Intent closer = sent.get(sent.size() - 1);
        assertEquals("serviceCloser", closer.getAction());
        assertEquals("true", closer.getStringExtra("close"));
    }

    /** A platform dialog theme without the title divider that the dialogs collapse. */
    @Test
    public void dialogsOpenWhereTheThemeHasNoTitleDivider() {
        f.purchaseForTest("attentive_lockscreen_unlock");
        // The theme is changed on the hub after it is built and before any dialog opens, so every
        // dialog is created under it.
        Hub.openPage(5).setTheme(android.R.style.Theme_Material_Light);
        for (int row : new int[]{R.id.itemLockscreenQuicksettings, R.id.itemLockscreenTransitions,
                R.id.itemLockscreenText, R.id.itemLockscreenTravelmode, R.id.itemLockscreenDisplaymode,
                R.id.itemLockscreenTimeout, R.id.itemLockscreenPossibilities, R.id.itemLockscreenSecurity,
                R.id.itemLockscreenExtsec, R.id.itemLockscreenSoundscheme, R.id.itemLockscreenEmergencyCall,
                R.id.itemLockscreenCharging, R.id.itemLockscreenVibrations}) {
            // Every row's dialog, the paid ones included, must reach the showing state.
            assertTrue(Hub.dialog(row).isShowing());
        }
    }
}
