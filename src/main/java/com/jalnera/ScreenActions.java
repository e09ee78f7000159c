/*
 * Tracks screen off and on broadcasts, but only while the "attentive_services_attentive"
 * preference is 1, its default. Unless the top activity's class name contains InCall, each event
 * plays a sound through SoundPlayer (1 for off, 2 for on), updates the static screenOn flag and
 * stores the display state as 0 or 1.
 */
package com.jalnera;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

public class ScreenActions extends BroadcastReceiver {

	/**
	 * Static and starting true, so other code reads the last state seen in this process; a new
	 * process starts from true again.
	 */
	public static boolean screenOn = true;
	SharedPreferences prefs;
	int servicesEnabled;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs  = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		servicesEnabled = prefs.getInt("attentive_services_attentive", 1);

		if (servicesEnabled == 1) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
				// getRunningTasks(1) gives at most the front task, and on newer Android versions
				// only the caller's own tasks, so the InCall check can miss another app's screen.
				List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
				ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;

				if (componentInfo != null && componentInfo.getClassName().contains("InCall")) {
					// ignore while a call is shown
				} else {
					SoundPlayer.playSound(1, context, -1337);
					screenOn = false;
					AttentiveUtils.putIntPref("attentive_display_state", 0, context);
				}


			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
				ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;


				if (componentInfo != null && componentInfo.getClassName().contains("InCall")) {
					// ignore while a call is shown
				} else {
					SoundPlayer.playSound(2, context, -1337);
					screenOn = true;
					AttentiveUtils.putIntPref("attentive_display_state", 1, context);
				}
			}


		} 

	}
}
