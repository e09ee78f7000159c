/*
 * Follows the purchase path from a locked settings row to the vending dialog, then to the
 * thank-you dialog and a scheduled relaunch. openVending launches the hub, opens the given page,
 * taps a locked row and builds the dialog from the intent the hub started, leaving the hub in its
 * field for later checks. A test that needs an item bought calls purchaseForTest before the step
 * that must see it: before opening the dialog to hide a row, or before OK to complete a purchase.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the restart test can check that the hub is finished as well.
     */
    SetupMainActivity hub;

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    /** Taps a locked row of a settings page and opens the purchase dialog that it starts. */
    SetupVendingDialog openVending(int page, int lockedRow) {
        hub = Hub.launch();
        Hub.open(hub, page);
        hub.findViewById(lockedRow).performClick();
        // Pops the intent the hub recorded, so the dialog is built from exactly what the hub sent.
        Intent vending = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(SetupVendingDialog.class, vending).setup().get();
    }

    int shown(SetupVendingDialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void unpaidDialogOffersAllFourAndAFailedPurchaseSaysSo() {
        SetupVendingDialog dialog = openVending(4, R.id.itemBannerDisplayMode);
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockAll));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockFlashy));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockBanner));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockLockscreen));
        // the stand-in's inventory knows no store price, and the dialog shows what it reports
        assertEquals("unavailable", ((TextView) dialog.findViewById(R.id.priceAll)).getText().toString());

        // Picking the banner row swaps the description: its own text shows and the all-items text
        // is hidden.
        dialog.findViewById(R.id.unlockBanner).performClick();
        assertEquals(View.VISIBLE, shown(dialog, R.id.descBanner));
        assertEquals(View.GONE, shown(dialog, R.id.descAll));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Error, item could not be bought. Try again, please!", ShadowToast.getTextOfLatestToast());
        // Checked on the application, so a start from any context is caught; a failed purchase
        // starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void ownedRowsAreHidden() {
        // Called before openVending, so the dialog already sees the banner item when it lays out
        // its rows, and hides that row alone.
        f.purchaseForTest("attentive_banner_unlock");
        SetupVendingDialog dialog = openVending(5, R.id.itemLockscreenTimeout);
        assertEquals(View.GONE, shown(dialog, R.id.unlockBanner));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockAll));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockFlashy));
        assertEquals(View.VISIBLE, shown(dialog, R.id.unlockLockscreen));
    }

    @Test
    public void aPurchaseThanksThenRestartsTheApp() {
        SetupVendingDialog dialog = openVending(3, R.id.itemFlashyReminder);
        dialog.findViewById(R.id.unlockFlashy).performClick();
        // The row is chosen first and the item marked bought afterwards, so it is the OK tap that
        // finds it and starts the thank-you dialog.
        f.purchaseForTest("attentive_flashy_unlock");
        dialog.findViewById(R.id.ok).performClick();
        Intent thanks = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupThankYouDialog.class.getName(), thanks.getComponent().getClassName());

        ActivityController<SetupThankYouDialog> controller =
                Robolectric.buildActivity(SetupThankYouDialog.class, thanks).setup();
        // Back is ignored here; only the reboot button closes the dialog.
        controller.get().onBackPressed();
        assertTrue(!controller.get().isFinishing());
        controller.get().findViewById(R.id.reboot).performClick();
        assertTrue(controller.get().isFinishing());
        // The hub's finish and the relaunch alarm are checked once the dialog has gone through
        // destroy; the alarm's PendingIntent carries an intent for ActivityHelper, the launcher
        // entry.
        controller.pause().stop().destroy();
        assertTrue(hub.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent relaunch = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ActivityHelper.class.getName(), relaunch.getComponent().getClassName());
    }
}
