/*
 * Tests the flashy notification page of the settings hub. Without a purchase, l1 shows and the
 * four locked rows each start the purchase activity without a dialog. In that state the dimmer
 * dialog still saves, and the sleep mode and background rows open their own activities. After
 * purchaseForTest, the row dialogs save their picks, the pocket mode dialog writes its switch at
 * once, and the LED flash dialog can test the torch through the fragment's camera before saving.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.f;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashySettingsTest {

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("attentivePrefsF", 0);

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialogAndFreeRowsWork() {
        SetupMainActivity host = Hub.openPage(3);
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemFlashyPocketmode, R.id.itemFlashyReminder,
                R.id.itemFlashyDisplayTimeout, R.id.itemFlashyFlash };
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(), Hub.nextStarted());
        }
        // None of the locked rows showed a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The dimmer row works without a purchase and stores item 3 as the backlight value.
        Hub.pickAndSave(Hub.dialog(R.id.itemFlashyDimmer), 3);
        assertEquals(3, prefs.getInt("attentive_notification_backlight", -1));

        host.findViewById(R.id.itemFlashySleepmode).performClick();
        assertEquals(SetupNotificationsSleepmodeActivity.class.getName(), Hub.nextStarted());
        host.findViewById(R.id.itemFlashyBackground).performClick();
        assertEquals(SetupFlashyBackgroundActivity.class.getName(), Hub.nextStarted());
    }

    @Test
    public void paidFlashyDialogsOpenAndSave() {
        f.purchaseForTest("attentive_flashy_unlock");
        SetupMainActivity host = Hub.openPage(3);
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        Hub.pickAndSave(Hub.dialog(R.id.itemFlashyReminder), 2);
        assertEquals(2, prefs.getInt("attentive_notification_reminder", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemFlashyDisplayTimeout), 5);
        assertEquals(5, prefs.getInt("attentive_notification_timeout", -1));

        host.findViewById(R.id.itemFlashyPocketmode).performClick();
        Dialog pocket = ShadowDialog.getLatestDialog();
        // Pocket mode is written as soon as the switch is toggled, before OK is pressed; here the
        // toggle stores 0.
        pocket.findViewById(R.id.switch1).performClick();
        assertEquals(0, prefs.getInt("attentive_pocketmode_status", -1));
        // OK only closes the dialog, since the value is already stored.
        pocket.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(pocket.isShowing());
    }

    /** A platform dialog theme without the title divider that the dialogs collapse. */
    @Test
    public void dialogsOpenWhereTheThemeHasNoTitleDivider() {
        // The vip package is bought here instead of the flashy unlock, and the same locked rows
        // still open their dialogs.
        f.purchaseForTest("attentive_vip_package");
        Hub.openPage(3).setTheme(android.R.style.Theme_Material_Light);
        for (int row : new int[]{R.id.itemFlashyReminder, R.id.itemFlashyDimmer,
                R.id.itemFlashyDisplayTimeout, R.id.itemFlashyFlash}) {
            assertTrue(Hub.dialog(row).isShowing());
        }
    }

    @Test
    public void ledFlashTestLightsTheTorchThenSaves() {
        f.purchaseForTest("attentive_vip_package");
        SetupMainActivity host = Hub.openPage(3);
        AlertDialog flash = Hub.dialog(R.id.itemFlashyFlash);
        // Item 3 is picked first, and then the title button starts the torch test.
        shadowOf(flash).clickOnItem(3);
        flash.findViewById(R.id.titleBtn).performClick();
        // The camera is read from the hub's content fragment, which holds it during the torch
        // test.
        Camera camera = ((SetupFlashyFragment) host.getFragmentManager()
                .findFragmentById(R.id.contentFrame)).camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // After three seconds of looper time, the torch is off and the camera released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        // Saving afterwards stores the LED flash choice 3.
        Hub.pickAndSave(flash, 3);
        assertEquals(3, prefs.getInt("attentive_notification_leflash", -1));
    }
}
