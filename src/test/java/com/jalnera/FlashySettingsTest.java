package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.f;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashySettingsTest {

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
        Hub.open(host, 3);
    }

    AlertDialog open(int row) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void pickAndSave(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String nextStarted() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialogAndFreeRowsWork() {
        openPage();
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemFlashyPocketmode, R.id.itemFlashyReminder,
                R.id.itemFlashyDisplayTimeout, R.id.itemFlashyFlash };
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(), nextStarted());
        }
        assertNull(ShadowDialog.getLatestDialog());

        pickAndSave(open(R.id.itemFlashyDimmer), 3);
        assertEquals(3, prefs.getInt("attentive_notification_backlight", -1));

        host.findViewById(R.id.itemFlashySleepmode).performClick();
        assertEquals(SetupNotificationsSleepmodeActivity.class.getName(), nextStarted());
        host.findViewById(R.id.itemFlashyBackground).performClick();
        assertEquals(SetupFlashyBackgroundActivity.class.getName(), nextStarted());
        host.findViewById(R.id.itemFlashyThemer).performClick();
        Intent themer = shadowOf(host).getNextStartedActivity();
        assertEquals(SetupLockscreenFlashyActivity.class.getName(), themer.getComponent().getClassName());
        assertFalse(themer.getBooleanExtra("access", true));
    }

    @Test
    public void paidFlashyDialogsOpenAndSave() {
        f.purchaseForTest("attentive_flashy_unlock");
        openPage();
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        pickAndSave(open(R.id.itemFlashyReminder), 2);
        assertEquals(2, prefs.getInt("attentive_notification_reminder", -1));
        pickAndSave(open(R.id.itemFlashyDisplayTimeout), 5);
        assertEquals(5, prefs.getInt("attentive_notification_timeout", -1));

        host.findViewById(R.id.itemFlashyPocketmode).performClick();
        Dialog pocket = ShadowDialog.getLatestDialog();
        pocket.findViewById(R.id.switch1).performClick();
        assertEquals(0, prefs.getInt("attentive_pocketmode_status", -1));
        pocket.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(pocket.isShowing());
    }

    @Test
    public void ledFlashTestLightsTheTorchThenSaves() {
        f.purchaseForTest("attentive_vip_package");
        openPage();
        AlertDialog flash = open(R.id.itemFlashyFlash);
        shadowOf(flash).clickOnItem(3);
        flash.findViewById(R.id.titleBtn).performClick();
        Camera camera = ((SetupFlashyFragment) host.getFragmentManager()
                .findFragmentById(R.id.contentFrame)).camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        pickAndSave(flash, 3);
        assertEquals(3, prefs.getInt("attentive_notification_leflash", -1));
    }
}
