/*
 * Checks what the launcher entry ActivityHelper does on start: a fresh install gets the intro, a
 * later launch the hub plus the watchdog service, a conflicting installed package a blocking
 * dialog, and wiped preferences are restored at launch and on boot. launch builds ActivityHelper
 * with the package's launch intent, so every test starts the way a home-screen tap would, and the
 * last test carries on from the intro into the hub.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    Application app = RuntimeEnvironment.getApplication();

    Activity launch() {
        // The launch intent is only passed along; the activity built is always ActivityHelper.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.jalnera");
        return Robolectric.buildActivity(ActivityHelper.class, launcher).setup().get();
    }

    @Test
    public void freshInstallLaunchShowsTheIntro() {
        Activity helper = launch();
        Intent next = shadowOf(helper).getNextStartedActivity();
        assertEquals(FirstStartActivity.class.getName(), next.getComponent().getClassName());
        // A fresh launch also writes attentiveIsLocked as 0; the default -1 shows the key was
        // written.
        assertEquals(0, app.getSharedPreferences("attentivePrefsF", 0).getInt("attentiveIsLocked", -1));
    }

    @Test
    public void laterLaunchOpensTheHubAndStartsTheWatchdog() {
        // A 0 here marks the intro as done, so launch goes to the hub instead.
        app.getSharedPreferences("attentivePrefsF", 0).edit().putInt("attentive_show_tut", 0).commit();
        Activity helper = launch();
        assertEquals(SetupMainActivity.class.getName(),
                shadowOf(helper).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LockscreenServiceWatchdog.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(helper.isFinishing());
    }

    @Test
    public void lostSettingsComeBackFromTheCopyAtLaunchAndAtBoot() {
        // Settings saved through AttentiveUtils after a first launch survive a wipe of
        // attentivePrefsF: the next launch restores them, so the hub opens instead of the intro
        // and the PIN is back.
        launch();
        AttentiveUtils.putIntPref("attentive_show_tut", 0, app);
        AttentiveUtils.putStringPref("attentive_secmode_pin", "1234", app);
        app.getSharedPreferences("attentivePrefsF", 0).edit().clear().commit();
        Activity helper = launch();
        assertEquals(SetupMainActivity.class.getName(),
                shadowOf(helper).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1234", app.getSharedPreferences("attentivePrefsF", 0).getString("attentive_secmode_pin", ""));

        shadowOf(app).clearStartedServices();
        app.getSharedPreferences("attentivePrefsF", 0).edit().clear().commit();
        // Wiped again, the settings must now come back through the boot broadcast with a home
        // screen reported in front; once the looper idles, the boot handling ends by starting the
        // watchdog.
        NotificationSource.inFront(new ComponentName("com.android.launcher", "com.android.launcher.Home"));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockscreenServiceWatchdog.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void legacyAppInstalledBlocksTheStart() {
        Intent legacyLauncher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.knock.knock.plus");
        ResolveInfo legacy = new ResolveInfo();
        legacy.activityInfo = new ActivityInfo();
        legacy.activityInfo.packageName = "com.knock.knock.plus";
        legacy.activityInfo.name = "com.knock.knock.plus.Main";
        // Resolving a launcher activity for the conflicting package makes it appear installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(legacyLauncher, legacy);

        Activity helper = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains("not compatible"));
        // Nothing starts while the dialog is up; confirming it finishes the helper.
        assertNull(shadowOf(helper).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isFinishing());
    }

    @Test
    public void introStartTourOpensTheHub() {
        Activity helper = launch();
        Activity intro = Robolectric.buildActivity(FirstStartActivity.class,
                shadowOf(helper).getNextStartedActivity()).setup().get();
        // The intro closes a running watchdog.
        assertEquals("serviceCloser", shadowOf(app).getBroadcastIntents().get(0).getAction());

        intro.findViewById(R.id.startTour).performClick();
        // Start tour opens the hub after a delay, so the looper is advanced 600 ms before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SetupMainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
