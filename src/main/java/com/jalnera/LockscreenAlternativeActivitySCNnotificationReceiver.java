/*
 * Receiver for the companion's notificationUpdateSC broadcasts on LockscreenAlternativeActivity:
 * non-ongoing additions pass filters before addAppNotification, and non-ongoing removals go
 * through the activity's selection. Any exception, such as a missing update type, drops the
 * broadcast silently.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

public class LockscreenAlternativeActivitySCNnotificationReceiver extends BroadcastReceiver {
	
	
	final LockscreenAlternativeActivity activity;
	
	public LockscreenAlternativeActivitySCNnotificationReceiver(LockscreenAlternativeActivity activity) {
		this.activity=activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		try {
		String notificationType = intent.getStringExtra("notificationUpdateType");
		String packageName = intent.getStringExtra("notificationPackageNameSC");
		int incomeNotificationAppIcon = intent.getIntExtra("notificationAppIconSC", 0);
		Bitmap incomeNotificationIconLarge = (Bitmap) intent.getParcelableExtra("notificationAppIconLargeSC");
		String notificationAppNameSC = intent.getStringExtra("notificationAppNameSC");
		String notificationTextSC = intent.getStringExtra("notificationTextSC");
		int notificationIDSC = intent.getIntExtra("notificationIDSC", 0); // Not used
		PendingIntent intentToFire = (PendingIntent) intent.getParcelableExtra("notificationPendingToOpen");
		Boolean ongoingNotification = intent.getBooleanExtra("notificationOnGoing", false);
		Log.w("com.jalnera.beta","newnotification ongoing:"+ongoingNotification);
		// Read from prefs on every broadcast, so a changed empty-text setting applies to the next
		// update.
		int emptyMode = activity.prefs.getInt("attentive_notification_empty", 0);
		if (notificationType.equals("added") && ongoingNotification == false) {
			// Mode 1 drops a text that is empty or a single space; only packages in activeAppList
			// are added.
			if (emptyMode != 1 || (!notificationTextSC.equals("") && !notificationTextSC.equals(" "))) {
			    if (activity.activeAppList.contains(packageName)) {
			    	activity.addAppNotification(packageName, incomeNotificationIconLarge, notificationAppNameSC, incomeNotificationAppIcon, notificationTextSC, ongoingNotification, intentToFire);
			    }
			}
		} else if (notificationType.equals("removed") && ongoingNotification == false) {
			// Keys are the package plus 0, so only that entry matches; removal also needs sync
			// mode 1 and syncBusy 0, otherwise it is skipped.
			if (activity.notificationKeys.contains(packageName+"0") && activity.prefs.getInt("attentive_notificationsync_mode", 0) == 1 && activity.syncBusy==0) {
				// The found index is written into selectedIndex right before
				// removeSelectedNotification, replacing any current selection.
				activity.selectedIndex = activity.notificationKeys.indexOf(packageName+"0");
				activity.removeSelectedNotification();
			}
		}
		} catch (Exception err) { }
	}
}
