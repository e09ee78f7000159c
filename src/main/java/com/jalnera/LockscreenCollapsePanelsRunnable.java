package com.jalnera;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class LockscreenCollapsePanelsRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenCollapsePanelsRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    // Collapses the status bar through the hidden StatusBarManager API and repeats until stopped
    public void run() {
        Method collapseStatusBar = null;
        // The status bar service is looked up by its name string.
        Object statusBarService = activity.getSystemService("statusbar");
        Class statusBarManager = null;
        try {
            statusBarManager = Class.forName("android.app.StatusBarManager");
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
            return;
        }
        try {
            // Above API 16 the method is collapsePanels; older versions name it collapse.
            if (Build.VERSION.SDK_INT > 16) {
                collapseStatusBar = statusBarManager.getMethod("collapsePanels");
            } else {
                collapseStatusBar = statusBarManager.getMethod("collapse");
            }
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
            return;
        }
        collapseStatusBar.setAccessible(false);
        try {
            collapseStatusBar.invoke(statusBarService);
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        }
        // Reposts itself every 100 ms, so the panels stay collapsed until the keyguard is handled
        // or the activity pauses. Either flag stops the loop, as does a failed lookup above.
        if (!activity.keyguardHandled && !activity.paused) {
            this.activity.delayHandler.postDelayed(this, 100);
        }
    }
}
