/*
 * A tap on shortcut slot 3 either starts choosing an app for the slot or launches the stored one.
 * The marker "-1337" means no app is assigned: a toast is shown and setShortcutTarget(3) is
 * called. Otherwise a launch intent is built for the stored package and passed to handleUnlock,
 * which unlocks with it.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.Toast;

class AppSlot3ClickListener implements View.OnClickListener {
    final LockscreenActivityNew activity;

    AppSlot3ClickListener(LockscreenActivityNew lan) {
        this.activity = lan;
    }

    @Override
    public void onClick(View v) {
        // "-1337" marks an empty slot. The slot number 3 is recorded through setShortcutTarget
        // before returning, and nothing is launched.
        if (this.activity.shortcutApp3.equals("-1337")) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.lockscreen_loading_apps_desc), Toast.LENGTH_LONG).show();
            this.activity.setShortcutTarget(3);
            return;
        }
        try {
            // In secureMode 1 the shortcuts are hidden before the unlock starts.
            if (this.activity.secureMode == 1) {
                this.activity.hideShortcuts();
            }
            Intent intent;
            if (this.activity.shortcutApp3.equals("com.android.phone")) {
                intent = new Intent("android.intent.action.VIEW", CallLog.Calls.CONTENT_URI);
            } else {
                intent = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.shortcutApp3);
            }
            // getLaunchIntentForPackage returns null for a package without a launcher activity.
            // handleUnlock then receives null, the same value the drag listener passes for a plain
            // unlock.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Any exception from building the intent or from handleUnlock is dropped, so a failed
            // launch leaves the screen as it was.
            this.activity.handleUnlock(intent, null);
        } catch (Exception e) {
        }
    }
}
