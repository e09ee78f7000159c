/*
 * Tests the general page of the settings hub: the components, privacy and behaviour dialogs, the
 * apps row and the beta row. openDialog clicks a row and idles before taking the latest alert
 * dialog, and tick clicks a list item and idles, so posted work has run before any check.
 * serviceClosers counts the serviceCloser broadcasts sent so far, which shows which changes
 * restart a service. The components dialog saves on its positive button, while the privacy and
 * behaviour dialogs store each tick at once.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeneralSetupFragmentTest {

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("attentivePrefsF", 0);

    AlertDialog openDialog(SetupMainActivity hub, int row) {
        hub.findViewById(row).performClick();
        Hub.idle();
        // Idling first makes sure the dialog built after the click is the one returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void tick(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        Hub.idle();
    }

    int serviceClosers() {
        int count = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (sent.getAction().equals("serviceCloser")) {
                count++;
            }
        }
        // The count covers every broadcast since the test began, so it is cumulative across ticks.
        return count;
    }

    @Test
    public void componentsSwitchedOffShowOnTheOverview() {
        SetupMainActivity hub = Hub.openPage(2);
        AlertDialog dialog = openDialog(hub, R.id.itemGeneralComponents);
        // Lockscreen and notification screen are on, banners off, until set.
        assertTrue(dialog.getListView().isItemChecked(0));
        assertTrue(dialog.getListView().isItemChecked(1));
        assertFalse(dialog.getListView().isItemChecked(2));

        // Ticking items 0 and 2 turns the lockscreen off and banners on.
        tick(dialog, 0);
        tick(dialog, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each read's default is the opposite of the expected value, so a missing key would fail.
        assertEquals(0, prefs.getInt("attentive_services_attentive", 1));
        assertEquals(1, prefs.getInt("attentive_services_popupnotifications", 0));
        // Each of the two changed components sends one serviceCloser, two in all.
        assertEquals(2, serviceClosers());
        // The same save also writes the pin log state key as "60,60".
        assertEquals("60,60", prefs.getString("attentive_pinlog_states", "-1337"));

        // Page 1 is the overview, whose descriptions reflect the saved component states.
        Hub.open(hub, 1);
        TextView lockscreen = (TextView) hub.findViewById(R.id.lockscreenDesc);
        assertTrue(lockscreen.getText().toString().startsWith("Disabled."));
        // A disabled component's text starts with "Disabled." and is drawn in #F36C60.
        assertEquals(Color.parseColor("#F36C60"), lockscreen.getCurrentTextColor());
        // Banners, now on, show their normal description.
        assertEquals(hub.getString(R.string.overview_desc_banner),
                ((TextView) hub.findViewById(R.id.bannerDesc)).getText().toString());
    }

    @Test
    public void privacyModeIsStoredAsSoonAsTicked() {
        SetupMainActivity hub = Hub.openPage(2);
        AlertDialog dialog = openDialog(hub, R.id.itemGeneralPrivateMode);
        tick(dialog, 0);
        assertEquals(1, prefs.getInt("attentive_private_mode", 0));
        // Cancel closes the dialog without undoing the stored tick, so reopening shows item 0
        // checked.
        dialog.cancel();

        dialog = openDialog(hub, R.id.itemGeneralPrivateMode);
        assertTrue(dialog.getListView().isItemChecked(0));
        tick(dialog, 0);
        // A second tick clears the value back to 0.
        assertEquals(0, prefs.getInt("attentive_private_mode", 1));
    }

    @Test
    public void behaviorOptionsAreStoredAndOnlyEmptyNotificationsRestartTheService() {
        SetupMainActivity hub = Hub.openPage(2);
        AlertDialog dialog = openDialog(hub, R.id.itemGeneralBehaivor);
        tick(dialog, 0);
        assertEquals(1, prefs.getInt("attentive_notificationsync_mode", 0));
        // Storing sync mode sends no serviceCloser.
        assertEquals(0, serviceClosers());
        tick(dialog, 1);
        assertEquals(1, prefs.getInt("attentive_notification_empty", 0));
        // Storing the empty notifications option sends exactly one.
        assertEquals(1, serviceClosers());
    }

    /** A platform dialog theme without the title divider that the dialogs collapse. */
    @Test
    public void dialogsOpenWhereTheThemeHasNoTitleDivider() {
        SetupMainActivity hub = Hub.openPage(2);
        hub.setTheme(android.R.style.Theme_Material_Light);
        for (int row : new int[]{R.id.itemGeneralPrivateMode, R.id.itemGeneralComponents, R.id.itemGeneralBehaivor}) {
            assertTrue(openDialog(hub, row).isShowing());
        }
    }

    @Test
    public void appsRowGrantsMoreAppsOnceAnUnlockIsBought() {
        SetupMainActivity hub = Hub.openPage(2);
        hub.findViewById(R.id.itemGeneralNotificationApps).performClick();
        // Unpaid, the apps activity gets access false; the read defaults to true, so a missing
        // extra would fail.
        assertFalse(shadowOf(hub).getNextStartedActivity().getBooleanExtra("access", true));

        // The hub sets billing up at its start and reads the purchases then.
        f.purchaseForTest("attentive_banner_unlock");
        // A fresh hub is opened so the purchase is read at its start.
        hub = Hub.openPage(2);
        hub.findViewById(R.id.itemGeneralNotificationApps).performClick();
        Intent apps = shadowOf(hub).getNextStartedActivity();
        assertEquals(SetupNotificationsAppsActivity.class.getName(), apps.getComponent().getClassName());
        // The banner unlock alone is enough to grant the apps row access.
        assertTrue(apps.getBooleanExtra("access", false));
    }

    @Test
    public void betaItemSaysItIsComing() {
        SetupMainActivity hub = Hub.openPage(2);
        hub.findViewById(R.id.itemGeneralBeta).performClick();
        // The beta row only shows this toast.
        assertEquals("Beta functions will be available soon to test!", ShadowToast.getTextOfLatestToast());
    }
}
