/*
 * Runs a sticky foreground service that keeps one ongoing status notification, with id 13371, up
 * to date and owns the app's screen-on/off receiver. onCreate registers the receivers, binds the
 * service to itself and starts a refresh loop. onStartCommand builds the notification and makes
 * the service foreground. updateNotification reads the sleep state and three preference flags,
 * redraws the title and text when the sleep state changes or forceUpdate is 1, and schedules
 * itself again every 60 seconds. A "serviceCloser" broadcast or onDestroy tears everything down;
 * the static preferences and flags are overwritten on every read.
 */
package com.jalnera;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import java.util.ArrayList;

public class LockscreenServiceWatchdog extends Service {
	
	/**
	 * Static so that the static startScreenReceiver can set it and the instance teardown code can
	 * unregister it; only the most recently registered receiver is held.
	 */
	static BroadcastReceiver screenReceiver;
	static SharedPreferences prefs;
	/**
	 * Sleep state seen on the last check, seeded in onStartCommand, so that updateNotification
	 * redraws only when the state from AttentiveUtils differs.
	 */
	int lastSleepState = 0;
	/**
	 * When 1, updateNotification rebuilds and reposts the notification even if the sleep state has
	 * not changed.
	 */
	int forceUpdate = 0;
    int popupNotificationsEnabled, flashyNotificationsEnabled;
	ArrayList<String> activeApps = new ArrayList<String>();
	ArrayList<String> pendingApps = new ArrayList<String>();
	static int attentiveEnabled;
	/**
	 * Filled in by serviceConnection when the self-binding made in onCreate connects, and cleared
	 * to null on disconnect.
	 */
	Service service;
    /**
     * Created in onStartCommand and reused by updateNotification. Until it exists, any redraw in
     * updateNotification throws and the catch there swallows the exception.
     */
    NotificationCompat.Builder notificationBuilder;
	Handler handler;
	Runnable refreshTask;
	
	/**
	 * Loads the shared preferences into the static fields and registers a new LockscreenService
	 * instance for screen-on and screen-off broadcasts. Each call replaces screenReceiver, so an
	 * earlier instance can no longer be unregistered through this field.
	 */
	public static void startScreenReceiver(Context ctx)
	{
		prefs = ctx.getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
		attentiveEnabled = prefs.getInt("attentive_services_attentive", 1);
		
    	IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    	filter.addAction(Intent.ACTION_SCREEN_OFF);
    	screenReceiver = new LockscreenService();
    	ctx.registerReceiver(screenReceiver, filter);
    	Log.w("com.jalnera.beta", "ServicestartReg");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns a LocalBinder wrapping this instance; serviceConnection casts it back with the
		// same type parameter to get the service.
		return new LocalBinder<LockscreenServiceWatchdog>(this);
	}
	
	public void updateNotification()
	{
		// Drops any pending refresh so that only one 60-second timer is queued at a time. On the
		// first call handler is still null, and the exception is ignored.
		try{handler.removeCallbacks(refreshTask);}catch(Exception e){}
		try
		{
	        int sleepState = AttentiveUtils.isSleepModeActive(getBaseContext());
		    // Rebuilds only on a change in sleep state or a forced update. For example, with the
		    // previous state 0 and the current state 1, the title switches to the sleeping text.
		    // With 0 and 0 and forceUpdate at 0, nothing is posted.
		    if((lastSleepState != sleepState) || (forceUpdate == 1))
		    {
		    	Log.w("com.jalnera.beta", "Update notification " + sleepState);
		        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	            if(sleepState == 1)
	            {
	                notificationBuilder.setContentTitle(Html.fromHtml("Attentive // <font color='#879DC4'>" + getResources().getString(R.string.notification_sleeping) + "!</font>"));
	            }
	            if(sleepState == 0)
	            {
	                notificationBuilder.setContentTitle(Html.fromHtml("Attentive // <font color='#8BC487'>" + getResources().getString(R.string.notification_running) + "!</font>"));
	            }
	            
	            // Re-reads the flags on every redraw so that preference changes made elsewhere
	            // appear in the status text without restarting the service.
	            prefs = getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
	           	attentiveEnabled = prefs.getInt("attentive_services_attentive", 1);
 			    flashyNotificationsEnabled = prefs.getInt("attentive_services_flashynotifications", 1);
			   	popupNotificationsEnabled = prefs.getInt("attentive_services_popupnotifications", 0);
			   	
			   	// Picks the status text from the three flags: 1 means the feature is on. For
			   	// example, flashy=1, attentive=1, popup=0 gives the lockscreen and notifications
			   	// text joined by " & ". When all three are 0, no branch matches and the builder
			   	// keeps its earlier text.
			   	if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 0))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + "."));
			   	}	
			   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 0))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + "."));
			   	}
			   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 0))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + "."));
			   	}
			   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + ", "  + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
			   	}	
			   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 1))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
			   	}
			   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
			   	}
			   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
			   	}
			   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 1))
			   	{
			   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
			   	}
	            // Uses the same id that onStartCommand passes to startForeground, so the
	            // foreground notification is replaced in place instead of a second one being
	            // added.
	            notificationManager.notify(13371, notificationBuilder.build());
		    }
		    // Updated only when no exception occurred above. If the builder did not exist yet, the
		    // old state is kept and the next tick tries the redraw again.
		    lastSleepState = sleepState;
		}
		catch(Exception e)
		{
		  	
		}
		// The Handler is bound to the looper of the calling thread. NotificationRefreshTask holds
		// this service and is posted to run after 60000 ms, which keeps the periodic check going.
		handler = new Handler();
		refreshTask = new NotificationRefreshTask(this);
		handler.postDelayed(refreshTask, 60000);
	}
	
	LockscreenServiceWatchdogSCNnotificationReceiver notificationReceiver;
	
	/**
	 * Registers a new LockscreenServiceWatchdogSCNnotificationReceiver for "notificationUpdateSC"
	 * broadcasts only when flashy notifications, popup notifications or the maps plugin flag is 1.
	 * The attentive flag is read but does not affect the choice. If registration throws, the
	 * exception is swallowed and the field still refers to the unregistered receiver.
	 */
	public void registerNotificationReceiver()
	{
		prefs = getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
        attentiveEnabled = prefs.getInt("attentive_services_attentive", 1);
        int servicesMapsPluginAttentive = prefs.getInt("attentive_maps_plugin_service", 0);
        flashyNotificationsEnabled = prefs.getInt("attentive_services_flashynotifications", 1);
        popupNotificationsEnabled = prefs.getInt("attentive_services_popupnotifications", 0);
       	if((flashyNotificationsEnabled == 1) || (popupNotificationsEnabled == 1) || servicesMapsPluginAttentive == 1)
       	{
       		Log.w("com.jalnera.beta", "Change alternative notification service!");
        	notificationReceiver = new LockscreenServiceWatchdogSCNnotificationReceiver(this);
            IntentFilter intentFilter = new IntentFilter("notificationUpdateSC");
            try
            {
            	registerReceiver(notificationReceiver, intentFilter);
            }
            catch(Exception e)
            {
            	
            }   
       	}
	}
	/**
	 * Receives the binder from this service's own bindService call in onCreate and keeps the
	 * unwrapped service in the service field.
	 */
	ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            service = ((LocalBinder<LockscreenServiceWatchdog>) boundService).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };
    
	/**
	 * Handles the "serviceCloser" broadcast. It unregisters both receivers, ignoring failures such
	 * as a receiver that was never registered, then stops the service and removes the
	 * self-binding.
	 */
	BroadcastReceiver closerReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context ctx, Intent intent) {
	     	try
	     	{
	     		Log.w("com.jalnera.beta", "unregisterReceiver");
	     		unregisterReceiver(screenReceiver);
	     	}
	     	catch (Exception e) { }
	     	Log.w("com.jalnera.beta", "ServicestopReg");
	     	try
        	{
        		unregisterReceiver(notificationReceiver);
        	}
        	catch(Exception e)
        	{
        		
        	}
	     	stopService(new Intent(ctx, LockscreenServiceWatchdog.class));
	     	// A service that is both started and bound with BIND_AUTO_CREATE is destroyed only
	     	// when it is stopped and no bindings remain, so this unbind is needed after
	     	// stopService for onDestroy to run.
	     	unbindService(serviceConnection);
	    }
	 };
	 
    @Override
    public void onCreate () {
    	// Order matters: the receivers are registered before the first updateNotification call,
    	// which starts the 60-second refresh loop. At this point the notification builder does not
    	// exist yet.
    	startScreenReceiver(this);
    	// Binding to itself with BIND_AUTO_CREATE keeps the service alive while the binding lasts,
    	// independent of its started state.
    	bindService(new Intent(this, LockscreenServiceWatchdog.class), serviceConnection, Context.BIND_AUTO_CREATE);
        registerReceiver(closerReceiver, new IntentFilter("serviceCloser"));
        registerNotificationReceiver();
        updateNotification();
        Log.w("com.jalnera.beta", "RegServiceNew");
        super.onCreate();
    }
    
    @Override
    public void onDestroy () {
    	Log.w("com.jalnera.beta", "Serviceend");
    	// Each cleanup step is wrapped on its own because a handler or receiver may be null or may
    	// already have been unregistered by closerReceiver; one failure must not skip the
    	// remaining steps.
    	try{handler.removeCallbacks(refreshTask);}catch(Exception e){}
    	try{unregisterReceiver(screenReceiver);}catch(Exception e){}
    	try{unregisterReceiver(notificationReceiver);}catch(Exception e){}
    	try{unregisterReceiver(closerReceiver);}catch(Exception e){}
        super.onDestroy();
    }
    
    @Override
    public void onStart (Intent intent, int startid)
    {
    	super.onStart(intent, startid);
    }
    
    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
    	super.onStartCommand(intent, flags, startId);
        Log.w("com.jalnera.beta", "NewServiceStart");
        
    	Intent openAppIntent = new Intent(this, SetupMainActivity.class);
    	openAppIntent.setAction("openapp");
    	// Request code 0 is shared with the info-center intent. The two intents differ in action,
    	// so they still yield distinct PendingIntents, and FLAG_CANCEL_CURRENT replaces any
    	// earlier one for the same intent.
    	PendingIntent pIOpenApp = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    	
    	// A fresh builder on each start command means the actions added below are never
    	// duplicated. Ongoing with minimum priority and alert-once keeps the notification
    	// persistent and quiet.
    	notificationBuilder = new NotificationCompat.Builder(this)
	    .setSmallIcon(R.drawable.ic_launcher_bw)
	    .setContentIntent(pIOpenApp)
	    .setWhen(System.currentTimeMillis())
	    .setAutoCancel(false)
	    .setOngoing(true)
	    .setOnlyAlertOnce(true)
        .setPriority(NotificationCompat.PRIORITY_MIN);
		

         // Seeding the last sleep state here means the next updateNotification call redraws only
         // on a real change. The title chosen below matches the state read here.
         lastSleepState = AttentiveUtils.isSleepModeActive(getBaseContext());
		
         if(lastSleepState == 1)
         {
            notificationBuilder.setContentTitle(Html.fromHtml("Attentive // <font color='#879DC4'>" + getResources().getString(R.string.notification_sleeping) + "!</font>"));
         }
         else
         {
            notificationBuilder.setContentTitle(Html.fromHtml("Attentive // <font color='#8BC487'>" + getResources().getString(R.string.notification_running) + "!</font>"));
         }
         
         prefs = getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
        attentiveEnabled = prefs.getInt("attentive_services_attentive", 1);
		flashyNotificationsEnabled = prefs.getInt("attentive_services_flashynotifications", 1);
    	popupNotificationsEnabled = prefs.getInt("attentive_services_popupnotifications", 0);
    	
    	Log.w("com.jalnera.beta", "serviceAttentive = " + attentiveEnabled + " | serviceFlashyNotifications = " + flashyNotificationsEnabled + " | servicePopupNotifications = " + popupNotificationsEnabled);
    	
    	// Same flag-to-text mapping as in updateNotification; both copies have to be changed
    	// together to keep the texts consistent.
    	if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 0))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + "."));
	   	}	
	   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 0))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + "."));
	   	}
	   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 0))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + "."));
	   	}
	   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + ", "  + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
	   	}	
	   	else if((flashyNotificationsEnabled == 1) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 1))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_notifications) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
	   	}
	   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
	   	}
	   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 1) && (popupNotificationsEnabled == 1))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_lockscreen) + " & " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
	   	}
	   	else if((flashyNotificationsEnabled == 0) && (attentiveEnabled == 0) && (popupNotificationsEnabled == 1))
	   	{
	   		notificationBuilder.setContentText(Html.fromHtml("<b>" + getResources().getString(R.string.setup_lockscreen_fragment_components2) + ":</b> " + getResources().getString(R.string.setup_lockscreen_fragment_components_n_popups) + "."));
	   	}
         
         	Intent infoCenterIntent = new Intent(this, SetupMainActivity.class);
        	infoCenterIntent.setAction("openinfocenter");
        	PendingIntent pIInfoCenter = PendingIntent.getActivity(this, 0, infoCenterIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            		 		    	
        	// Notification action buttons are added only from Jelly Bean on. Both actions open
        	// SetupMainActivity, one with the "openinfocenter" action and one with the "openapp"
        	// intent.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        		// Add the actions to the notification
        		notificationBuilder.addAction(R.drawable.ic_notification_infocenter, "Infocenter", pIInfoCenter);
        		
        		notificationBuilder.addAction(R.drawable.ic_notification_settings, getResources().getString(R.string.action_settings), pIOpenApp);
        	}
        	
         // Promotes the service to the foreground under id 13371, which updateNotification later
         // reuses to refresh the text.
         startForeground(13371, notificationBuilder.build());
         
         // START_STICKY asks the system to recreate the service after it is killed, which runs
         // onCreate and this method again.
         return START_STICKY;
    }
}
