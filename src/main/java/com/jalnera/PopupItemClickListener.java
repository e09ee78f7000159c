/*
 * Handles a tap on one entry of PopupActivity. The entry's layout is dismissed first. The app is
 * then opened through the supplied PendingIntent or, when there is none, through a launch intent.
 * Finally the entry is removed by its index.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.LinearLayout;

class PopupItemClickListener implements View.OnClickListener {

    private final PendingIntent pendingIntent;
    private final String packageName;
    final PopupActivity activity;
    private final LinearLayout layout;

    PopupItemClickListener(final PopupActivity activity, final String packageName, final LinearLayout layout,
                           final PendingIntent pendingIntent) {
        this.activity = activity;
        this.packageName = packageName;
        this.layout = layout;
        this.pendingIntent = pendingIntent;
    }

    public void onClick(final View v) {
        // The index is taken before dismissPopup runs, so removePopup gets the position
        // packageName had when tapped. It is -1 if the package is not in shownPackages.
        final int index = activity.shownPackages.indexOf(packageName);
        activity.dismissPopup(layout);

        if (pendingIntent != null) {
            AttentiveUtils.sendPendingIntent(pendingIntent);
        } else {
            try {
                Intent launchIntent;
                if (packageName.equals("com.android.phone")) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);        // open call log
                } else {
                    launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);    // open app
                }
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(launchIntent);
            } catch (final Exception e) {
            }
        }

        activity.removePopup(index);
    }

}
