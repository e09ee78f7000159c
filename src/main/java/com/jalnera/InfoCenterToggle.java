/*
 * Static helpers that check and drive the InfoCenter setup: checks read Android's secure settings,
 * the package manager or the running services, and the mutators open a system settings screen or
 * broadcast to this app. isSourceListed is the shared parser behind two checks, and the step and
 * isEnabled methods alias those checks. Nothing is cached, so each call reads the current system
 * state.
 */
package com.jalnera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The InfoCenter's setup steps. Notifications reach the app as "notificationUpdateSC" broadcasts
 * from the companion package com.notify.sc, which reads them through Android's notification access
 * (or an accessibility service); these checks read Android's settings for that package.
 * Step 1 is notification access, step 2 accessibility, step 3 the lockscreen service (the
 * watchdog that receives the broadcasts); the base step is the companion being installed.
 */
public class InfoCenterToggle {

    /**
     * Every check keys on this one package, both in the settings lists and in the
     * installed-package lookup.
     */
    static final String SOURCE_PACKAGE = "com.notify.sc";

    /**
     * True when a component of the companion is in the given colon-separated list of
     * Settings.Secure.
     */
    static boolean isSourceListed(Context context, String setting) {
        // The setting holds flattened component names, package/class, joined by colons; when it
        // was never written it reads as null, meaning nothing is enabled.
        String flat = Settings.Secure.getString(context.getContentResolver(), setting);
        if (flat == null) {
            return false;
        }
        for (String entry : flat.split(":")) {
            // An entry that fails to parse, such as the empty string left by a trailing colon,
            // gives null and is skipped.
            ComponentName component = ComponentName.unflattenFromString(entry);
            if (component != null && component.getPackageName().equals(SOURCE_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return isSourceListed(context, "enabled_notification_listeners");
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        // The global switch is read first; only when it is 1 is the service list parsed, so a
        // listed service with accessibility off still reads false.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
                && isSourceListed(context, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    public static boolean isLockscreenServiceEnabled(Context context) {
        return AttentiveUtils.isServiceRunning(LockscreenServiceWatchdog.class, context);
    }

    public static boolean isStep1Complete(Context context) {
        return isNotificationAccessEnabled(context);
    }

    public static boolean isStep2Complete(Context context) {
        return isAccessibilityServiceEnabled(context);
    }

    public static boolean isStep3Complete(Context context) {
        return isLockscreenServiceEnabled(context);
    }

    public static boolean isBaseStepComplete(Context context) {
        try {
            // Only existence matters; a missing package is reported by the exception, not by a
            // null result.
            context.getPackageManager().getPackageInfo(SOURCE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isEnabled(Context context) {
        return isNotificationAccessEnabled(context);
    }

    /**
     * Only the user can switch notification access, on Android's settings screen, which both
     * enable and disable open.
     */
    public static void enable(Context context) {
        Intent settings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK lets the settings screen start from a context that is not an activity, such as
        // a service.
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settings);
    }

    public static void disable(Context context) {
        enable(context);
    }

    /**
     * Only a notification listener can dismiss another app's notification, and this app has none:
     * the system notification stays. The removal goes to the app's own notification screens, as
     * the "removed" update the companion sends, so the lockscreen, the flashy screen and the info
     * list drop that package's entry alike (they do so only in sync mode 1).
     */
    public static void dismissNotification(Context context, String packageName) {
        // setPackage limits delivery to this app's receivers, so the synthetic update never
        // reaches the companion or other apps.
        Intent removed = new Intent("notificationUpdateSC").setPackage(context.getPackageName());
        removed.putExtra("notificationUpdateType", "removed");
        // No notification id is sent, so receivers can match the removal only by package name.
        removed.putExtra("notificationPackageNameSC", packageName);
        context.sendBroadcast(removed);
    }

    public static void clearNotificationsForPackage(Context context, String packageName) {
        dismissNotification(context, packageName);
    }

    public static void removeInfoEntry(Context context, String packageName) {
        dismissNotification(context, packageName);
    }
}
