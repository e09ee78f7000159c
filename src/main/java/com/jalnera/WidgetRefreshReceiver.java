/*
 * Broadcast receiver that, for any intent it receives, runs widget configuration again with the
 * request code, widget id and component stored in the activity's pending fields. The intent's
 * contents are not read.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WidgetRefreshReceiver extends BroadcastReceiver {
    final SetupLockscreenWidgetActivity activity;

    WidgetRefreshReceiver(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.configureWidget(this.activity.pendingRequestCode, this.activity.pendingWidgetId, this.activity.pendingComponent);
    }
}
