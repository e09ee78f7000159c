/*
 * Shows a custom lock screen in response to system broadcasts, reading settings from the private
 * "attentivePrefsF" preferences. On screen-off, when services are enabled and the top activity is
 * neither the alternative lockscreen nor an in-call screen, it starts HomeButtonHelper if needed,
 * clears lockscreenAllowed and launches LockscreenActivityNew. On boot, it restores a backup into
 * empty preferences, then may start the watchdog and the lock screen.
 */
package com.jalnera;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

public class LockscreenService extends BroadcastReceiver {
  int servicesEnabled;
  
  SharedPreferences prefs;
  Context context;
	  
  /**
   * Static flag visible to other classes; this receiver only ever sets it to false, just before
   * launching the lock screen.
   */
  public static boolean lockscreenAllowed = true;
  
  public void onReceive(Context context, Intent intent) {
	  this.context = context;
	  prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
	  servicesEnabled = prefs.getInt("attentive_services_attentive", 1);
	    int showTutorial = prefs.getInt("attentive_show_tut", 1);
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1); 
	    // If no task is reported, componentInfo stays null, and both later checks treat null as
	    // "show the lock screen".
	    ComponentName componentInfo = runningTaskInfo.isEmpty() ? null : runningTaskInfo.get(0).topActivity;
	    Log.w("com.jalnera.beta", "Action: " + intent.getAction());
	    Log.w("com.jalnera.beta", "showTutorial: " + showTutorial);
	    Log.w("com.jalnera.beta", "Service Att: " + servicesEnabled);
	    Log.w("com.jalnera.beta", "Top: " + componentInfo);
  // This brace-less if guards only the screen-off block; the boot handling below runs whatever
  // activity is on top.
  if (componentInfo == null || !componentInfo.getClassName().contains("LockscreenAlternativeActivity"))
      if (intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_OFF") && servicesEnabled == 1) {
   	 if (componentInfo == null || !componentInfo.getClassName().contains("InCall"))      
        {
     	   Log.w("com.jalnera.beta", "Show: Lockscreen");
     	   if (!AttentiveUtils.isServiceRunning(HomeButtonHelper.class, context))
     	   {
     		   Intent i = new Intent(context, HomeButtonHelper.class);
     		   context.startService(i);
     	   }
            lockscreenAllowed = false;
            try {
            Intent mainIntent = new Intent(context, LockscreenActivityNew.class);
            // NEW_TASK is needed because a receiver's context is not an activity.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            } catch (Exception e) {
         	   Log.w("com.jalnera.beta", "Error - Show: Lockscreen");            	
            }
         }
      }

  if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
	  // check if prefs are empty
	    try {
	    // An empty preference map prints as "{}", so the backup is restored only then; any
	    // exception is swallowed so boot handling continues.
	    if (!prefs.getAll().toString().equals("{}"))
	    {
	    } else {
	    	if (AttentiveUtils.restorePrefsBackup(context))
	    	{
	    		Log.w("com.jalnera.beta", "Restore Settings");    		
	    	}
	    }} catch (Exception ex) {}
	    // Reloaded so that values written by the restore are seen.
	    prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
	    int showTutorial2 = prefs.getInt("attentive_show_tut", 1);    
	    // attentive_show_tut defaults to 1, so without a stored 0 nothing more happens at boot.
	    if (showTutorial2 == 0)
	    {
	        AttentiveUtils.ensureWatchdogRunning(context);
		    servicesEnabled = prefs.getInt("attentive_services_attentive", 1);

		    // only start the lockscreen when the security mode is set
		    int secMode = prefs.getInt("attentive_secmode", 0);
		    // secMode defaults to 0, so the lock screen opens at boot only when both values are
		    // explicitly 1.
		    if (servicesEnabled == 1 && secMode == 1)
		    {
	            Intent lockscreenIntent = new Intent(context, LockscreenActivityNew.class);
	            lockscreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            try {
	            	context.startActivity(lockscreenIntent);
	            } catch (Exception ex) {}
		    }
	    }	    
  }
  }
}
