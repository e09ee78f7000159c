package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BannerSettingsTest {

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
        Hub.open(host, 4);
    }

    AlertDialog pick(int row, int item) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        return dialog;
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialog() {
        openPage();
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemBannerDisplayMode, R.id.itemBannerTimeout, R.id.itemBannerAnimation };
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        host.findViewById(R.id.itemBannerThemer).performClick();
        Intent themer = shadowOf(host).getNextStartedActivity();
        assertEquals(SetupLockscreenBannerActivity.class.getName(), themer.getComponent().getClassName());
        assertFalse(themer.getBooleanExtra("access", true));
    }

    @Test
    public void paidBannerDialogsSaveOnlyOnSave() {
        f.purchaseForTest("attentive_banner_unlock");
        openPage();
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        press(pick(R.id.itemBannerDisplayMode, 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("attentive_banner_mode", -1));
        press(pick(R.id.itemBannerTimeout, 3), DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, prefs.getInt("attentive_banner_length", -1));
        press(pick(R.id.itemBannerAnimation, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt("attentive_banner_animation", -1));

        press(pick(R.id.itemBannerTimeout, 4), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, prefs.getInt("attentive_banner_length", -1));
    }
}
