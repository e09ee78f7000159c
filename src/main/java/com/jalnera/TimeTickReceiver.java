/*
 * Broadcast receiver that redraws the alternative lockscreen's clock through the activity's
 * updateClock. It passes the activity's own time and date views, with null as the third argument.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver {
    final LockscreenAlternativeActivity activity;

    TimeTickReceiver(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast received redraws the time and date; the intent's action is not checked.
        this.activity.updateClock(this.activity.timeText, this.activity.dateText, null);
    }
}
