/*
 * Refreshes the lockscreen's clocks on each broadcast it receives. updateClock is called once per
 * pair of views: the main clock and date, the shortcut panel's pair and the secondary panel's
 * pair, all read from the activity's own fields.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockscreenTimeTickReceiver extends BroadcastReceiver {

    final LockscreenActivity activity;

    LockscreenTimeTickReceiver(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes all three clock and date pairs. Only the main clock gets the alert text; the other
     * two pass null.
     */
    public void onReceive(Context context, Intent intent) {
        activity.updateClock(activity.clockText, activity.calendarText, activity.alertText);
        activity.updateClock(activity.shortcutTimeText, activity.shortcutDateText, null);
        activity.updateClock(activity.secondaryTimeText, activity.secondaryDateText, null);
    }
}
