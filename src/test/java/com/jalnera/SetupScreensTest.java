/*
 * Covers the app picker with its access warning and start dialog, the unlock log and the sleep
 * schedule screen, each built directly with Robolectric or reached through the hub. Before every
 * test four packages are installed so the picker has rows, and AsyncTask work is forced inline so
 * screen setup leaves none of it pending. Screens write to attentivePrefsF, read back through
 * prefs, and log changes are checked in a freshly opened log after idling the main looper.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The app picker (job 6) and its access warning, the unlock log (job 10) and the sleep schedule (job 28). */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);

    /**
     * The two-app limit asserted below holds under this rule unless a test calls purchaseForTest
     * first.
     */
    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    @Before
    public void installChatApps() {
        // Three apps to pick plus the companion package the access warning looks for; each label
        // is set to its package name, so the row text matches pkg whichever of the two the
        // packagename view shows.
        for (String pkg : new String[]{"com.whatsapp", "org.telegram.messenger", "com.viber.voip", "com.notify.sc"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Runs AsyncTask bodies on the calling thread, so anything a screen loads that way is done
        // before the next line rather than waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the picker from the hub's general page, its notification-apps row, and taps the three apps. */
    String pickThreeApps() {
        SetupNotificationsAppsActivity activity = Hub.openFromRow(2, R.id.itemGeneralNotificationApps,
                SetupNotificationsAppsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.srListView);
        // A ListView has no child views until laid out; populateItems turns the adapter's items
        // into children so getChildAt can reach them.
        shadowOf(list).populateItems();
        for (String pkg : new String[]{"com.whatsapp", "org.telegram.messenger", "com.viber.voip"}) {
            // Rows are found by package name rather than index, since order is up to the adapter;
            // a row without a packagename view is skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.packagename);
                if (name != null && name.getText().toString().equals(pkg)) {
                    list.getChildAt(i).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("attentiveFirstAppSelection", 0));
        // Saved comma-joined with a trailing comma, as in a,b, for two picks.
        return prefs.getString("attentiveActiveApps", "");
    }

    @Test
    public void withoutPurchaseOnlyTwoAppsArePicked() {
        // The third tap is refused: with nothing bought the picker keeps two apps and explains by
        // toast.
        assertEquals("com.whatsapp,org.telegram.messenger,", pickThreeApps());
        assertEquals("Limit reached, to select more apps unlock at least one component!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anyPurchaseLiftsTheAppLimit() {
        // Any single item lifts the limit, not only an unlock of everything.
        f.purchaseForTest("attentive_banner_unlock");
        assertEquals("com.whatsapp,org.telegram.messenger,com.viber.voip,", pickThreeApps());
    }

    @Test
    public void accessWarningOpensTheCompanion() {
        // With the companion registered through NotificationSource, the warning shows and its
        // button starts the companion's Main activity.
        NotificationSource.install("com.notify.sc");
        SetupNotificationsAppsActivity activity =
                Robolectric.buildActivity(SetupNotificationsAppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notificationAccessWarning).getVisibility());
        activity.findViewById(R.id.settingsOpenNotificationAccess).performClick();
        assertEquals("com.notify.sc.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheCompanionTheStartDialogSaysItIsNeeded() {
        // Without the companion package the start dialog shows the missing-companion text.
        shadowOf(app.getPackageManager()).deletePackage("com.notify.sc");
        Robolectric.buildActivity(SetupNotificationsAppsActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.access_dialog_missing), shadowOf(prompt).getMessage().toString());
    }

    /** Back or a rotation ends these screens, not the app's process. */
    @Test
    public void leavingTheAppPickerOrTheUnlockLogClosesOnlyThatScreen() {
        Robolectric.buildActivity(SetupNotificationsAppsActivity.class).setup().destroy();
        Robolectric.buildActivity(SetupNotificationsSecLogActivity.class).setup().destroy();
        // ShadowProcess records kills by pid; destroying both screens must not kill this one.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    String logEntry(ListView log, int row) {
        // Each adapter item is a map, and the entry's kind is stored under the key types.
        return (String) ((Map) log.getAdapter().getItem(row)).get("types");
    }

    /** Opens the unlock log once all pending saves are delivered. */
    ListView reopenedLog() {
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SetupNotificationsSecLogActivity.class).setup().get()
                .findViewById(R.id.srListView);
    }

    @Test
    public void unlockLogListsClearsAndTogglesLogging() {
        // One failed PIN attempt recorded before the screen opens gives the top row.
        AttentiveUtils.recordPinAttempt(11, app);
        SetupNotificationsSecLogActivity activity =
                Robolectric.buildActivity(SetupNotificationsSecLogActivity.class).setup().get();
        ListView log = activity.findViewById(R.id.srListView);
        CheckBox logging = activity.findViewById(R.id.checkBoxSecLog);
        assertEquals("Lockscreen Unlock Error (Pin)", logEntry(log, 0));
        // Logging starts out enabled.
        assertTrue(logging.isChecked());

        // Clear is reached through the options menu; afterwards the log is not empty but holds a
        // single entry recording the clear.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        ListView cleared = reopenedLog();
        assertEquals(1, cleared.getAdapter().getCount());
        assertEquals("Security Log Cleared", logEntry(cleared, 0));

        // Each tap flips the checkbox and attentive_seclog_status, and the change is itself logged
        // as the newest entry at row 0.
        activity.findViewById(R.id.itemSecLogActive).performClick();
        assertFalse(logging.isChecked());
        assertEquals(0, prefs.getInt("attentive_seclog_status", 1));
        assertEquals("Security Log Disabled", logEntry(reopenedLog(), 0));
        activity.findViewById(R.id.itemSecLogActive).performClick();
        assertEquals("Security Log Enabled", logEntry(reopenedLog(), 0));
    }

    @Test
    public void sleepScheduleIsSwitchedOnMutedAndTimed() {
        SetupNotificationsSleepmodeActivity activity =
                Robolectric.buildActivity(SetupNotificationsSleepmodeActivity.class).setup().get();
        CheckBox mute = activity.findViewById(R.id.checkBoxMuteSoundscheme);
        // While the schedule is off, mute is refused: the box stays clear and 0 is stored.
        activity.findViewById(R.id.itemMuteSoundscheme).performClick();
        assertFalse(mute.isChecked());
        assertEquals(0, prefs.getInt("attentive_sleepmode_soundschememute", 0));

        // After the schedule is switched on, mute takes effect, both keys become 1, and the first
        // recorded broadcast is serviceCloser.
        activity.findViewById(R.id.itemSleepmodeActive).performClick();
        activity.findViewById(R.id.itemMuteSoundscheme).performClick();
        assertTrue(mute.isChecked());
        assertEquals(1, prefs.getInt("attentive_sleepmode_active", 0));
        assertEquals(1, prefs.getInt("attentive_sleepmode_soundschememute", 0));
        assertEquals("serviceCloser", shadowOf(app).getBroadcastIntents().get(0).getAction());

        activity.findViewById(R.id.changeStartTime).performClick();
        // The looper is idled before the picker is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Stored in 24-hour form as 23:15 but shown as 11:15, with PM in its own view.
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("23:15", prefs.getString("attentive_sleep_start", ""));
        assertEquals("11:15", ((TextView) activity.findViewById(R.id.textViewStartTime)).getText().toString());
        assertEquals("PM", ((TextView) activity.findViewById(R.id.textViewStartTimePMAM)).getText().toString());

        // Reset writes 22:00 and 06:00 and clears both flags; the start time is redrawn in 12-hour
        // form as 10:00.
        activity.findViewById(R.id.sleepmodeReset).performClick();
        assertEquals("22:00", prefs.getString("attentive_sleep_start", ""));
        assertEquals("06:00", prefs.getString("attentive_sleep_end", ""));
        assertEquals(0, prefs.getInt("attentive_sleepmode_active", 1));
        assertEquals(0, prefs.getInt("attentive_sleepmode_soundschememute", 1));
        assertEquals("10:00", ((TextView) activity.findViewById(R.id.textViewStartTime)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxSleepmode)).isChecked());

        // Earlier broadcasts and service starts are cleared so only what Apply sends is seen:
        // serviceCloser, then a start of the watchdog.
        shadowOf(app).clearBroadcastIntents();
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.sleepmodeApply).performClick();
        assertEquals("serviceCloser", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(LockscreenServiceWatchdog.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theTimePickerOutlivesARotation() {
        ActivityController<SetupNotificationsSleepmodeActivity> controller =
                Robolectric.buildActivity(SetupNotificationsSleepmodeActivity.class).setup();
        controller.get().findViewById(R.id.changeStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the picker found afterwards must still
        // write the preference and update the new instance's start time view.
        controller.recreate();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("23:15", prefs.getString("attentive_sleep_start", ""));
        assertEquals("11:15", ((TextView) controller.get().findViewById(R.id.textViewStartTime)).getText().toString());
    }
}
