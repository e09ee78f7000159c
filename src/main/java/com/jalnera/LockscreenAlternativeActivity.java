/*
 * Runs a full-screen notification screen that shows over the keyguard, lists incoming
 * notifications from selected apps as icons, and lets the user open a preview, reply, delete or
 * unlock. onCreate calls a fixed chain: preferences, the app list, the views, the theme layout,
 * the timeout and reminder intervals, timers, receivers and listeners, and then adds the
 * notification carried by the launching intent. Later notifications arrive through a broadcast
 * receiver and pass through addAppNotification into addNotificationView. That method keeps seven
 * parallel lists indexed by the same position and mirrors them in the notificationsList views. An
 * inactivity timeout, drawn as a shrinking dot row or bar, is restarted by touches and new
 * notifications, and a proximity sensor, tap gestures and the home button can close or blank the
 * screen.
 */
package com.jalnera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LockscreenAlternativeActivity extends Activity implements  SensorEventListener, SurfaceHolder.Callback {

	/**
	 * Shared flag across instances: loadPreferences sets it to 1 and onDestroy sets it back to 0.
	 */
	static int isRunning = 0;
	
	// Elements
	ImageView appIcon;
	/**
	 * These views are looked up in loadThemeViews from whichever theme layout was inflated, so
	 * they are null until that has run.
	 */
	TextView appNameText, appTextView, appTimeText, appReplyText, appDeleteText, timeText,dateText;
	// Linear layouts
	LinearLayout notificationsList,previewContent,clockContent,unlockIconLayout;
	// Relative layouts
	RelativeLayout notificationsContent,inflatorLayout,clockClickArea,backOverview,wearPreview,wearReplyButton,wearDeleteButton;
	/**
	 * Hidden in the wear theme (themeMode 1); in the default theme it carries the swipe listener
	 * from setupSwipeTouch.
	 */
	LinearLayout bottomPart;
	// Surface view
	SurfaceView preview;
	// Handlers and runnables
	Handler timerHandler,reminderHandler,timeoutHandler,sensorHandler;
	/**
	 * Each runnable field holds the last instance posted to its handler, so removeCallbacks can
	 * cancel exactly that pending post.
	 */
	Runnable timerRunnable, reminderRunnable,timeoutRunnable,proximityRunnable;
	// Strings
	String activeAppsRaw;
	/**
	 * Colour strings passed to Color.parseColor; they must be valid colour strings such as the
	 * "#FFFFFF" defaults or parsing throws.
	 */
	String iconColor,clockColor,dotsColor,counterColor;
	// ints
	int servicesEnabled,pocketMode,notificationCount = 0,proximityNear = 0,wallpaperTravel,backgroundLoaded = 0,wearWidth = 0;
	/**
	 * timeoutStep counts the remaining progress segments, from 17 down. lockActive mirrors the
	 * sleep-mode state read in restartTimer and blocks screen waking when non-zero.
	 */
	int screenBrightness = 0, lockActive = 0,notificationBacklight,notificationTimeoutSetting,reminderTimeout,timeoutStep,fontStyle, notificationReminder, privateMode, lockscreenMode;
	/**
	 * timeoutMillis is the inactivity timeout, with -1337 meaning none. homeButtonFlag is reset to
	 * 0 after each home or focus-loss broadcast check.
	 */
	int activeAppCount, alltimeNotifications,timeoutMillis,screenWidth = 0,homeButtonSec,homeButtonFlag = 0;
	// Sharedpreferences
	SharedPreferences prefs;
	/**
	 * Package names enabled for this screen, parsed from a comma-separated preference in
	 * loadActiveApps.
	 */
	ArrayList<String> activeAppList = new ArrayList<String>();
	/**
	 * Keys are a package name with "0" appended, as built in addAppNotification; removeLastChar
	 * strips that character to get the package name back. Index i here matches index i in every
	 * notification list below.
	 */
	ArrayList notificationKeys;
	/**
	 * Created empty in loadPreferences; no other code here reads or writes it.
	 */
	ArrayList pendingKeys;
	/**
	 * Parallel to notificationKeys: text (HTML, entries joined with "<br>"), sender icon, list
	 * icon bitmap, last-arrival time, extra-arrival count and the PendingIntent to open. Every add
	 * or remove must touch all of them at the same index.
	 */
	ArrayList<String> notificationTexts = new ArrayList<String>();
	ArrayList<Bitmap> notificationIcons = new ArrayList<Bitmap>();
	ArrayList<Bitmap> notificationBitmaps = new ArrayList<Bitmap>();
	ArrayList<String> notificationTimes = new ArrayList<String>();
	ArrayList<Integer> notificationCounts = new ArrayList<Integer>();
	ArrayList<PendingIntent> notificationIntents = new ArrayList<PendingIntent>();
	
	// Flags
	int tapCount = 0,iconStyle,flashyWpOpacity,unlockTransition,themeMode = 0,profilePicBgMode,secMode,unlockShown = 0;
	/**
	 * selectedIndex is the list position shown in the preview, or -1 when none is selected;
	 * removeSelectedNotification needs a valid index here.
	 */
	int reservedState = 0, selectedIndex=-1, ledFlashing,syncBusy=0;

	// Object declarations
	private BroadcastReceiver timeTickReceiver;
	/**
	 * Window decor view, used by hideSystemUi to set system UI visibility flags.
	 */
	private View decorView;
	private View unlockArea;
	/**
	 * Opened by flashLed and released either there or when the activity is destroyed.
	 */
	Camera camera;
	/**
	 * Surface holder that flashLed hands to the camera as its preview display; surfaceDestroyed
	 * sets it to null.
	 */
	SurfaceHolder previewHolder;
	// CountDownTimer
	CountDownTimer timeoutTimer, ledTimer;
	// Intent Filters
	IntentFilter timeTickFilter;
	// Theme flashy
	ImageView backgroundImage, blurImage,unlockIcon,wearBgImage,wearReplyIcon,wearDelIcon;
	/**
	 * Wear-theme only views, found in loadThemeViews when themeMode is 1.
	 */
	View wearUnlockBg,progressBelowOne,progressBelowTwo;
	/**
	 * Default-theme dot-row progress labels, found when themeMode is 0.
	 */
	TextView timeoutBgText,timeoutText,timeoutOpenedText,timeoutBgOpenedText,wearDescription;
	/**
	 * Wear-theme progress bars; their widths are changed in updateTimeout and resetTimeout.
	 */
	RelativeLayout timeoutWear,timeoutBgWear,timeoutOpenedWear,timeoutBgOpenedWear,unlockDeviceButton;
	RelativeLayout wearContentText,cancelUnlockButton;
	LinearLayout unlockContent,swipeLayout;
	// Colors
	GradientDrawable backgroundShape = new GradientDrawable();
	/**
	 * Fill colour for the wear-theme bars and content panels.
	 */
	String wearBgColor;

	/**
	 * Drops the final character, turning a notification key such as a package name plus "0" back
	 * into the package name; an empty string would throw.
	 */
	static String removeLastChar(String s) {
	    return s.substring(0, s.length()-1);
	}
	
	/**
	 * Draws the whole source bitmap scaled into a 250x250 square, clipped to a circle centred at
	 * 124.5,124.5 with radius 250/2.5 = 100. The area outside the circle stays transparent, and
	 * the source aspect ratio is not kept.
	 */
	public Bitmap cropCircle(Bitmap source) {
		final int RES = 250;
		Bitmap output = Bitmap.createBitmap(RES, RES, Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);
	    final Path path = new Path();
	    path.addCircle(
	        (float)(RES - 1) / 2,
	        (float)(RES - 1) / 2,
	        (Math.min(RES, RES) / 2.5f),
	        Path.Direction.CCW);
	    canvas.clipPath(path);
	    final Rect sr = new Rect(0, 0, source.getWidth(), source.getHeight());
		final Rect dr = new Rect(0, 0, RES, RES);
	    canvas.drawBitmap(source, sr, dr, null);
	    return output;
	}
	
	// Load preferences
	public void loadPreferences() {
		// Every setting below comes from this private preference file; the second argument of each
		// get call is the value used when the key is absent.
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		servicesEnabled = prefs.getInt("attentive_services_attentive", 1);
		wallpaperTravel = prefs.getInt("attentive_wallpaper_travel", 1);
		pocketMode = prefs.getInt("attentive_pocketmode_status", 1);
		notificationBacklight = prefs.getInt("attentive_notification_backlight", 2);
		notificationTimeoutSetting = prefs.getInt("attentive_notification_timeout", 2);
		notificationReminder = prefs.getInt("attentive_notification_reminder", 0);
		flashyWpOpacity = prefs.getInt("attentive_flashy_wpopactiy", 5);
		unlockTransition = prefs.getInt("attentive_unlock_transition", 6);
		privateMode = prefs.getInt("attentive_private_mode", 0);
		lockscreenMode = prefs.getInt("attentive_lockscreen_possibilities", 0);
		profilePicBgMode = prefs.getInt("attentive_ppbg_mode", 1);
		themeMode = prefs.getInt("attentive_flashy_theme", 0);
		wearBgColor = prefs.getString("attentive_flashy_wear_bgcolor", "#FFFFFF");
		homeButtonSec = prefs.getInt("attentive_extsec_homebuttonsec", 1);
		secMode = prefs.getInt("attentive_secmode", 0);
		// Both lists start empty for this instance. Notifications are only held in memory and are
		// lost when the activity finishes.
		notificationKeys = new ArrayList();
		pendingKeys = new ArrayList();
		isRunning=1;
		// Handler used to post the proximity runnables from onSensorChanged.
		sensorHandler = new Handler();
		// Get display dimensions
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// Only the width is kept; it does not change with later rotation.
		display.getSize(size);
		screenWidth = size.x;
		try {
			// System brightness, used by setBrightness when notificationBacklight is 0. If the
			// setting is missing, the value stays 0.
			screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Redraws the progress for the given number of remaining segments (0 to 17), then decrements
	 * timeoutStep. Default theme: getDotsString gives 2 dots per step. Wear theme: the width is
	 * wearWidth/17*step in integer pixels; for example, with wearWidth 732 each step is 43 px, so
	 * step 17 gives 731 px and step 4 gives 172 px.
	 */
	public void updateTimeout(int step) {
		if (themeMode == 0) {
			timeoutText.setText(getDotsString(step));
			timeoutOpenedText.setText(getDotsString(step));
		} else if (themeMode == 1) {
			int newWidth = wearWidth/17*step;
			Log.w("com.jalnera.beta","timeout width: "+newWidth);
			timeoutWear.getLayoutParams().width = newWidth;
			timeoutOpenedWear.getLayoutParams().width = newWidth;
			// requestLayout is needed because changing LayoutParams.width alone does not trigger a
			// new layout pass.
			timeoutBgWear.requestLayout();
			timeoutWear.requestLayout();
			timeoutOpenedWear.requestLayout();
			timeoutBgOpenedWear.requestLayout();
		}
		timeoutStep--;
	}
	
	/**
	 * Darkens the wallpaper by laying black with rising alpha over it in DARKEN mode. Mode 0 has
	 * zero alpha and leaves the image as it is, and mode 9 is opaque black. Values outside 0 to 9
	 * leave any existing filter in place.
	 */
	public void applyWpOpacity(int opacityMode, ImageView image) {
		Log.w("com.jalnera.beta","WpOp: "+opacityMode);
		switch(opacityMode) {
        case 0:
        	 image.setColorFilter(0x00000000, Mode.DARKEN);
        		break;
        case 1:
       	 image.setColorFilter(0x22000000, Mode.DARKEN);
       		break;
        case 2:
        	 image.setColorFilter(0x33000000, Mode.DARKEN);
        		break;
        case 3:
        	 image.setColorFilter(0x55000000, Mode.DARKEN);
        		break;
        case 4:
        	 image.setColorFilter(0x77000000, Mode.DARKEN);
        		break;
        case 5:
        	 image.setColorFilter(0x99000000, Mode.DARKEN);
        		break;
        case 6:
        	 image.setColorFilter(0xaa000000, Mode.DARKEN);
        		break;
        case 7:
        	 image.setColorFilter(0xcc000000, Mode.DARKEN);
        		break;
        case 8:
        	 image.setColorFilter(0xdd000000, Mode.DARKEN);
        		break;
        case 9:
        	 image.setColorFilter(0xff000000,Mode.DARKEN);
        		break;
        default:
			break;
			}
		Log.w("com.jalnera.beta","WpOp: "+opacityMode);
	}
	
	/**
	 * Adds or updates one notification. If a list view tagged with keySC exists, the stored entry
	 * is merged in place. Otherwise a new icon view is inflated. With isNew 1 a new entry is
	 * appended to all parallel lists; with isNew 0 the view is only rebuilt from entries already
	 * stored, showing oldCount as the badge. Every call restarts the inactivity timeout.
	 */
	public void addNotificationView(Bitmap notificationIcon, String keySC, String text,Bitmap senderIcon, int isNew, int oldCount, PendingIntent intentToFire) { // Add a layout view for the new notification
		resetTimeout();
		LayoutInflater inflatorNotifications = LayoutInflater.from(this);
		// The item view is tagged with the key, and its counter, badge and icon with the key plus
		// a suffix, so an existing notification can be found again by tag.
		if (notificationsList.findViewWithTag(keySC) != null) { // Replace
			RelativeLayout circle = (RelativeLayout) notificationsList.findViewWithTag(keySC+"circle");
			TextView counter = (TextView) notificationsList.findViewWithTag(keySC+"counter");
			ImageView icon = (ImageView) notificationsList.findViewWithTag(keySC+"icon");
			// The entry index is taken from notificationKeys, relying on the views and the lists
			// holding the same keys.
			int id = notificationKeys.indexOf(keySC);
			String textUpdated = notificationTexts.get(id) + "<br>" + text;
			String oldText = notificationTexts.get(id);
			// Check if the notification is the very same
			if (!AttentiveUtils.isNotificationDuplicate(getBaseContext(), oldText, text, 0, 0, 0)) {
				notificationTexts.set(id, textUpdated);
			}
			// Get date as a string
			Time now = new Time();
			now.setToNow();
			String dateString = now.format("%H:%M");
			notificationTimes.set(id, dateString);
			notificationIcons.set(id, senderIcon);
			notificationBitmaps.set(id, notificationIcon);
			notificationIntents.set(id, intentToFire);
			if (!AttentiveUtils.isNotificationDuplicate(getBaseContext(), oldText, text, 0, 0, 0)) {
				// The badge shows extra arrivals: a first repeat turns 0 into "+1", and a second
				// turns 1 into "+2".
				int numberToSum = notificationCounts.get(id);
	            // Add 1 to the number
	            notificationCounts.set(id, numberToSum + 1);
	            // Update the textview
				counter.setText("+" + (numberToSum + 1));
				circle.setVisibility(View.VISIBLE);
			}
			icon.clearColorFilter();
			icon.setImageBitmap(notificationIcon);
			// Icon styles 0 and 1 keep the bitmap's own colours; any other style tints it with
			// iconColor using SRC_IN, so only the icon's opaque pixels take the colour.
			if (iconStyle != 1 && iconStyle != 0) { 
				icon.setColorFilter(Color.parseColor(iconColor), Mode.SRC_IN);
			}
			icon.setBackgroundDrawable(new BitmapDrawable(createCircleBitmap()));
			// If the user has this notification open in the preview, the preview text, name, time
			// and icon are refreshed at once.
			if (selectedIndex == notificationKeys.indexOf(keySC)) {
				String incomeNotificationAppName = AttentiveUtils.getAppLabel(removeLastChar((String) notificationKeys.get(notificationKeys.indexOf(keySC))), getBaseContext());
				appTextView.setText(Html.fromHtml(notificationTexts.get(notificationKeys.indexOf(keySC))));
				appNameText.setText(incomeNotificationAppName);
				appTimeText.setText(notificationTimes.get(notificationKeys.indexOf(keySC)));
				appIcon.setImageBitmap(notificationIcons.get(notificationKeys.indexOf(keySC)));
			}
		} else {
			// View does not exist, so it could be an old / new notification
			if (isNew == 1) { notificationKeys.add(keySC); }
			final View item = inflatorNotifications.inflate(R.layout.part_flashy_notifications, notificationsList, false);
			item.setTag(keySC);
			if (isNew == 1) { notificationTexts.add(text); }
			// The click index is fixed at creation. This matches the list index only because views
			// are always appended at position notificationCount, and removals rebuild every view
			// from scratch.
			final int positionToClick = notificationCount;
			Time now = new Time();
			now.setToNow();
			String dateString = now.format("%H:%M");
			if (isNew == 1) { // Otherwise these already exist
				notificationTimes.add(dateString);
				notificationIcons.add(senderIcon);
				notificationBitmaps.add(notificationIcon);
				notificationCounts.add(0);
				notificationIntents.add(intentToFire);
			}
			ImageView icon = (ImageView) item.findViewById(R.id.nIcon);
			TextView counter = (TextView) item.findViewById(R.id.nCounter);
			RelativeLayout circle = (RelativeLayout) item.findViewById(R.id.nCircle);
			Drawable drawable = getResources().getDrawable(R.drawable.notification_circle);			
			drawable.clearColorFilter();
			drawable.setColorFilter(Color.parseColor(counterColor), Mode.SRC_IN);
			circle.setBackgroundDrawable(drawable);
			// The badge starts hidden and is shown only when a rebuilt entry already had extra
			// arrivals.
			circle.setVisibility(View.GONE);
			if (isNew == 0 && oldCount != 0) {
				circle.setVisibility(View.VISIBLE);
				counter.setText("+" + oldCount);
			}
			// The icon style is read again here because addAppNotification also refreshes it
			// before calling.
			iconStyle = prefs.getInt("attentive_notification_iconstyle", 1);
			counter.setTag(keySC+"counter");
			circle.setTag(keySC+"circle");
			icon.setTag(keySC+"icon");
			item.setOnLongClickListener(new AlternativeItemLongClickListener(this,positionToClick));
			item.setOnClickListener(new AlternativeItemClickListener(this,positionToClick));
			icon.clearColorFilter();
			icon.setImageBitmap(notificationIcon);
			if (iconStyle != 1 && iconStyle != 0) { 
				icon.setColorFilter(Color.parseColor(iconColor), Mode.SRC_IN);
			}
			icon.setBackgroundDrawable(new BitmapDrawable(createCircleBitmap()));
			// Add the view
            notificationsList.addView(item, notificationCount);
            notificationCount=notificationCount+1;
		}
		// The wear summary counts every arrival: each entry adds its extra count plus one. For
		// example, entries with counts 0 and 2 give 1 + 3 = 4, and the singular string is used
		// only when the total is exactly 1.
		if (themeMode == 1) {
			int count = 0;
			for(int i=0; i < notificationCounts.size(); i++) {
			    count = count + notificationCounts.get(i);
			    count++;
			}
			if (count == 1) {
				wearDescription.setText(Html.fromHtml(getResources().getString(R.string.flashy_theme_wear_notification_p1)+" <b>"+count+"</b> "+getResources().getString(R.string.flashy_theme_wear_notification_p2)));
			} else {
				wearDescription.setText(Html.fromHtml(getResources().getString(R.string.flashy_theme_wear_notification_p1)+" <b>"+count+"</b> "+getResources().getString(R.string.flashy_theme_wear_notification_p21)));
			}
		}
	}
	@SuppressLint("SimpleDateFormat")
	public void updateClock(TextView time, TextView date, TextView alarm) {
		try{
		Date today = Calendar.getInstance().getTime();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM");
		SimpleDateFormat sdfWeekDayShort = new SimpleDateFormat("EE");
		SimpleDateFormat sdfWeekDayLong = new SimpleDateFormat("EEEE");
		String month = sdfMonth.format(c.getTime());
		String weekDayShort = sdfWeekDayShort.format(c.getTime());
		String weekDayLong = sdfWeekDayLong.format(c.getTime());
		int day = c.get(Calendar.DAY_OF_MONTH);
		int nowYear = (c.get(Calendar.YEAR));
		// Get format
		SimpleDateFormat format;
		// The 12-hour pattern "hh:mm" has no AM/PM marker, so morning and evening times look the
		// same.
		if (!DateFormat.is24HourFormat(this)) {
			format = new SimpleDateFormat("hh:mm");
		} else {
			format = new SimpleDateFormat("HH:mm");
		}
		String dateNow = weekDayShort + ", " + day + ". " + month + " "
				+ nowYear;
		String dateNowLong = weekDayLong + ", " + day + ". " + month + " "
				+ nowYear;
        // The next-alarm text is read from the system setting as an already formatted string, and
        // it may be null.
        String nextAlarm = android.provider.Settings.System.getString(getContentResolver(),android.provider.Settings.System.NEXT_ALARM_FORMATTED);
		if (nextAlarm != null && !nextAlarm.isEmpty() && alarm != null) {
			time.setText(format.format(today));
			date.setText((dateNow.toUpperCase()));
			alarm.setText("" + nextAlarm.toUpperCase());
		} else {
			if (alarm != null)
			{
				time.setText(format.format(today));
				alarm.setText("--:--");
				date.setText((dateNow.toUpperCase()));
			} else {
				time.setText(format.format(today));
				date.setText((dateNowLong.toUpperCase()));
			} 
		}
		} catch (Exception e) {} 
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void addAppNotification(String packageName, Bitmap notificationIconLargeNew, String incomeNotificationAppName, int incomeNotificationAppIcon,  String incomeNotificationText, Boolean ongoingNotification, PendingIntent intentToFire ) {
		Bitmap packageIcon = null,senderIcon = null;
		// Get display powermanager
		PowerManager powermanager;
		try {
			try {
			    PackageManager pm = getPackageManager();
			    ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
			            PackageManager.GET_META_DATA);
			    Resources resources = pm.getResourcesForApplication(appInfo);
			    int resID = appInfo.icon;
			    // Decodes the notification's small-icon resource id from the posting app's own
			    // resources, not this app's; the result is null if the id cannot be decoded.
			    Bitmap appIcon = BitmapFactory.decodeResource(resources, incomeNotificationAppIcon);
			    powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
				Log.w("com.jalnera.beta","add notification alternative");
				    Drawable d = getPackageManager().getApplicationIcon(packageName);
				    iconStyle = prefs.getInt("attentive_notification_iconstyle", 1);
					try {
						// The casts assume the application icon is a BitmapDrawable. If it is not,
						// the exception is swallowed and both icons stay null.
						if (notificationIconLargeNew != null) {
							senderIcon = notificationIconLargeNew;
							packageIcon = ((BitmapDrawable)d).getBitmap();
						} else {
							senderIcon = ((BitmapDrawable)d).getBitmap();
							packageIcon = ((BitmapDrawable)d).getBitmap();
						}
					} catch (Exception err){
						}
					try {
						// Increments the stored all-time notification total by one.
						alltimeNotifications = prefs.getInt("attentive_alltime_notifications", 0);
						int total = alltimeNotifications;
			            total = total + 1;
			            AttentiveUtils.putIntPref("attentive_alltime_notifications", total, getBaseContext());
			            AttentiveUtils.putIntPref("flashyIsActive", 1, getBaseContext());
						// Private mode replaces the notification text with a fixed string followed
						// by the app name, so the real content is never stored.
						if (privateMode == 1) {
							incomeNotificationText = getResources().getString(R.string.private_mode_text)+" "+incomeNotificationAppName;
						}
						// Style 0 uses the sender's large icon cropped to a circle, but only when
						// one was sent. Style 2 uses the decoded small icon when decoding worked.
						// Every other case falls back to the application icon.
						if (iconStyle == 0 && notificationIconLargeNew != null) {
							addNotificationView(cropCircle(senderIcon), packageName+"0", incomeNotificationText, senderIcon,1,0, intentToFire);
						} else if (iconStyle == 2 && appIcon != null) {
							addNotificationView(appIcon, packageName+"0", incomeNotificationText, senderIcon,1,0, intentToFire);
						} else if (iconStyle == 1) {
							addNotificationView(packageIcon, packageName+"0", incomeNotificationText, senderIcon,1,0, intentToFire);
						} else { 
							addNotificationView(packageIcon, packageName+"0", incomeNotificationText, senderIcon,1,0, intentToFire);
						}
					} catch (Exception err) { return; }
					resetTimeout();
					// Waking needs sleep mode off (lockActive 0) and nothing near the sensor.
					// registerProximitySensor starts proximityNear at 1, so nothing wakes until
					// the sensor first reports far.
					if (lockActive == 0 && proximityNear == 0) {
						if (powermanager.isScreenOn() == false) {
							wakeScreen();
							setBrightness();
							resetTimeout();
							// Preference value 1, 2 or 3 selects the flashLed mode; any other
							// value means no flash.
							ledFlashing = prefs.getInt("attentive_notification_leflash", 0);
							if (ledFlashing == 1) {
								flashLed(1);
							} else if (ledFlashing == 2) {
								flashLed(2);
							} else if (ledFlashing == 3) {
								flashLed(3);
							}
						}
					}
			} catch (PackageManager.NameNotFoundException e) {}
		} catch (Exception err) { }
	}

	/**
	 * Inflates the theme layout into inflatorLayout and binds the view fields for that theme: 0 is
	 * the default dots theme and 1 is the wear theme. Colours and the font come from preferences.
	 * findViews must have run first, since this uses inflatorLayout, backgroundImage and
	 * bottomPart. The preference themeMode is expected to be 0 or 1; any other value leaves
	 * flashyNotifications null and the lookups below throw.
	 */
	public void loadThemeViews() {
		clockColor = prefs.getString("attentive_flashy_clockcolor", "#FFFFFF");
		dotsColor = prefs.getString("attentive_flashy_dotscolor", "#FFFFFF");
		iconColor = prefs.getString("attentive_flashy_iconcolor", "#FFFFFF");
		fontStyle = prefs.getInt("attentive_notification_fontstyle", 0);
		counterColor = prefs.getString("attentive_flashy_countercolor", "#33B5E5");
		// Create the notification screen
		LayoutInflater inflatorNotifications = LayoutInflater.from(this);
		View flashyNotifications = null;
		if (themeMode == 0) {
			flashyNotifications = inflatorNotifications.inflate(R.layout.theme_flashy_default, inflatorLayout, false);
			notificationsContent = (RelativeLayout) flashyNotifications.findViewById(R.id.flashyNotificationsBGContent);
			timeoutBgText = (TextView) flashyNotifications.findViewById(R.id.progressTimeoutBg);
			timeoutText = (TextView) flashyNotifications.findViewById(R.id.progressTimeout);
			timeoutOpenedText = (TextView) flashyNotifications.findViewById(R.id.progressTimeoutOpened);
			timeoutBgOpenedText = (TextView) flashyNotifications.findViewById(R.id.progressTimeoutBgOpened);
			timeoutText.setTextColor(Color.parseColor(dotsColor));
			timeoutBgText.setTextColor(Color.parseColor(dotsColor));
			// The wallpaper bitmap is loaded only once per activity, while the opacity filter is
			// applied every time.
			if (backgroundLoaded==0) {
				BitmapLoader.applyFlashyBackground(this,backgroundImage,0);
				backgroundLoaded=1;
			}
			applyWpOpacity(flashyWpOpacity,backgroundImage);
			// The swipe-to-hide gesture is wired only in the default theme.
			setupSwipeTouch();
		}
		if (themeMode == 1) {
			flashyNotifications = inflatorNotifications.inflate(R.layout.theme_flashy_wear, inflatorLayout, false);
			timeoutBgWear= (RelativeLayout) flashyNotifications.findViewById(R.id.progressTimeoutBg);
			timeoutWear = (RelativeLayout) flashyNotifications.findViewById(R.id.progressTimeout);
			timeoutOpenedWear = (RelativeLayout) flashyNotifications.findViewById(R.id.progressTimeoutOpened);
			timeoutBgOpenedWear = (RelativeLayout) flashyNotifications.findViewById(R.id.progressTimeoutBgOpened);
			wearBgImage = (ImageView) flashyNotifications.findViewById(R.id.bgImageWear);
			wearUnlockBg = (View) flashyNotifications.findViewById(R.id.bgImageWearUnlock);
			wearReplyIcon = (ImageView) flashyNotifications.findViewById(R.id.wearReply);
			wearDelIcon = (ImageView) flashyNotifications.findViewById(R.id.wearDel);
			wearPreview = (RelativeLayout) flashyNotifications.findViewById(R.id.notificationsContentTextWearPreview);
			wearContentText = (RelativeLayout) flashyNotifications.findViewById(R.id.notificationsContentTextWear);
			wearReplyButton = (RelativeLayout) flashyNotifications.findViewById(R.id.wearBtnReply);
			wearDeleteButton = (RelativeLayout) flashyNotifications.findViewById(R.id.wearBtnDelete);
			// The wear layout has its own unlock controls, so the shared bottom bar is hidden.
			bottomPart.setVisibility(View.GONE);
			backOverview = (RelativeLayout) flashyNotifications.findViewById(R.id.backOverviewWear);
			unlockContent = (LinearLayout) flashyNotifications.findViewById(R.id.unlockFlashyContent);
			clockContent = (LinearLayout) flashyNotifications.findViewById(R.id.clockFlashyContent);
			clockClickArea = (RelativeLayout) flashyNotifications.findViewById(R.id.clockFlashyContentClicky);
			cancelUnlockButton = (RelativeLayout) flashyNotifications.findViewById(R.id.cancelUnlockWear);
			unlockDeviceButton = (RelativeLayout) flashyNotifications.findViewById(R.id.unlockdeviceWear);
			wearDescription = (TextView) flashyNotifications.findViewById(R.id.shortcutDescWear);
			progressBelowOne = (View) flashyNotifications.findViewById(R.id.progressBelow);
			progressBelowTwo = (View) flashyNotifications.findViewById(R.id.progressBelow2);
			// The wear bars and panels all take the single configured wear colour.
			timeoutBgWear.setBackgroundColor(Color.parseColor(wearBgColor));
			timeoutWear.setBackgroundColor(Color.parseColor(wearBgColor));
			timeoutOpenedWear.setBackgroundColor(Color.parseColor(wearBgColor));
			timeoutBgOpenedWear.setBackgroundColor(Color.parseColor(wearBgColor));
			timeoutBgWear.setBackgroundColor(Color.parseColor(wearBgColor));
			progressBelowOne.setBackgroundColor(Color.parseColor(wearBgColor));
			progressBelowTwo.setBackgroundColor(Color.parseColor(wearBgColor));
			wearPreview.setBackgroundColor(Color.parseColor(wearBgColor));
			wearContentText.setBackgroundColor(Color.parseColor(wearBgColor));			
			if (backgroundLoaded==0) {
				BitmapLoader.applyFlashyBackground(this,wearBgImage,0);
				backgroundLoaded=1;
			}
			applyWpOpacity(flashyWpOpacity,wearBgImage);
			// In the wear theme, tapping the clock shows the unlock panel.
			clockClickArea.setOnClickListener(new ShowUnlockClickListener(this));
			// 244 dp converted to pixels is the full bar width; updateTimeout divides it into 17
			// segments.
			wearWidth = AttentiveUtils.dpToPixels(244, this);
		}
		// Find elements
		timeText = (TextView) flashyNotifications.findViewById(R.id.shortcutTime2);
		dateText = (TextView) flashyNotifications.findViewById(R.id.shortcutDate2);
		appNameText = (TextView) flashyNotifications.findViewById(R.id.shortAppName);
		appTextView = (TextView) flashyNotifications.findViewById(R.id.shortAppText);
		appIcon = (ImageView) flashyNotifications.findViewById(R.id.shortAppIcon);
		previewContent = (LinearLayout) flashyNotifications.findViewById(R.id.previewFlashyContent);
		clockContent = (LinearLayout) flashyNotifications.findViewById(R.id.clockFlashyContent);
		appTimeText = (TextView) flashyNotifications.findViewById(R.id.shortAppTime);
		appReplyText = (TextView) flashyNotifications.findViewById(R.id.shortAppReply);
		appDeleteText = (TextView) flashyNotifications.findViewById(R.id.shortAppDelete);
		notificationsList = (LinearLayout) flashyNotifications.findViewById(R.id.flashyNotifications);
		// Inflate the view
		inflatorLayout.addView(flashyNotifications,0);
		// Set the color
		timeText.setTextColor(Color.parseColor(clockColor));
		dateText.setTextColor(Color.parseColor(clockColor));
		// Set the font
		applyFont(fontStyle);
	}
	@SuppressWarnings("deprecation")
	public void flashLed(final int flashMode) {
		try {
		camera = Camera.open();
		try {
			// The preview display is set before starting the preview; an IOException here is only
			// logged, and the flash sequence still runs.
			camera.setPreviewDisplay(previewHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		final Parameters p = camera.getParameters();
		p.setFlashMode(Parameters.FLASH_MODE_TORCH);
		camera.setParameters(p);
		camera.startPreview();
		if (flashMode == 1 || flashMode == 2) {
			p.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(p);
			camera.stopPreview();
		if (flashMode == 1) {camera.release();}
		}
		if (flashMode == 2) {
			p.setFlashMode(Parameters.FLASH_MODE_TORCH);
			camera.setParameters(p);
			camera.startPreview();
			p.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(p);
			camera.stopPreview();
			camera.release();
			}
		if (flashMode == 3) {
			// The timer's onFinish holds the same Parameters object and camera, so it must not be
			// replaced before the timer ends; onDestroy cancels ledTimer and releases the camera.
			ledTimer = new CountDownTimer(2000, 1000) {
		        public void onTick(long millisUntilFinished) {
		        }
		        public void onFinish() {
					p.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					camera.stopPreview();
					camera.release();
		        }
		     }.start();
		}
		} catch (Exception err) { Toast.makeText(getApplicationContext(), "LED flash caused a crash. "+err.toString(), Toast.LENGTH_LONG).show(); };
	}
	/**
	 * Binds the views from the base layout, so it must run after setContentView. It also registers
	 * this activity as the surface callback for the preview surface and creates the reminder and
	 * timeout handlers that resetTimeout and scheduleReminder post to.
	 */
	public void findViews() {
		// Find elements
		decorView = getWindow().getDecorView();
		backgroundImage = (ImageView) findViewById(R.id.flashyNotificationsBG);
		blurImage = (ImageView) findViewById(R.id.flashyNotificationsBGBlurProfilePic);
		notificationsContent = (RelativeLayout) findViewById(R.id.flashyNotificationsBGContent);
		bottomPart = (LinearLayout) findViewById(R.id.bottomPart);
		inflatorLayout = (RelativeLayout) findViewById(R.id.flashyInflator);
		preview = (SurfaceView) findViewById(R.id.PREVIEW);
		unlockArea = findViewById(R.id.unlockArea);
		unlockIconLayout = (LinearLayout) findViewById(R.id.unlockerIconUnlock);
		unlockIcon = (ImageView) findViewById(R.id.unlockerIcon);
		swipeLayout = (LinearLayout) findViewById(R.id.swipeToHideLayout);
		previewHolder = preview.getHolder();
        previewHolder.addCallback(this);
        reminderHandler = new Handler();
        timeoutHandler = new Handler();
	}
	// Handle fontstuff
	public void applyFont(int fontToApply) {
		Typeface tf = null;
		switch (fontToApply) {
		case 0:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/robotocondensed.ttf");
			break;
		case 1:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Roboto-Thin.ttf");
			break;
		case 2:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/acidic.ttf");
			break;
		case 3:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/angelina.TTF");
			break;
		case 4:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/baldur.ttf");
			break;
		case 5:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/broken.ttf");
			break;
		case 6:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/cassandratwo.ttf");
			break;
		case 7:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/delectable.ttf");
			break;
		case 8:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/dolphinsans.ttf");
			break;
		case 9:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/fafers.ttf");
			break;
		case 10:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/lanecane.ttf");
			break;
		case 11:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/lanenarrow.ttf");
			break;
		case 12:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/lazysans.ttf");
			break;
		case 13:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/octobercrow.ttf");
			break;
		case 14:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/prisma.ttf");
			break;
		case 15:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/singermears.ttf");
			break;
		case 16:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/HappyHand.ttf");
			break;
		case 17:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Cheveuxdange.ttf");
			break;
		case 18:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/frazzle.ttf");
			break;
		case 19:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/jd_stars.ttf");
			break;
		case 20:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/mistervampire.ttf");
			break;
		case 21:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/BonAppetit.ttf");
			break;
		case 22:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/CutMeOut3.ttf");
			break;
		case 23:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Sendy.ttf");
			break;
		case 24:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Serunaitype-Regular.ttf");
			break;
		case 25:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/NerdplusDorkgleichNork.ttf");
			break;
		case 26:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Smiley_Sans_Regular_2.ttf");
			break;
		case 27:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/MissTerious.ttf");
			break;
		case 28:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Scissors-Cuts-Paper.ttf");
			break;
		case 29:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/CGFArchReactor.ttf");
			break;
		case 30:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/ice_sticks.ttf");
			break;
		case 31:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/ink.ttf");
			break;
		case 32:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/KA-BLAMO.ttf");
			break;
		case 33:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/PWPerspective.ttf");
			break;	
		case 34:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/RobotoCondensed-Regular.ttf");
			break;
		case 35:
			tf = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Roboto-Thinbold.ttf");
			break;												
		}
		timeText.setTypeface(tf);
		dateText.setTypeface(tf,Typeface.BOLD);
	}
	
	// Returns the amount of dots to display as the progressbar
	public String getDotsString(int intDots) {
		String dots;
		switch(intDots) {
		case 0:
			dots="";
			break;
		case 1:
			dots="..";
			break;
		case 2:
			dots="....";
			break;
		case 3:
			dots="......";
			break;
		case 4:
			dots="........";
			break;
		case 5:
			dots="..........";
			break;
		case 6:
			dots="............";
			break;
		case 7:
			dots="..............";
			break;
		case 8:
			dots="................";
			break;
		case 9:
			dots="..................";
			break;
		case 10:
			dots="....................";
			break;
		case 11:
			dots="......................";
			break;
		case 12:
			dots="........................";
			break;
		case 13:
			dots="..........................";
			break;
		case 14:
			dots="............................";
			break;
		case 15:
			dots="..............................";
			break;
		case 16:
			dots="................................";
			break;
		case 17:
			dots="..................................";
			break;
		default:
			dots="";
			break;
		}
		return dots;
	}
	
	// Read incoming intent
	public void readIntentExtras() {
		Bundle extras = getIntent().getExtras(); 
     	String packageName = extras.getString("notificationPackageNameSC"); 
     	String incomeNotificationAppName = extras.getString("incomeNotificationAppName"); 
     	String incomeNotificationText = extras.getString("incomeNotificationText"); 
     	Bitmap notificationIconLargeNew = (Bitmap) extras.getParcelable("notificationAppIconLargeSC");  
     	int incomeNotificationAppIcon = extras.getInt("incomeNotificationAppIcon", 0);
     	PendingIntent intentToFire = (PendingIntent) extras.getParcelable("notificationPendingToOpen");
     	Boolean ongoingNotification = extras.getBoolean("notificationOnGoing", false);
     	if (activeAppList.contains(packageName)) {
        	addAppNotification(packageName, notificationIconLargeNew, incomeNotificationAppName, incomeNotificationAppIcon, incomeNotificationText, ongoingNotification, intentToFire);
     	}
	}
	
	// Time tick receiver
	public void registerTimeTickReceiver() {
		// The system sends ACTION_TIME_TICK once a minute; TimeTickReceiver receives this activity
		// so it can update the clock.
		timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		timeTickReceiver = new TimeTickReceiver(LockscreenAlternativeActivity.this);
		try {
		this.registerReceiver(timeTickReceiver, timeTickFilter);
		} catch (Exception err) {}
	}
	
	/**
	 * Cancels any pending reminder, timeout runnable and progress timer, then starts again. If
	 * timeoutMillis is -1337, there is no timeout and the progress is drawn full. Otherwise
	 * TimeoutLockRunnable is posted after timeoutMillis, and a LabelClearTimer ticks every
	 * timeoutMillis/17 ms over timeoutMillis plus one step. For example, 30000 ms gives a 1764 ms
	 * tick over 31764 ms.
	 */
	public void resetTimeout() {
		// Each cancel is wrapped in its own try, because the handlers, runnables and timer can
		// still be null on the first call.
		try { reminderHandler.removeCallbacks(reminderRunnable); } catch (Exception err) {}
		try { timeoutHandler.removeCallbacks(timeoutRunnable); } catch (Exception err) {}
		try { timeoutTimer.cancel(); } catch (Exception err) {}
		if (timeoutMillis == -1337) {
			try {
				if (themeMode ==0) {
					timeoutText.setText(getDotsString(17));
					timeoutOpenedText.setText(getDotsString(17));
				} else if (themeMode ==1) {
					timeoutWear.getLayoutParams().width = wearWidth;
					timeoutOpenedWear.getLayoutParams().width = wearWidth;
				}
			} catch (Exception err) {}
		} else {
			// Set the dialog to refresh (use in case of inactivity)
			timeoutHandler.postDelayed(timeoutRunnable = new TimeoutLockRunnable(this), timeoutMillis);
			timeoutStep=17;
			int timeoutStepInt = timeoutMillis/17;
			// Set the count down timer
			timeoutTimer = new LabelClearTimer(this, timeoutMillis+timeoutStepInt, timeoutStepInt).start();
		}
	}
	
	/**
	 * Wires the preview buttons and the unlock icon. The three wear-only buttons exist only in the
	 * wear layout, so they are wired only when themeMode is 1.
	 */
	public void setClickListeners() {
		appReplyText.setOnClickListener(new AlternativeReplyClickListener(this));
		appDeleteText.setOnClickListener(new AlternativeDeleteClickListener(this));
		if (themeMode ==1) {
			cancelUnlockButton.setOnClickListener(new AlternativeCancelUnlockClickListener(this));
			backOverview.setOnClickListener(new AlternativeBackClickListener(this));
			unlockDeviceButton.setOnClickListener(new AlternativeUnlockClickListener(this));
		}
		unlockIcon.setOnClickListener(new AlternativeRefreshClickListener(this));
	}
	
	/**
	 * Leaves the preview and goes back to the clock and list view with the theme's entry
	 * animations. It does nothing when no notification is selected (selectedIndex -1). In the
	 * default theme with profilePicBgMode 1 on API 17 or later, the blurred background fades out
	 * over 400 ms and stays hidden.
	 */
	public void resetSelection() {
		if (selectedIndex != -1) {
		timeText.clearAnimation();
		dateText.clearAnimation();
		appNameText.clearAnimation();
		previewContent.clearAnimation();
    	appTextView.clearAnimation();
    	dateText.setVisibility(View.VISIBLE);
    	timeText.setVisibility(View.VISIBLE);
        previewContent.setVisibility(View.GONE);
        clockContent.setVisibility(View.VISIBLE);
        notificationsList.setVisibility(View.VISIBLE);
        unlockIcon.setVisibility(View.GONE);
        if (themeMode==0) {
        dateText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.newunlockerslideinleft));
        timeText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.newunlockerslideinright));
        bottomPart.setVisibility(View.VISIBLE);
        } else if (themeMode==1) {
        	timeText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.shortcutshowiconanimation));
        	clockContent.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.wearzoomanimation));
        	backOverview.setVisibility(View.GONE);
        }
        selectedIndex = -1;
        
        if (Build.VERSION.SDK_INT >= 17 && profilePicBgMode == 1 && themeMode == 0) {
    	blurImage.clearAnimation();
	    final AlphaAnimation flicker = new AlphaAnimation(1.0f, 0.0f);
		flicker.setDuration(400);
		flicker.setFillAfter(true);
		blurImage.startAnimation(flicker);
        }
		}
	}
	
	/**
	 * Deletes the selected notification from all parallel lists at selectedIndex, which must be a
	 * valid index. If sync mode is 1, it first asks InfoCenterToggle to dismiss that package's
	 * notification. If no entries remain, the screen closes and the device is locked. Otherwise
	 * every list view is cleared and rebuilt with isNew 0, so view positions and click indices
	 * match the shortened lists again.
	 */
	public void removeSelectedNotification() {
		if (prefs.getInt("attentive_notificationsync_mode", 0) == 1) {
			// removeLastChar turns the stored key back into the package name.
			InfoCenterToggle.dismissNotification(getBaseContext(), removeLastChar((String) notificationKeys.get(selectedIndex)));
		}
		Log.w("com.jalnera.beta","remove: "+(String) notificationKeys.get(selectedIndex)+" id: "+selectedIndex);
		Log.w("com.jalnera.beta","re-add size: "+notificationKeys.size());
		notificationKeys.remove(selectedIndex);
		notificationTimes.remove(selectedIndex);
		notificationIcons.remove(selectedIndex);
		notificationBitmaps.remove(selectedIndex);
		notificationTexts.remove(selectedIndex);
		notificationCounts.remove(selectedIndex);
		notificationIntents.remove(selectedIndex);
		Log.w("com.jalnera.beta","re-add size: "+notificationKeys.size());
		if (notificationKeys.size() == 0) {
			// Close the lockscreen here
			closeLockscreen();
			AttentiveUtils.lockScreen(getBaseContext());
		} else {
			timeText.clearAnimation();
			dateText.clearAnimation();
			appNameText.clearAnimation();
			previewContent.clearAnimation();
	    	appTextView.clearAnimation();
	    	dateText.setVisibility(View.VISIBLE);
	    	timeText.setVisibility(View.VISIBLE);
	        previewContent.setVisibility(View.GONE);
	        notificationsList.setVisibility(View.VISIBLE);
	        unlockIcon.setVisibility(View.GONE);
	        if (themeMode==0) bottomPart.setVisibility(View.VISIBLE);
	        dateText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.newunlockerslideinleft));
	        timeText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.newunlockerslideinright));
	        resetSelection();
	        selectedIndex = -1;
	        // Views are rebuilt rather than removed one by one, because each view's click listener
	        // holds a fixed position that would be wrong after the removal.
	        notificationsList.removeAllViews();
	        // notificationCount restarts at 0, because addNotificationView inserts each view at
	        // that position and then increments it.
	        notificationCount = 0;
			Log.w("com.jalnera.beta","re-add size: "+notificationKeys.size());
			for (int ig = 0; ig < notificationKeys.size(); ig++) {
				Log.w("com.jalnera.beta","re-add: "+(String) notificationKeys.get(ig)+" id: "+ig);
	   			addNotificationView(notificationBitmaps.get(ig), (String) notificationKeys.get(ig), notificationTexts.get(ig),notificationIcons.get(ig), 0, notificationCounts.get(ig),notificationIntents.get(ig));
			}
		}
	}
	
	public void unregisterTimeTickReceiver() {
		try { this.unregisterReceiver(timeTickReceiver); } catch (Exception err) {}
	}
	
	/**
	 * The navigation bar is hidden with sticky immersive mode on API 11 to 13, or when the device
	 * has no hardware back key. The window is made fullscreen in every case.
	 */
	public void hideSystemUi() {
		boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (Build.VERSION.SDK_INT > 10 && (Build.VERSION.SDK_INT < 14 || !back))
		{
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attributes);
	}
	
	/**
	 * Stops the reminder, timeout runnable and progress timer before finishing, so none of them
	 * runs against the closing activity, then plays the fade transition.
	 */
	public void closeLockscreen() {
		try { reminderHandler.removeCallbacks(reminderRunnable); } catch (Exception err) {}
		try { timeoutHandler.removeCallbacks(timeoutRunnable); } catch (Exception err) {}
		try { timeoutTimer.cancel(); } catch (Exception err) {}
		finish();
		overridePendingTransition(R.anim.unlocktransitionfadep1, R.anim.unlocktransitionfadep2);
	}
	/**
	 * Parses the comma-separated enabled-app list. An empty preference splits into a list holding
	 * one empty string, which is why the count uses the raw string's length: "" gives 0, while
	 * "a,b" gives 2.
	 */
	public void loadActiveApps() {
		activeAppsRaw = "";
		activeAppsRaw = prefs.getString("attentiveActiveApps", "");
		activeAppList = new ArrayList<String>(Arrays.asList(activeAppsRaw.split(",")));
		Log.v("com.jalnera.lockscreen","Setup Apps");
		if (activeAppsRaw.length() == 0) {
			activeAppCount = 0;
		} else {
			activeAppCount = activeAppList.size();
		}
		Log.v("com.jalnera.lockscreen","Active apps: "+activeAppCount);
	}

	/**
	 * Reads the sleep-mode state into lockActive and replaces any pending RestartTimerRunnable
	 * with a new one posted 60 seconds later.
	 */
	public void restartTimer() {
		lockActive = AttentiveUtils.isSleepModeActive(getBaseContext());
		try {
			timerHandler.removeCallbacks(timerRunnable);
		} catch (Exception err) {}
		timerHandler = new Handler();
		timerHandler.postDelayed(timerRunnable = new RestartTimerRunnable(this), 60000);
	}
	
	/**
	 * Maps the timeout setting to milliseconds: 0 gives no timeout (-1337), and 1 to 5 give 10 s,
	 * 30 s, 1 min, 2 min and 5 min. Any other value leaves timeoutMillis unchanged, which is 0 in
	 * a new activity.
	 */
	public void computeTimeout() {
		switch(notificationTimeoutSetting){
		case 0:
			timeoutMillis = -1337;
			break;
		case 1:
			timeoutMillis = 10000;
			break;
		case 2:
			timeoutMillis = 30000;
			break;
		case 3:
			timeoutMillis = 60000;
			break;
		case 4:
			timeoutMillis = 120000;
			break;
		case 5:
			timeoutMillis = 300000;
			break;
		default:
			break;
		}
	}
	
	@Override public void onAccuracyChanged(Sensor sensor, int accuracy) { } // required for sensoreventlistener.

	/**
	 * Empty override: the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// These flags let the window show over the keyguard, dismiss it, turn the screen on and
		// keep it on while visible.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 setContentView(R.layout.activity_lockscreen_alternative);
		 // Loadup stuff
		 loadPreferences();
		 loadActiveApps();
		 findViews();
		 loadThemeViews();
		 computeTimeout();
		 computeReminderInterval();
		 restartTimer();
		 registerNotificationReceiver();
		 setClickListeners();
		 readIntentExtras();
		 registerTimeTickReceiver();
		 if (pocketMode==1) registerProximitySensor();
		 AttentiveUtils.ensureWatchdogRunning(getBaseContext());
		 hideSystemUi();
		 AttentiveUtils.putIntPref("flashyIsActive", 1, getBaseContext());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		isRunning=0;
		AttentiveUtils.putIntPref("flashyIsActive", 0, getBaseContext());
		try {
			timerHandler.removeCallbacks(timerRunnable);
		} catch(Exception err) {}
		try { ledTimer.cancel(); } catch (Exception err) {}
		try {
			camera.stopPreview();
		} catch (Exception err) {}
		try {
			camera.release();
		} catch (Exception err) {}
		// Try to unregister this receiver, to prevent double registrations
		try {
		this.unregisterReceiver(scnReceiver);
		} catch (Exception err) {}
		try { timeoutHandler.removeCallbacks(timeoutRunnable); } catch (Exception err) {}
		try { timeoutTimer.cancel(); } catch (Exception err) {}
		try { sensorManager.unregisterListener(this); } catch (Exception err) {}
		AttentiveUtils.stopPhoneListening(this);
		unregisterTimeTickReceiver();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			keyHandler.postDelayed(keyRunnable, 500L);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private Handler keyHandler = new Handler();
	
	/**
	 * Field initialisers like this run before onCreate, so keyHandler and keyRunnable are ready
	 * for the first key or focus event.
	 */
	private Runnable keyRunnable = new HideSystemUiRunnable(this);
	
	@Override
	public void onPause() {
		super.onPause();
		try { timeoutHandler.removeCallbacks(timeoutRunnable); } catch (Exception err) {}
		try { timeoutTimer.cancel(); } catch (Exception err) {}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		hideSystemUi();
		try { this.registerReceiver(timeTickReceiver, timeTickFilter); } catch (Exception err) {}
		try { this.registerReceiver(timeTickReceiver, timeTickFilter); } catch (Exception err) {}
		updateClock(timeText, dateText, null);
		resetTimeout();
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			// Take another check on wakelock
			PowerManager powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// Get the proximity sensor value
			float value = event.values[0];
			try { 
				sensorHandler.removeCallbacks(proximityRunnable);
		    } catch (Exception err) {}
			if (prefs.getInt("attentive_is_in_call", 0) == 0) {
				if (value == 0) {
			    	proximityNear = 1;
			    	sensorHandler.postDelayed(proximityRunnable = new ScreenOffRunnable(LockscreenAlternativeActivity.this,powermanager),1000);
				} else if (value != 0) {
					proximityNear = 0;
					sensorHandler.postDelayed(proximityRunnable = new RefreshRunnable(LockscreenAlternativeActivity.this),500);
				}
			}
			lastProximity = value;
		}
	}
	float lastProximity = 0.0f;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    int action = event.getAction();
	    switch (action) {
	    case MotionEvent.ACTION_DOWN: { 
			resetTimeout();	
	        if (lockscreenMode == 1 || lockscreenMode == 2) {
    	    tapCount = tapCount + 1;
    	    Log.w("com.jalnera.beta","clicker: "+tapCount);
    		Handler tapHandler = new Handler();
    		//Set the delay
    		ResetTapCountRunnable resetTapCount = new ResetTapCountRunnable(this);
    		if (tapCount == 1) {
    			if (lockscreenMode == 1) {
    				tapHandler.postDelayed(resetTapCount, 250L);
    			}
    			if (lockscreenMode == 2) {
    				tapHandler.postDelayed(resetTapCount, 500L);
    			}
    		} else if (tapCount == 2) {
    			if (lockscreenMode == 1) {
    				// Double tap
        			tapCount = 0;
        			AttentiveUtils.lockScreen(getBaseContext());
    			}
    		} else if (tapCount == 3 && lockscreenMode == 2) {
    			tapCount = 0;
    			AttentiveUtils.lockScreen(getBaseContext());
    			// Lock the screen
    		}
    		} // end preference check
	    	} // end of ACTION_DOWN case
	    	break;
	    }
	    return super.onTouchEvent(event);
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	@SuppressLint("NewApi") 
	@Override
	protected void onUserLeaveHint() { // User pressed the home button
			closeLockscreen();
			if (homeButtonFlag==0 && homeButtonSec==1 && servicesEnabled == 1) {
				Intent updateServicesBig = new Intent();
				updateServicesBig.setAction("homebtnservice");
				updateServicesBig.putExtra("servicesizebig", 1);
				sendBroadcast(updateServicesBig);
			}
			homeButtonFlag=0;
		super.onUserLeaveHint();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			keyHandler.post(keyRunnable);
		} 
		if (!hasFocus) {
			if (homeButtonFlag==0 && homeButtonSec==1 && servicesEnabled == 1) {
				Intent updateServicesBig = new Intent();
				updateServicesBig.setAction("homebtnservice");
				updateServicesBig.putExtra("servicesizebig", 1);
				sendBroadcast(updateServicesBig);
			}
			homeButtonFlag=0;
		}
	}

	/**
	 * Maps the reminder setting to milliseconds: 0 gives no reminder (-1337), and 1 to 6 give 1,
	 * 2, 5, 10, 50 and 100 minutes. Any other value leaves reminderTimeout unchanged.
	 */
	public void computeReminderInterval() {
		switch(notificationReminder){
		case 0:
			reminderTimeout = -1337;
			break;
		case 1:
			reminderTimeout = 60000;
			break;
		case 2:
			reminderTimeout = 120000;
			break;
		case 3:
			reminderTimeout = 300000;
			break;
		case 4:
			reminderTimeout = 600000;
			break;
		case 5:
			reminderTimeout = 3000000;
			break;
		case 6:
			reminderTimeout = 6000000;
			break;
		default:
			break;
		}
	} 
	
	 /**
	  * Window brightness runs from 0 to 1. Setting 0 reuses the saved system brightness scaled
	  * from 0 to 255, so 128 gives about 0.5. Settings 1 to 9 are fixed levels from 0.01 to 0.8,
	  * and any other value leaves 0.
	  */
	 public void setBrightness() { // Sets the backlight to the configured brightness value
			float brightnessValue=0;
			switch (notificationBacklight) {
			case 0: brightnessValue = screenBrightness / 255f;
			break;
			case 1: brightnessValue = (float) 0.01;
			break;
			case 2: brightnessValue = (float) 0.1;
			break;
			case 3: brightnessValue = (float) 0.2;
			break;
			case 4: brightnessValue = (float) 0.3;
			break;
			case 5: brightnessValue = (float) 0.4;
			break;
			case 6: brightnessValue = (float) 0.5;
			break;
			case 7: brightnessValue = (float) 0.6;
			break;
			case 8: brightnessValue = (float) 0.7;
			break;
			case 9: brightnessValue = (float) 0.8;
			break;
			}
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = brightnessValue;
			getWindow().setAttributes(layout);
	    }
	
	/**
	 * Listens for the "notificationUpdateSC" broadcast, which carries later notifications. On API
	 * 33 and above it is registered as not exported, so broadcasts from other apps are not
	 * delivered. onDestroy unregisters it.
	 */
	public void registerNotificationReceiver() { // Register the notification receiver
		scnReceiver = new LockscreenAlternativeActivitySCNnotificationReceiver(this);
        IntentFilter iF = new IntentFilter("notificationUpdateSC");
        try {
        	if (Build.VERSION.SDK_INT >= 33) {
        		this.registerReceiver(scnReceiver, iF, Context.RECEIVER_NOT_EXPORTED);
        	} else {
        		this.registerReceiver(scnReceiver, iF);
        	}
        } catch(Exception err) {}
	}
	
	/**
	 * Posts a ReminderRunnable after the reminder interval, unless reminders are off (-1337).
	 * Unlike resetTimeout, it does not cancel an earlier pending reminder first.
	 */
	public void scheduleReminder() { // Schedule the reminders
		if (reminderTimeout != -1337) {
			reminderHandler.postDelayed(reminderRunnable = new ReminderRunnable(this), reminderTimeout);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		previewHolder = holder;
		try {
		camera.setPreviewDisplay(previewHolder);
		} catch(Exception err) {}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			camera.stopPreview();
		} catch (Exception err) {}
		previewHolder = null;
	}
	
	LockscreenAlternativeActivitySCNnotificationReceiver scnReceiver;
	// Sensor handling
	private SensorManager sensorManager;
	private Sensor proximitySensor;

	// Briefly wakes the screen
	public void wakeScreen() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		@SuppressWarnings("deprecation")
		WakeLock wl = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
				"tag");
		wl.acquire();
		wl.release();
	}

	/**
	 * Makes a 140x140 bitmap clipped to a circle of radius 56 centred at 69.5,69.5, then fills the
	 * clip with fully transparent white. The bitmap stays transparent everywhere, and it is set as
	 * each list icon's background.
	 */
	public android.graphics.Bitmap createCircleBitmap() {
		final int RES = 140;
		Bitmap output = Bitmap.createBitmap(RES, RES, Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);
	    final Path path = new Path();
	    path.addCircle(
	        (float)(RES - 1) / 2,
	        (float)(RES - 1) / 2,
	        (Math.min(RES, RES) / 2.5f),
	        Path.Direction.CCW);
	    canvas.clipPath(path);
	    canvas.drawColor(Color.parseColor("#00ffffff"));
		return output;
	}

	/**
	 * On devices with a proximity sensor, proximityNear starts at 1, so addAppNotification does
	 * not wake the screen until a far reading arrives. The listener is registered in either case,
	 * and onDestroy unregisters it.
	 */
	public void registerProximitySensor() {
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
			proximityNear = 1;
		}
		// Sensor detection
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);  
		sensorManager.registerListener(this,proximitySensor,SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	/**
	 * Swiping horizontally on the bottom bar moves swipeLayout and the background. On completion,
	 * SwipeCloseCallback is handed this activity. It is used only in the default theme.
	 */
	public void setupSwipeTouch() {
		HorizontalSwipeTouchListener swipeListener = new HorizontalSwipeTouchListener(swipeLayout, backgroundImage, new SwipeCloseCallback(this));
		bottomPart.setOnTouchListener(swipeListener);
	}
}
