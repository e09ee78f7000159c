/*
 * Robolectric tests of how setup progress is measured from system state. That state is the
 * installed packages, the notification listeners and accessibility services enabled in
 * Settings.Secure, and the running services ActivityManager reports. The first test moves that
 * state forward one step at a time. After each change it checks AccessHelper.getStatus, the
 * InfoCenterToggle step checks and AttentivePrefs.countPendingSetupSteps. The second test checks
 * the broadcast sent when a notification is dismissed.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InfoCenterToggleTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The companion is identified by the package name "com.notify.sc", set on both the PackageInfo
     * and its ApplicationInfo.
     */
    void installCompanion() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.notify.sc";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.notify.sc";
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    void grantNotificationAccess(String listeners) {
        // The setting holds package/class component names joined by ':', as Android stores them.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", listeners);
    }

    @Test
    public void setupStepsFollowTheCompanionsAccessAndTheWatchdog() {
        // Another app's listener alone changes nothing: status 0, five steps pending, base step
        // not done.
        grantNotificationAccess("com.other.app/com.other.app.Listener");
        assertEquals(5, AttentivePrefs.countPendingSetupSteps(context));
        assertEquals(0, AccessHelper.getStatus(context));
        assertFalse(InfoCenterToggle.isBaseStepComplete(context));

        installCompanion();
        assertEquals(1, AccessHelper.getStatus(context));
        assertTrue(InfoCenterToggle.isBaseStepComplete(context));

        // Adding the companion's listener raises the status from 1 to 2 and completes step 1,
        // leaving 4 steps pending.
        grantNotificationAccess("com.other.app/com.other.app.Listener:com.notify.sc/com.notify.sc.NotificationService");
        assertTrue(InfoCenterToggle.isStep1Complete(context));
        assertEquals(2, AccessHelper.getStatus(context));
        assertEquals(4, AttentivePrefs.countPendingSetupSteps(context));

        ActivityManager.RunningServiceInfo watchdog = new ActivityManager.RunningServiceInfo();
        // The watchdog counts as running once ActivityManager lists its component; that completes
        // step 3 and leaves 3 pending.
        watchdog.service = new ComponentName(context, LockscreenServiceWatchdog.class);
        Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(watchdog));
        assertTrue(InfoCenterToggle.isStep3Complete(context));
        assertEquals(3, AttentivePrefs.countPendingSetupSteps(context));

        // Accessibility counts only while accessibility itself is on.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.notify.sc/com.notify.sc.AccessService");
        assertFalse(InfoCenterToggle.isStep2Complete(context));
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // With the service listed and accessibility switched on, step 2 is done and the count
        // falls to 2.
        assertTrue(InfoCenterToggle.isStep2Complete(context));
        assertEquals(2, AttentivePrefs.countPendingSetupSteps(context));
    }

    @Test
    public void dismissingTellsTheAppsNotificationScreensThePackageIsRemoved() {
        AccessHelper.cancelNotification(context, "com.whatsapp");
        // Robolectric starts each test with a fresh application, so index 0 is the broadcast
        // cancelNotification just sent.
        Intent removed = Shadows.shadowOf((android.app.Application) context).getBroadcastIntents().get(0);
        assertEquals("notificationUpdateSC", removed.getAction());
        // The broadcast is limited to this app's own package and carries the type "removed" with
        // the dismissed package name.
        assertEquals(context.getPackageName(), removed.getPackage());
        assertEquals("removed", removed.getStringExtra("notificationUpdateType"));
        assertEquals("com.whatsapp", removed.getStringExtra("notificationPackageNameSC"));
    }
}
