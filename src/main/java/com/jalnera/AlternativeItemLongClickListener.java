/*
 * A long press on a notification opens the app behind it and normally closes the lockscreen. The
 * route is chosen in order: hand off by broadcast when services are enabled, send the stored
 * pending intent when there is one, or else launch the package directly.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;

class AlternativeItemLongClickListener implements View.OnLongClickListener {
    final LockscreenAlternativeActivity activity;
    private final int itemIndex;

    AlternativeItemLongClickListener(LockscreenAlternativeActivity activity, int index) {
        this.activity = activity;
        this.itemIndex = index;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent;
        // With servicesEnabled 1, the pending intent and package key travel in a "flashyTransfer"
        // broadcast, and whatever receives it does the starting.
        if (this.activity.servicesEnabled == 1) {
            intent = new Intent();
            intent.setAction("flashyTransfer");
            intent.putExtra("pendingIntentToStart", this.activity.notificationIntents.get(this.itemIndex));
            intent.putExtra("classToStart", LockscreenAlternativeActivity.removeLastChar((String) this.activity.notificationKeys.get(this.itemIndex)));
            this.activity.sendBroadcast(intent);
            this.activity.closeLockscreen();
        } else if (this.activity.notificationIntents.get(this.itemIndex) != null) {
            try {
                // If sending the pending intent throws, the exception is dropped and
                // closeLockscreen is skipped, so the lockscreen stays open.
                AttentiveUtils.sendPendingIntent(this.activity.notificationIntents.get(this.itemIndex));
                this.activity.closeLockscreen();
            } catch (Exception e) {
            }
        } else {
            // With no pending intent, com.android.phone maps to the call log and every other
            // package to its launch activity.
            if (LockscreenAlternativeActivity.removeLastChar((String) this.activity.notificationKeys.get(this.itemIndex)).equals("com.android.phone")) {
                intent = new Intent("android.intent.action.VIEW", CallLog.Calls.CONTENT_URI);
            } else {
                intent = this.activity.getPackageManager().getLaunchIntentForPackage(LockscreenAlternativeActivity.removeLastChar((String) this.activity.notificationKeys.get(this.itemIndex)));
            }
            // Same NEW_TASK and CLEAR_TOP flags as the slot shortcuts. A package without a launch
            // activity gives no intent: nothing starts, and the screen still closes.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            }
            this.activity.closeLockscreen();
        }
        // Returning false leaves the long press unconsumed, so the view's click listener can also
        // run when the finger lifts.
        return false;
    }
}
