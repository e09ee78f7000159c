/*
 * Runs as a background service that shows notification banners in a system-alert overlay window
 * placed just below the status bar. onCreate builds the overlay from a root layout and sets banner
 * width to the shorter screen side minus 30. It loads preferences, then attaches the overlay. Each
 * start intent carries a package name, a text, an icon and a PendingIntent: the text is either
 * appended to that package's existing banner or shown in a newly inflated one, with a
 * CountDownTimer per banner. shownPackages and countdownTimers grow together, so the same index
 * names the same banner, while popupCount counts visible banners; once it drops to zero the
 * service stops and kills its own process.
 */
package com.jalnera;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Process;
import android.text.Html;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupActivity extends Service {

	// create a linearlayout to hold the popup notifications
	LinearLayout popupContainer;

	// define the view of the items that will be inflate / added to the previous created linearlayout
	View popupView;
	/**
	 * The view actually added to the WindowManager; popupContainer lives inside it, so removing
	 * rootView hides every banner at once.
	 */
	View rootView;

	// preferencess
	SharedPreferences prefs;
	/**
	 * Raw comma-separated list of package names as stored; loadPreferences splits it into
	 * activeApps.
	 */
	String activeAppsPref;
	int bannerTheme, bannerLength, bannerAnimation;

	// create a counter that calculate how much items are currently inflated and added to popupContainer
	int popupCount = 0;

	// create arraylists to hold different information
	ArrayList activeApps = new ArrayList();
	/**
	 * Kept index-aligned with countdownTimers: addPopup appends to both in the same call, and
	 * removePopup removes the same position from each.
	 */
	ArrayList<String> shownPackages = new ArrayList<String>();
	ArrayList popupIds = new ArrayList();
	ArrayList countdownTimers = new ArrayList();

	// create int width for the popups
	int popupWidth = 0;

	// create int to determine the lockscreen state
	int isLocked = 0;
	int flashyActive = 0;

	// declard window manager and layout inflater
	LayoutInflater inflater;
	WindowManager windowManager;

	// running state
	static int running = 0;

	// "main" methods start here

	@Override
	public void onCreate() {
		super.onCreate();

		// running is static, so other code can read it without a reference to the service; it is 1
		// from here until onDestroy sets it back to 0.
		running = 1;

		// create and initiate the layout inflater as well as the windowmanager
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_popup, null);
		popupContainer = (LinearLayout) rootView.findViewById(R.id.popupNotifications);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		// calcule how to set the max width of the popupNotifications
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		popupWidth = 0;
		// The shorter side fits in both orientations, e.g. 1080x1920 gives 1080, then 1080 - 30 =
		// 1050; with equal sides neither branch runs and the result is -30.
		if (size.x > size.y) {
			popupWidth = size.y;
		} else if (size.y > size.x) {
			popupWidth = size.x;
		}

		popupWidth = popupWidth - 30;

		popupContainer.setGravity(Gravity.CENTER | Gravity.TOP);

		// Must run before the first onStartCommand, which filters on activeApps, and before
		// getPopupDuration, which reads the prefs field set here.
		loadPreferences();

		// show the popup as overlay below the statusbar
		showOverlay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = 0;

		// remove the overlay and make sure the process ends
		try {
			// removeView throws when the view is not attached, for example after dismissPopup
			// already removed it, so the failure is ignored.
			windowManager.removeView(rootView);
		} catch (Exception e) {
		}

		try {
			stopSelf();
			// killProcess ends the whole app process, not just this service, so any other
			// component running in it ends too.
			Process.killProcess(Process.myPid());
		} catch (Exception ex) {
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// called every time the method startservice with this intent is called
		try {
			// fetch the input informations
			Bundle extras = intent.getExtras();
			// On a sticky restart the system may pass a null intent; the resulting
			// NullPointerException is swallowed by the outer catch and only START_STICKY is
			// returned.
			String notificationPackage = extras.getString("notificationPackageNameSC");
			String incomingNotificationText = extras.getString("incomeNotificationText");
			Bitmap ico = null;

			Bitmap notIco = (Bitmap) extras.getParcelable("notificationAppIconLargeSC");

			PendingIntent pend = (PendingIntent) extras.getParcelable("notificationPendingToOpen");

			// Throws NameNotFoundException for an unknown package, which jumps to the outer catch,
			// so no banner is shown.
			Drawable notificationAppIcon = getPackageManager().getApplicationIcon(notificationPackage);

			// The casts fail for drawables that are not BitmapDrawable; without a large icon,
			// notIco then stays null and the banner gets no large image.
			if (notIco != null) {
				try {
					ico = ((BitmapDrawable) notificationAppIcon).getBitmap();
				} catch (Exception ex) {
				}
			} else {
				// no large icon given, fall back to the app icon
				try {
					ico = ((BitmapDrawable) notificationAppIcon).getBitmap();
					notIco = ((BitmapDrawable) notificationAppIcon).getBitmap();
				} catch (Exception ex) {
				}
			}

			// declare the activitymanager which will check the top running activity
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// getRunningTasks(1) returns at most the front task; on newer Android versions it only
			// reports the caller's own tasks, so componentInfo may not reflect another app.
			List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
			ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;

			// check if the incoming notification is in the right state to display some info
			Log.w("com.jalnera.beta", "received popup broadcast, active app:" + componentInfo + " , active popups: " + popupCount);

			// only show for active apps and not while a lockscreen or a call is in front
			if (activeApps.contains(notificationPackage) && (componentInfo == null || !componentInfo.getClassName().contains("LockscreenActivityNew") && !componentInfo.getClassName().contains("LockscreenAlternativeActivity") && !componentInfo.getClassName().contains("InCall"))) {

				// Reached only when the package is listed in activeApps and the top activity's
				// class name contains none of the lockscreen or InCall markers; a null top
				// activity also passes.
				Log.w("com.jalnera.beta", "add new popup");

				if (shownPackages.contains(notificationPackage)) {
					TextView textView = (TextView) popupContainer.findViewWithTag(notificationPackage + "text");
					String shownText = textView.getText().toString();

					// Html.fromHtml gives a Spanned, which contains() accepts as a CharSequence,
					// so a text whose rendered form already appears in the banner is dropped
					// rather than repeated.
					if (!shownText.contains(Html.fromHtml(incomingNotificationText))) {
						addPopup(notificationPackage, incomingNotificationText, pend, notIco, 1); // add it to the existing
					}
				} else {
					addPopup(notificationPackage, incomingNotificationText, pend, notIco, 0); // inflate new popup
				}
			} else if (popupCount <= 0) {
				// nothing is shown, so stop and kill the process
				stopSelf();
				// Only when nothing is visible; if banners are still shown, a rejected
				// notification is silently ignored and the service keeps running.
				Process.killProcess(Process.myPid());
			}
		} catch (Exception ex) {

		}
		// START_STICKY asks the system to recreate the service after it is killed, delivering a
		// null intent in that case.
		return START_STICKY;
	}


	// custom methods start here


	public void loadPreferences() {
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		activeAppsPref = ""; // empty return string

		activeAppsPref = prefs.getString("attentiveActiveApps", "");
		bannerTheme = prefs.getInt("attentive_banner_theme", 0);
		isLocked = prefs.getInt("attentiveIsLocked", 0);
		flashyActive = prefs.getInt("flashyIsActive", 0);
		bannerAnimation = prefs.getInt("attentive_banner_animation", 1);

		// Names are not trimmed, so "a,b" gives ["a","b"] but "a, b" gives ["a"," b"], and " b"
		// never equals a real package name.
		activeApps = new ArrayList(Arrays.asList(activeAppsPref.split(",")));
	}


	/**
	 * Removes the banner at position toRemove from the parallel lists and cancels its timer; any
	 * failure, such as an out-of-range index, is swallowed so the shutdown check below still runs.
	 */
	public void removePopup(int toRemove) {
		try {
			shownPackages.remove(toRemove);
			((CountDownTimer) countdownTimers.get(toRemove)).cancel();
			countdownTimers.remove(toRemove);
			popupIds.remove(toRemove);
		} catch (Exception ex) {
			// do nothing
		}

		// popupCount is lowered in dismissPopup, not here, so whether this ends the process
		// depends on that count.
		if (popupCount <= 0) {
			stopSelf();
			Process.killProcess(Process.myPid()); // also kill the process in case stopSelf() does not end it
		}
	}


	public void dismissPopup(LinearLayout element) {
		// The count goes down once per call, whether or not element was already hidden.
		popupCount--;

		if (popupCount <= 0) { // if there are no active notifications, remove the overlay
			windowManager.removeView(rootView);
			popupContainer.getLayoutParams().width = 0;
			popupContainer.getLayoutParams().height = 0;
			popupContainer.removeAllViews(); // remove all other views just to make sure they wont be still inflated
			popupContainer.setVisibility(View.GONE);
			element.setVisibility(View.GONE);
			// Drops the head entries of both lists together so they keep the same length.
			shownPackages.remove(0);
			countdownTimers.remove(0);
		} else {
			// Hidden banners stay in popupContainer, so findViewWithTag can still find them by
			// their package tags.
			element.setAlpha(0);
			element.clearAnimation();
			element.setVisibility(View.GONE); // hide this notification
		}
	}

	/**
	 * updateOrAdd 1 appends to the banner already shown for the package, 0 inflates a new one; any
	 * other value only reloads the theme.
	 */
	public void addPopup(final String notificationPackage, String incomingNotificationText, PendingIntent pend, Bitmap notIco, int updateOrAdd) {
		// The theme is read again on every call, so a changed theme applies to the next new banner
		// without restarting the service.
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		bannerTheme = prefs.getInt("attentive_banner_theme", 0);

		if (updateOrAdd == 1) { // add a new notification to a already existing one
			Log.w("com.jalnera.beta", "add to popup");

			// These views are found by the tags set when the banner was inflated; if any is
			// missing, the NullPointerException reaches the catch in onStartCommand.
			final TextView textView = (TextView) popupContainer.findViewWithTag(notificationPackage + "text");
			final TextView timeView = (TextView) popupContainer.findViewWithTag(notificationPackage + "time");
			LinearLayout content = (LinearLayout) popupContainer.findViewWithTag(notificationPackage + "content");

			int privateMode = this.prefs.getInt("attentive_private_mode", 0);

			if (privateMode == 1) {
				// In private mode the real text is replaced by a fixed string plus the app label,
				// so message content is never rendered.
				incomingNotificationText = getResources().getString(R.string.private_mode_text) + " " + AttentiveUtils.getAppLabel(notificationPackage, PopupActivity.this);
			}

			// The "<br>" puts each new text on its own line below the earlier ones in the same
			// TextView.
			textView.append(Html.fromHtml("<br>" + incomingNotificationText));

			Time timeWatcher = new Time();
			timeWatcher.setToNow();
			// 24-hour hours and minutes, e.g. "14:05".
			String currentTime = timeWatcher.format("%H:%M");

			timeView.setText(currentTime + "");

			content.clearAnimation();
			// Stops any animation still running on the banner and sets its alpha to 0.99, so it is
			// nearly fully opaque again.
			content.setAlpha((float) 0.99);

			// restart the timer of this popup
			int index = 0;
			// A package's position in shownPackages is the position of its timer in
			// countdownTimers; cancel followed by start runs that countdown again from its full
			// duration.
			for (String shownPackage : shownPackages) {
				if (shownPackage.equals(notificationPackage)) {
					((CountDownTimer) countdownTimers.get(index)).cancel();
					((CountDownTimer) countdownTimers.get(index)).start();
					index = 0;
				}
				index++;
			}
		}

		if (updateOrAdd == 0) { // inflate a completly new notification (for different apps)
			Log.w("com.jalnera.beta", "inflate new popup");

			LayoutInflater li = LayoutInflater.from(PopupActivity.this);

			// Theme values 0 to 6 each pick one layout; for any other value nothing is inflated
			// and popupView keeps what an earlier call left in it.
			if (this.bannerTheme == 0) {
				popupView = li.inflate(R.layout.part_popup_notification, popupContainer, false);
			}

			if (this.bannerTheme == 1) {
				popupView = li.inflate(R.layout.part_popup_notification_buttonless, popupContainer, false);
			}

			if (this.bannerTheme == 2) {
				popupView = li.inflate(R.layout.part_popup_notification_circle, popupContainer, false);
			}

			if (this.bannerTheme == 3) {
				popupView = li.inflate(R.layout.part_popup_notification_material, popupContainer, false);
			}

			if (this.bannerTheme == 4) {
				popupView = li.inflate(R.layout.part_popup_notification_material_light, popupContainer, false);
			}

			if (this.bannerTheme == 5) {
				popupView = li.inflate(R.layout.part_popup_notification_minimal, popupContainer, false);
			}

			if (this.bannerTheme == 6) {
				popupView = li.inflate(R.layout.part_popup_notification_minimal_light, popupContainer, false);
			}

			final ImageView notificationAppIcon = (ImageView) popupView.findViewById(R.id.shortAppIcon);
			final LinearLayout parent = (LinearLayout) popupView.findViewById(R.id.previewPopupContent);

			if (this.bannerTheme == 5 || this.bannerTheme == 6) { // check for minimal banner (stretch it to the borders of the screen)
				// Minimal themes use the full shorter side, e.g. 1050 + 30 = 1080, so they reach
				// both screen edges.
				parent.getLayoutParams().width = popupWidth + 30;
			} else {
				parent.getLayoutParams().width = popupWidth;
			}

			TextView notificationDescription = (TextView) popupView.findViewById(R.id.shortAppName);
			TextView shortAppTime = (TextView) popupView.findViewById(R.id.shortAppTime);
			TextView notificationText = (TextView) popupView.findViewById(R.id.shortAppText);

			// set theming values
			String themedBackground = prefs.getString("attentive_banner_bgcolor", "#E7E7E7");
			// Color.parseColor throws IllegalArgumentException for a malformed stored string;
			// because popupCount and the lists are only updated further down, that failure leaves
			// them unchanged.
			String themedText = prefs.getString("attentive_banner_textcolor", "#636363");
			int themedFont = prefs.getInt("attentive_banner_fontstyle", 0);

			// set text color
			if (this.bannerTheme != 3 && this.bannerTheme != 4) {
				// Themes 3 and 4 keep their layout's own colors for the app name and time.
				notificationDescription.setTextColor(Color.parseColor(themedText));
				shortAppTime.setTextColor(Color.parseColor(themedText));
			}

			notificationText.setTextColor(Color.parseColor(themedText));

			// set font style
			notificationDescription.setTypeface(AttentiveUtils.loadFont(themedFont, getBaseContext()), Typeface.BOLD);
			shortAppTime.setTypeface(AttentiveUtils.loadFont(themedFont, getBaseContext()));
			notificationText.setTypeface(AttentiveUtils.loadFont(themedFont, getBaseContext()));

			// set large icon
			if (this.bannerTheme == 0 || this.bannerTheme == 1 || this.bannerTheme == 3 || this.bannerTheme == 4 || this.bannerTheme == 5 || this.bannerTheme == 6) { // rounded corners
				// Every theme except 2 takes a plain ImageView here; a null notIco is passed
				// through, and any exception is ignored.
				ImageView shortAppIconLarge = (ImageView) popupView.findViewById(R.id.shortAppIconLarge);
				try {
					shortAppIconLarge.setImageBitmap(notIco);
				} catch (Exception e) {
				}
			}

			if (this.bannerTheme == 2) { // shared corners
				RoundedImageView shortAppIconLarge = (RoundedImageView) popupView.findViewById(R.id.shortAppIconLarge);
				try {
					shortAppIconLarge.setImageBitmap(notIco);
				} catch (Exception e) {
				}
			}

			// set background color
			if (this.bannerTheme == 0 || this.bannerTheme == 1) {
				Drawable background = getResources().getDrawable(R.drawable.roundedbanner);
				// MULTIPLY tints the banner shape by the chosen color, while the SRC_IN used for
				// theme 2 replaces the shape's color within its own alpha.
				background.setColorFilter(Color.parseColor(themedBackground), PorterDuff.Mode.MULTIPLY);
				parent.setBackgroundDrawable(background);
			}

			if (this.bannerTheme == 2) {
				LinearLayout background = (LinearLayout) popupView.findViewById(R.id.alternativeBg);
				Drawable bgShape = getResources().getDrawable(R.drawable.rounded);
				bgShape.setColorFilter(Color.parseColor(themedBackground), PorterDuff.Mode.SRC_IN);
				background.setBackgroundDrawable(bgShape);
			}

			if (this.bannerTheme == 3 || this.bannerTheme == 4) { // date background
				LinearLayout dateBackground = (LinearLayout) popupView.findViewById(R.id.titleColor);
				dateBackground.setBackgroundColor(Color.parseColor(themedBackground));
			}

			if (this.bannerTheme == 5 || this.bannerTheme == 6) { // fill entire background
				parent.setBackgroundColor(Color.parseColor(themedBackground));
			}

			LinearLayout buttonContainer = (LinearLayout) popupView.findViewById(R.id.buttonForm);

			// Tags are the package name plus a suffix, e.g. "com.example.app" becomes
			// "com.example.apptext"; onStartCommand and the update branch use them to find this
			// banner again.
			notificationText.setTag(notificationPackage + "text");
			shortAppTime.setTag(notificationPackage + "time");
			parent.setTag(notificationPackage + "content");

			// 1 slides in, 0 fades in; any other value shows the banner without animation.
			if (bannerAnimation == 1) { // slide in
				parent.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.popupslideinanimation)); // ANIMATE
			}

			if (bannerAnimation == 0) { // fade in
				parent.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeinanimation)); // ANIMATE
			}

			// From here on the banner counts as visible, and shownPackages gains the entry whose
			// index must match the timer added below.
			popupCount++;

			shownPackages.add(notificationPackage);

			// Only themes 0, 3 and 5 have the delete and show buttons; the other themes open the
			// PendingIntent by a click on the banner body.
			if (this.bannerTheme == 0 || this.bannerTheme == 3 || this.bannerTheme == 5) { // buttonForm
				ImageView deleteIcon = (ImageView) popupView.findViewById(R.id.deleteIcon);
				ImageView replyIcon = (ImageView) popupView.findViewById(R.id.replyIcon);
				TextView replyText = (TextView) popupView.findViewById(R.id.replyText);
				TextView deleteText = (TextView) popupView.findViewById(R.id.deleteText);

				replyIcon.setColorFilter(Color.parseColor(themedText), PorterDuff.Mode.SRC_IN);
				deleteIcon.setColorFilter(Color.parseColor(themedText), PorterDuff.Mode.SRC_IN);

				replyText.setTextColor(Color.parseColor(themedText));
				deleteText.setTextColor(Color.parseColor(themedText));

				replyText.setTypeface(AttentiveUtils.loadFont(themedFont, getBaseContext()), Typeface.BOLD);
				deleteText.setTypeface(AttentiveUtils.loadFont(themedFont, getBaseContext()), Typeface.BOLD);

				final LinearLayout buttonDelete = (LinearLayout) popupView.findViewById(R.id.buttonDelete);
				final LinearLayout buttonShow = (LinearLayout) popupView.findViewById(R.id.buttonShow);

				buttonDelete.setOnClickListener(new DeleteClickListener(PopupActivity.this, parent, notificationPackage));
				buttonShow.setOnClickListener(new PopupItemClickListener(PopupActivity.this, notificationPackage, parent, pend));
			}

			// Every theme gets swipe handling on the banner body.
			parent.setOnTouchListener(new HorizontalSwipeTouchListener(parent, null, new SwipeCallback(PopupActivity.this, notificationPackage, parent)));

			Time timeWatcher = new Time();
			timeWatcher.setToNow();
			String currentTime = timeWatcher.format("%H:%M");

			shortAppTime.setText(currentTime + "");

			// Duration comes from getPopupDuration, with a tick every 500 ms.
			CountDownTimer c = new PopupTimer(PopupActivity.this, getPopupDuration(), 500L, parent, notificationPackage);

			c.start();
			// Added in the same call as shownPackages, keeping both lists at the same length and
			// order.
			countdownTimers.add(c);

			try {
				// An unknown package only prints the stack trace; the banner is still shown, just
				// without the small app icon.
				notificationAppIcon.setImageDrawable(getPackageManager().getApplicationIcon(notificationPackage));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			int privateMode = this.prefs.getInt("attentive_private_mode", 0);

			if (privateMode == 1) {
				incomingNotificationText = getResources().getString(R.string.private_mode_text) + " " + AttentiveUtils.getAppLabel(notificationPackage, PopupActivity.this);
			}

			notificationText.setText(Html.fromHtml(incomingNotificationText));
			notificationDescription.setText(AttentiveUtils.getAppLabel(notificationPackage, PopupActivity.this));

			if (this.bannerTheme == 0 || this.bannerTheme == 3 || this.bannerTheme == 5) {
				parent.setOnClickListener(new BannerClickListener(PopupActivity.this, notificationPackage, parent));
			}
			if (this.bannerTheme == 1 || this.bannerTheme == 2 || this.bannerTheme == 4 || this.bannerTheme == 6) {
				parent.setOnClickListener(new PopupItemClickListener(PopupActivity.this, notificationPackage, parent, pend));
			}

			// Index 0 puts the newest banner at the top of the container.
			popupContainer.addView(popupView, 0);
		}
	}


	public void showOverlay() {
		// TYPE_SYSTEM_ALERT draws over other apps; NOT_FOCUSABLE leaves key input with the app
		// underneath, and NOT_TOUCH_MODAL lets touches outside the overlay reach it.
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);

		mParams.gravity = Gravity.CENTER | Gravity.TOP;
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// Offsetting by the status bar height places the overlay just under it rather than behind
		// it.
		mParams.y = getStatusBarHeight();

		// Removing first lets a repeated call re-add the view instead of failing because it is
		// already attached; a view that is not attached throws, and that is ignored.
		try {
			windowManager.removeView(rootView);
		} catch (Exception ex) {
		}

		windowManager.addView(rootView, mParams);
	}


	/**
	 * Reads the platform's own status_bar_height dimension; if the resource is not found, it
	 * returns 0 and the overlay sits at the very top.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}


	/**
	 * Maps the stored choice to milliseconds: 0 gives 5000, 1 (the default) 10000, 2 15000, 3
	 * 30000 and 4 60000.
	 */
	public int getPopupDuration() {
		int popupTimer = 0; // stays 0 for unknown values

		// get saved pref
		bannerLength = prefs.getInt("attentive_banner_length", 1);

		switch (bannerLength) {
			case 0:
				popupTimer = 5000;
				break;
			case 1:
				popupTimer = 10000;
				break;
			case 2:
				popupTimer = 15000;
				break;
			case 3:
				popupTimer = 30000;
				break;
			case 4:
				popupTimer = 60000;
				break;
		}

		return popupTimer;
	}


	@Override
	public IBinder onBind(Intent arg0) {
		// binding is not supported
		return null;
	}
}
