package com.jalnera;

import android.app.Activity;
import android.content.Context;

// SKELETON (issue 3 fills it): signatures only, so that the callers compile.
public class AccessHelper {
    public static boolean isEnabled(Context context) { return false; }
    public static void requestEnable(Context context) { }
    public static int getStatus(Context context) { return 0; }
    public static void promptSetup(Activity activity) { }
    public static void cancelNotification(Context context, String packageName) { }
}
