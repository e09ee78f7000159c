/*
 * Counts the setup steps still undone: three service toggles, device admin and a stored app
 * selection. Each unmet check adds one, so the result runs from 0 to 5.
 */
package com.jalnera;

import android.content.Context;
import android.content.SharedPreferences;

public class AttentivePrefs {
    static SharedPreferences prefs;

    public static void initPrefs(Context c) {
        System.gc();

        prefs = c.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
    }

    public static int countPendingSetupSteps(Context c) {
        initPrefs(c);
        int pendingCount = 0;
        if (!InfoCenterToggle.isNotificationAccessEnabled(c)) {
            pendingCount++;
        }
        if (!InfoCenterToggle.isAccessibilityServiceEnabled(c)) {
            pendingCount++;
        }
        if (!InfoCenterToggle.isLockscreenServiceEnabled(c)) {
            pendingCount++;
        }
        if (!AttentiveUtils.isAdminActive(c)) {
            pendingCount++;
        }
        int firstAppSelection = prefs.getInt("attentiveFirstAppSelection", 0);
        String activeApps = prefs.getString("attentiveActiveApps", "");
        // Missing keys fall back to 0 and the empty string, so an app that never stored a
        // selection counts this step as pending.
        if (firstAppSelection == 0 || activeApps.equals("")) {
            pendingCount++;
        }
        return pendingCount;
    }
}
