/*
 * Turns a notification forwarded to the watchdog service into one of two on-screen forms. Each
 * broadcast reloads the preferences into the watchdog's fields and then filters it: the sending
 * app must be in the active list, the notification must not be ongoing and, if the user asked,
 * must not be empty. An added notification then opens a popup while the screen is on, unless
 * banner mode is set in portrait. If the screen is off, flashy notifications are on, sleep mode is
 * off and no InCall activity is on top, it opens the alternative lockscreen instead.
 */
package com.jalnera;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockscreenServiceWatchdogSCNnotificationReceiver extends BroadcastReceiver {
	
    final LockscreenServiceWatchdog watchdog;
    
    public LockscreenServiceWatchdogSCNnotificationReceiver(LockscreenServiceWatchdog watchdog) {
        super();
        this.watchdog = watchdog;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("com.jalnera.beta", "GetNotification");
    	// Reloaded on every broadcast into the watchdog's static prefs, which every read below
    	// goes through.
    	LockscreenServiceWatchdog.prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        // Any exception, such as a missing notificationUpdateType or notificationTextSC extra
        // making equals throw, ends the handling with nothing shown.
        try
        {
        	String notificationUpdateType = intent.getStringExtra("notificationUpdateType");
            String notificationPackageName = intent.getStringExtra("notificationPackageNameSC");
            // Icon resource id, 0 when the extra is absent.
            int notificationAppIcon = intent.getIntExtra("notificationAppIconSC", 0);
            Bitmap notificationAppIconLarge = intent.getParcelableExtra("notificationAppIconLargeSC");
            String notificationAppName = intent.getStringExtra("notificationAppNameSC");
            String incomeNotificationText = intent.getStringExtra("notificationTextSC");
            PendingIntent pendingIntentToOpen = intent.getParcelableExtra("notificationPendingToOpen");
            Boolean notificationOnGoing = intent.getBooleanExtra("notificationOnGoing", false);
        	
            // Only the value 0 lets the alternative lockscreen open further down.
            int sleepModeActive = AttentiveUtils.isSleepModeActive(watchdog.getBaseContext());
        	
        	String savedActiveApps = LockscreenServiceWatchdog.prefs.getString("attentiveActiveApps", "");
        
        	// Rebuilt on each broadcast from the comma-separated pref. For example, com.a,com.b
        	// gives two entries that are compared exactly, so a space after a comma stops a match.
        	watchdog.activeApps = new ArrayList<String>(Arrays.asList(savedActiveApps.split(",")));
        	
		       // Copied into watchdog fields with these defaults: popups off (0), flashy
		       // lockscreen on (1). attentiveEnabled is only logged here.
		       watchdog.popupNotificationsEnabled = LockscreenServiceWatchdog.prefs.getInt("attentive_services_popupnotifications", 0);
		       watchdog.flashyNotificationsEnabled = LockscreenServiceWatchdog.prefs.getInt("attentive_services_flashynotifications", 1);
		       LockscreenServiceWatchdog.attentiveEnabled = LockscreenServiceWatchdog.prefs.getInt("attentive_services_attentive", 1);
		       // With the value 1, the test further down skips popups in portrait.
		       int bannerModeActive = LockscreenServiceWatchdog.prefs.getInt("attentive_banner_mode", 0);
		       LockscreenServiceWatchdog.prefs.getInt("attentive_maps_plugin_service", 0);
		       int notificationEmpty = LockscreenServiceWatchdog.prefs.getInt("attentive_notification_empty", 0);
        	
        	WindowManager windowManager = (WindowManager)watchdog.getSystemService(Context.WINDOW_SERVICE);
        	Display display = windowManager.getDefaultDisplay();
        	Point size = new Point();
        	display.getSize(size);
        	boolean landscape = false;
        	// Landscape only when the width exceeds the height, so a square display counts as
        	// portrait. The size follows the current rotation.
        	if(size.x > size.y) landscape = true;
        	
            Log.w("com.jalnera.beta", "serviceFlashyNotifications: " + watchdog.flashyNotificationsEnabled);
            Log.w("com.jalnera.beta", "serviceAttentive: " + LockscreenServiceWatchdog.attentiveEnabled);
            Log.w("com.jalnera.beta", "servicePopupNotifications: " + watchdog.popupNotificationsEnabled);
            Log.w("com.jalnera.beta", "sleepModeActive: " + sleepModeActive);
            // A null package name matches no entry, since split never yields null, so such
            // broadcasts end here.
            if(watchdog.activeApps.contains(notificationPackageName))
            {
            	// Ongoing notifications never reach either route.
            	if(!notificationOnGoing)
            	{
        			// Empty notifications are skipped when the user asked for it
        			if((notificationEmpty != 1) || (!incomeNotificationText.equals("") && !incomeNotificationText.equals(" ")))
        			{
						// Reached when the empty filter is not 1, or when the text is neither
						// empty nor a single space; a text of two spaces still passes.
						PowerManager power = (PowerManager) watchdog.getSystemService(Context.POWER_SERVICE);
                   	    // For example, bannerModeActive 1 in portrait skips the popup, while the
                   	    // same setting in landscape allows it. The flashy route below ignores this
                   	    // test.
                   	    if(bannerModeActive != 1 || landscape)
                   	    {
                    	    // Popups need an added update and
                    	    // attentive_services_popupnotifications equal to 1, and they show only
                    	    // on a lit screen.
                    	    if(notificationUpdateType.equals("added") && watchdog.popupNotificationsEnabled == 1)
                    	    {
                    	    	if(power.isScreenOn())
                    	    	{
			                		Intent notificationIntent = new Intent(context, PopupActivity.class);
	                        		            
			                		Bundle notificationBundle = new Bundle();
	                        		    
			                		// Three keys are renamed in this bundle: the app name, text
			                		// and small icon travel as incomeNotificationAppName,
			                		// incomeNotificationText and incomeNotificationAppIcon. The
			                		// rest keep their incoming names.
			                		notificationBundle.putString("notificationPackageNameSC", notificationPackageName);
			                		notificationBundle.putString("incomeNotificationAppName", notificationAppName);
			                		notificationBundle.putString("incomeNotificationText", incomeNotificationText);
			                		notificationBundle.putParcelable("notificationAppIconLargeSC", notificationAppIconLarge);
			                		notificationBundle.putInt("incomeNotificationAppIcon", notificationAppIcon);
			                		notificationBundle.putParcelable("notificationPendingToOpen", pendingIntentToOpen);
			                		notificationBundle.putBoolean("notificationOnGoing", notificationOnGoing);
	                        		            
			                		notificationIntent.putExtras(notificationBundle);
	                        		            
			                		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                		context.startService(notificationIntent);
                    	    	}
                    	    }
                    	}	
                        // Its screen-off test is the reverse of the popup's, so one notification
                        // opens at most one of the two, unless the screen turns on or off between
                        // the two isScreenOn calls.
                        if(notificationUpdateType.equals("added") && sleepModeActive == 0 && watchdog.flashyNotificationsEnabled == 1)
                        {
	       	                if(!power.isScreenOn())
	       	                {
	       	                	// Only the topmost task is asked for.
	       	                	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	       	                	// The first in the list of RunningTasks is the foreground task.
	       	                	@SuppressWarnings("deprecation")
								List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

	       	                	// An empty task list leaves topActivity null, which is treated as
	       	                	// no call in progress.
	       	                	ComponentName topActivity = taskList.isEmpty() ? null : taskList.get(0).topActivity;
	       	                	
	       	                	// A top activity whose class name contains InCall holds the
	       	                	// lockscreen back.
	       	                	if(topActivity == null || !topActivity.getClassName().contains("InCall"))
	       	                	{
	       	                		Intent notificationIntent = new Intent(context, LockscreenAlternativeActivity.class);
	            	                		            
                			        Bundle notificationBundle = new Bundle();
                			        
                			        // Same seven extras, under the same keys, as the popup bundle
                			        // above.
                			        notificationBundle.putString("notificationPackageNameSC", notificationPackageName);
                			        notificationBundle.putString("incomeNotificationAppName", notificationAppName);
                			        notificationBundle.putString("incomeNotificationText", incomeNotificationText);
                			        notificationBundle.putParcelable("notificationAppIconLargeSC", notificationAppIconLarge);
                			        notificationBundle.putInt("incomeNotificationAppIcon", notificationAppIcon);
                			        notificationBundle.putParcelable("notificationPendingToOpen", pendingIntentToOpen);
                			        notificationBundle.putBoolean("notificationOnGoing", notificationOnGoing);
                			        
                			        notificationIntent.putExtras(notificationBundle);
                			                
                			        // Starting an activity from a receiver's context needs
                			        // FLAG_ACTIVITY_NEW_TASK.
                			        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                			        context.startActivity(notificationIntent); 	
	       	                	}
	       	                }
                        }
        			}
            	}             			
            }
        }
        catch(Exception e)
        {
        	
        }
    }
}
