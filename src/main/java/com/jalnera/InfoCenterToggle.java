package com.jalnera;

import android.content.Context;

// SKELETON (issue 3 fills it): signatures only, so that the callers compile.
public class InfoCenterToggle {
    public static boolean isNotificationAccessEnabled(Context context) { return false; }
    public static boolean isAccessibilityServiceEnabled(Context context) { return false; }
    public static boolean isLockscreenServiceEnabled(Context context) { return false; }
    public static boolean isStep1Complete(Context context) { return false; }
    public static boolean isStep2Complete(Context context) { return false; }
    public static boolean isStep3Complete(Context context) { return false; }
    public static boolean isBaseStepComplete(Context context) { return false; }
    public static boolean isEnabled(Context context) { return false; }
    public static void enable(Context context) { }
    public static void disable(Context context) { }
    public static void dismissNotification(Context context, String key) { }
    public static void clearNotificationsForPackage(Context context, String packageName) { }
    public static void removeInfoEntry(Context context, String packageName) { }
}
