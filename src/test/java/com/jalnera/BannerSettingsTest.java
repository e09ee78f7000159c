/*
 * Checks the banner page of the settings hub with and without the banner unlock. Without it, each
 * locked row starts the purchase activity and raises no dialog. After purchaseForTest, each row's
 * choice dialog writes its pick to the shared preferences file, but only when saved.
 * purchaseForTest has to run before openPage, because the hub reads purchases when it starts. The
 * prefs field reads the same file the dialogs write to.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BannerSettingsTest {

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("attentivePrefsF", 0);

    @Test
    public void unpaidLockedRowsOpenThePurchaseDialog() {
        SetupMainActivity host = Hub.openPage(4);
        // The l1 view is visible in the unpaid state; the paid test expects GONE on the same id.
        assertEquals(View.VISIBLE, host.findViewById(R.id.l1).getVisibility());
        int[] locked = { R.id.itemBannerDisplayMode, R.id.itemBannerTimeout, R.id.itemBannerAnimation };
        for (int row : locked) {
            host.findViewById(row).performClick();
            assertEquals(SetupVendingDialog.class.getName(), Hub.nextStarted());
        }
        // A locked row starts an activity instead of showing a dialog, so after all three clicks
        // no alert dialog exists.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paidBannerDialogsSaveOnlyOnSave() {
        f.purchaseForTest("attentive_banner_unlock");
        SetupMainActivity host = Hub.openPage(4);
        assertEquals(View.GONE, host.findViewById(R.id.l1).getVisibility());

        Hub.pickAndSave(Hub.dialog(R.id.itemBannerDisplayMode), 1);
        assertEquals(1, prefs.getInt("attentive_banner_mode", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemBannerTimeout), 3);
        assertEquals(3, prefs.getInt("attentive_banner_length", -1));
        Hub.pickAndSave(Hub.dialog(R.id.itemBannerAnimation), 0);
        assertEquals(0, prefs.getInt("attentive_banner_animation", -1));

        // Picking item 4 and then pressing the negative button must leave the value at 3 from the
        // earlier save, which shows that a pick alone writes nothing.
        AlertDialog timeout = Hub.dialog(R.id.itemBannerTimeout);
        shadowOf(timeout).clickOnItem(4);
        timeout.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, prefs.getInt("attentive_banner_length", -1));
    }

    /** A platform dialog theme without the title divider that the dialogs collapse. */
    @Test
    public void dialogsOpenWhereTheThemeHasNoTitleDivider() {
        f.purchaseForTest("attentive_banner_unlock");
        // The theme is set after the page opens, so the dialogs built on the later clicks use the
        // material light theme.
        Hub.openPage(4).setTheme(android.R.style.Theme_Material_Light);
        for (int row : new int[]{R.id.itemBannerDisplayMode, R.id.itemBannerTimeout, R.id.itemBannerAnimation}) {
            assertTrue(Hub.dialog(row).isShowing());
        }
    }
}
