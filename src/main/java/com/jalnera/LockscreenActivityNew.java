/*
 * Runs a full-screen lock screen shown over the system keyguard. It offers a swipe-to-unlock
 * circle, an optional PIN pad, a swipeable app-widget area, a quick-settings and shortcut panel, a
 * notification list, a charging indicator and a navigation panel. onCreate reads every setting
 * into fields first, then picks the layout by lockscreenTheme, binds views and initialises them;
 * later steps read those fields, so that order must hold. Many small listener, receiver and task
 * classes get this activity and call its public methods, sharing its int 0/1 flag fields as state.
 * An inactivity timer on hideHandler restarts on each interaction, and onPause and onResume drop
 * and re-add the time, music and battery receivers as a pair.
 */
package com.jalnera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class LockscreenActivityNew extends Activity implements SurfaceHolder.Callback {

	/**
	 * Static, so every instance shares it: loadPreferences sets it to 1 and onDestroy sets it back
	 * to 0.
	 */
	public static int instanceCount = 0;

	int wallpaperTravel;
	int extSecWidget;
	/**
	 * When 1, handleUnlock shows the PIN pad and holds back the unlock intents until onPinDigit
	 * sees the right code; when 0 it unlocks at once.
	 */
	int secureMode = 0;
	int savedWidgetIndex = 0;
	int unlockVibration = 0;
	int unlockTransition;
	float swipeProgress = 0.0f;
	boolean animationRunning2 = false;
	int hoverVibration;
	int notificationLight = 0;
	int notificationBacklight;
	int privateMode;
	int notificationSyncMode;
	int notificationEmpty = 0;
	int flashyNotificationsEnabled;
	int unlockerTextFont;
	int chargingAnimationEnabled;
	int chargingProgressEnabled;
	int lockscreenTheme = 0;

	/**
	 * Y positions of the two unlocker dots, read once in initViews; animateTranslateTop and
	 * animateTranslateBottom build their bob animations around them.
	 */
	float iconTopBaseY;
	float iconBottomBaseY;

	boolean isCharging;

	int navBarHidden = 0;
	int navBarVisible = 0;

	/**
	 * 1 while the torch is on. enableFlashlight and disableFlashlight check it first, so a
	 * repeated call never opens or releases the camera twice. onPause and handleBack also clear it
	 * after releaseCamera.
	 */
	int flashOn = 0;

	/**
	 * Index into widgetIds of the widget on show. loadWidget moves and wraps it and writes it to
	 * the "attentive_active_savedwidget" preference, which loadPreferences reads back into
	 * savedWidgetIndex on the next start.
	 */
	int currentWidgetIndex = 0;

	Timer chargingTimer;

	boolean animationRunning = false;
	/**
	 * Set true by stopChargingAnimation and false by cancelUnlockAnimation. While true,
	 * updateChargingState skips the charging animation and text, so a drag in progress is not
	 * redrawn over.
	 */
	boolean unlockInProgress = false;

	boolean isPaused;

	String emergencyNumber = "";

	int mapsPluginService;

	int quickSettingsMenu;

	int batteryLevel = 0;

	LinearLayout openShortcutMenu;

	ImageView shortCutIcon;

	TextView infoText;

	private View decorView;

	TextView distanceArrivalText;
	TextView timeToArrivalText;
	TextView arrivalClockText;
	TextView currentStreetText;
	TextView nextStreetText;

	/**
	 * Set to 1 after a wrong four-digit PIN. onPinDigit ignores every digit while it stays 1;
	 * ColorResetTimer is started at the same moment.
	 */
	int pinErrorLocked = 0;

	ImageView unlockerIconChoose;
	ImageView volumeShortcutIcon;
	ImageView planeShortcutIcon;
	ImageView gpsShortcutIcon;
	ImageView unlockerIconTriangle;
	ImageView bluetoothIcon;

	//id's of widgets
	int widgetId1;
	int widgetId2;
	int widgetId3;
	/**
	 * Built again on each loadWidget call from the three widget-id preferences. Slot 1 is always
	 * added, so the list is never empty once loadWidget has run. initViews creates it, so
	 * initViews must come first.
	 */
	ArrayList<Integer> widgetIds;

	//sharedprefs
	SharedPreferences prefs;

	float touchStartX;
	float touchStartY;
	int touchDownX, touchDownY;
	/**
	 * Set to 1 the first time the theme-0 circle grows past the unlock area, so the unlock icon
	 * animation starts once per drag and not on every move. It is reset when the circle shrinks
	 * back or the drag is cancelled.
	 */
	int unlockFlag = 0;
	/**
	 * Set to 1 just before the activity leaves on purpose (handleUnlock, finishUnlock).
	 * onUserLeaveHint and onWindowFocusChanged then skip the "servicesizebig" = 1 broadcast.
	 * onResume, onRestart and focus loss reset it.
	 */
	int skipLockFlag = 0;
	int statusbarSec;
	int homeButtonSec;

	// call emergency
	TextView callEmergencyText;
	LinearLayout callEmergencyView;

	// shortcut apps
	ImageView shortcutAppIcon1;
	ImageView shortcutAppIcon2;
	ImageView shortcutAppIcon3;
	ImageView shortcutAppIcon4;
	ImageView shortcutAppIcon5;

	ImageView circleEffectBackground;

	ImageView flashLightIcon;

	ImageView unlockerIconBottom;
	ImageView unlockerIconTop;
	ImageView bgLockscreenView;

	AlertDialog.Builder alertBuilder;

	int screenBrightness = 0;

	// lockscreenTimeoutMillis
	int lockscreenTimeout;
	/**
	 * Delay in milliseconds for the hide timer, derived from lockscreenTimeout by
	 * updateTimeoutFromSetting. A setting outside 0..4 leaves its earlier value, 0 at first, so
	 * restartHideTimer would then post with no delay.
	 */
	int timeoutMillis;

	/**
	 * Tap-to-lock mode read by dispatchTouchEvent: 1 locks on a double tap, 2 on a triple tap, any
	 * other value turns the gesture off.
	 */
	int lockscreenPossibilities;
	int tapCount = 0;

	ImageView bgLockscreenBlur;

	//activeApps stuff
	String activeAppsString;
	ArrayList<String> activeAppList = new ArrayList<String>();
	int activeAppCount = 0;

	//lockscreenNotifications stuff
	ArrayList<PendingIntent> notificationIntents = new ArrayList<PendingIntent>();

	// widget stuff
	Intent pendingUnlockIntent = null;
	PendingIntent pendingUnlockPendingIntent = null;

	int screenMode;

	/**
	 * 1 while the PIN pad is on screen. dispatchTouchEvent stops counting taps and handleBack
	 * closes the pad instead of the shortcut panel.
	 */
	int pinPadVisible = 0;

	GradientDrawable circleDrawable = new GradientDrawable();

	/**
	 * 0 or 1 for whether the maps panel is inflated. updateMapsPlugin switches it, and the
	 * lifecycle methods use it to decide whether GPS updates need to be removed or asked for
	 * again.
	 */
	int mapsPluginState = 0;
	int mapsPluginFlag = 1;

	/**
	 * Sets window and system UI flags from screenMode, then pads or moves views that would sit
	 * under the system bars. onCreate calls it after bindViews and initViews, and onResume calls
	 * it each time, because those views must exist. Modes 0..4 each pick a flag set. The
	 * navigation bar is hidden only above API 10 and, from API 14 on, only on devices without a
	 * hardware back key.
	 */
	@SuppressLint("InlinedApi")
	final void applySystemUiFlags() {
		//check if device has a hardware back key
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		//apply full screen modes
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Both markers are cleared on each call, so a value left from a previous screenMode cannot
		// add padding or margins twice.
		navBarHidden = 0;
		navBarVisible = 0;
		if (screenMode == 2) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
					&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !hasBackKey)) {
				decorView
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			// Mode 2 lays content out behind the bars, so the theme-1 margins below are needed to
			// keep the shortcut button and list clear of the status bar.
			navBarVisible = 1;
		} else if (screenMode == 4) {
			// Mode 4 keeps the system bars showing and sets both markers, so the bottom padding
			// and theme-1 margins below both apply.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			navBarHidden = 1;
			navBarVisible = 1;
		} else if (screenMode == 0) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
					&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !hasBackKey)) {
				decorView
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
			// Mode 0 sets FLAG_FULLSCREEN through the layout attributes, which also covers devices
			// where the system UI branch above was skipped.
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
		} else if (screenMode == 1) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
					&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !hasBackKey)) {
				// Mode 1 uses the same flags in both branches, so the version and back-key test
				// makes no difference here.
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		} else if (screenMode == 3) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
					&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !hasBackKey)) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			navBarHidden = 1;
		}

		// Example: with a 48 px navigation bar and 6 dp = 18 px, the theme-0 bottom part and dots
		// get 48 px of bottom padding. The pin pad gets 18 px on top and 66 px at the bottom. A
		// height of 0 from getNavigationBarHeight leaves only the 6 dp.
		if (navBarHidden == 1) {
			//set margins of some views that would be cutoff by the navigation bar
			if (lockscreenTheme == 0) {
				bottomPart.setPadding(0, 0, 0, getNavigationBarHeight());
				ViewGroup.LayoutParams params = bottomPart.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				bottomPart.setLayoutParams(params);
				quickSettingsDots.setPadding(0, 0, 0, getNavigationBarHeight());
			}
			pinPadLayout.setPadding(0,
					AttentiveUtils.dpToPixels(6, getBaseContext()), 0,
					getNavigationBarHeight() + AttentiveUtils.dpToPixels(6, getBaseContext()));
		}

		// Only theme 1 binds openShortcutMenu, so the theme check keeps setViewMargins away from a
		// null view. The margins add the status bar height to 16 dp or 8 dp.
		if (navBarVisible == 1) {
			if (lockscreenTheme == 1) {
				setViewMargins(openShortcutMenu, 0, AttentiveUtils.getStatusBarHeight(getBaseContext()) + AttentiveUtils.dpToPixels(16, getBaseContext()), AttentiveUtils.dpToPixels(16, getBaseContext()), 0);
				setViewMargins(notificationListView, 0, AttentiveUtils.getStatusBarHeight(getBaseContext()) + AttentiveUtils.dpToPixels(8, getBaseContext()), 0, AttentiveUtils.dpToPixels(8, getBaseContext()));
			}
		}
	}

	//notifications stuff
	ArrayList<String> notificationKeyList;
	ArrayList<String> notificationBuffer = new ArrayList<String>();
	List<NotificationItem> notificationItems;
	NotificationAdapter notificationAdapter;
	ListView notificationListView;
	LockscreenActivityNewSCNnotificationReceiver notificationReceiver;
	ArrayList<Integer> notificationIds;
	ArrayList notificationHistory;

	//installed apps stuff
	List<PackageInfo> installedPackages;

	// music stuff
	Cursor songCursor;
	// the shortcut picker's packages and labels (LoadAppsTask)
	ArrayList<String> appPackages, appLabels;
	// album of each row of songCursor, which MusicStateReceiver matches against the album
	List<String> songAlbums = new ArrayList<String>();
	// whether music is playing (MusicStateReceiver)
	boolean musicPlaying;

	/**
	 * Base URI for album art looked up by album id. ContentUris.withAppendedId adds the id as a
	 * last path segment.
	 */
	private static final Uri ALBUM_ART_URI = Uri
			.parse("content://media/external/audio/albumart");

	private static final BitmapFactory.Options BITMAP_OPTIONS = new BitmapFactory.Options();

	/**
	 * Last bitmap that loadAlbumArt decoded. It is static, so it outlives the activity instance
	 * and is shared by all of them.
	 */
	private static Bitmap cachedAlbumArt = null;

	/**
	 * Always returns null, so every "default artwork" fallback in loadArtwork ends with a null
	 * bitmap.
	 */
	private static Bitmap getDefaultArtwork(Context context) {
		return null;
	}

	/**
	 * Decodes album art through a read-only file descriptor. A negative albumid uses the per-song
	 * albumart URI, otherwise the album URI. At least one id must be non-negative, or it throws
	 * IllegalArgumentException. A missing file is caught and gives null. A non-null result also
	 * replaces cachedAlbumArt.
	 */
	private static Bitmap loadAlbumArt(Context context, long songid, long albumid) {

		Bitmap bm = null;

		if (albumid < 0 && songid < 0) {
			throw new IllegalArgumentException(
					"Must specify an album or a song id");
		}

		try {
			if (albumid < 0) {
				Uri uri = Uri.parse("content://media/external/audio/media/"
						+ songid + "/albumart");
				ParcelFileDescriptor pfd = context.getContentResolver()
						.openFileDescriptor(uri, "r");
				if (pfd != null) {
					FileDescriptor fd = pfd.getFileDescriptor();
					bm = BitmapFactory.decodeFileDescriptor(fd);
				}
			} else {
				Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumid);
				ParcelFileDescriptor pfd = context.getContentResolver()
						.openFileDescriptor(uri, "r");
				if (pfd != null) {
					FileDescriptor fd = pfd.getFileDescriptor();
					bm = BitmapFactory.decodeFileDescriptor(fd);
				}
			}
		} catch (FileNotFoundException ex) {

		}
		if (bm != null) {
			cachedAlbumArt = bm;
		}
		return bm;
	}

	/**
	 * Returns album art for a song or album, or null. With no album id it tries the song's own art
	 * and then the default, which is null. With an album id it streams the thumbnail with the
	 * shared BITMAP_OPTIONS. If that file is missing it falls back to loadAlbumArt with both ids,
	 * copying a bitmap with no config to RGB_565. Example: albumid -1, songid 42 reads
	 * ".../media/42/albumart".
	 */
	public static Bitmap loadArtwork(Context context, long songid, long albumid,
			boolean allowdefaultloading) {
		Bitmap b = null;
		if (albumid < 0) {
			// no album id, so get the album art of the song directly
			if (songid >= 0) {
				b = loadAlbumArt(context, songid, -1);
				if (b != null) {
					return b;
				}
			}
			// fallback to local artwork
			if (allowdefaultloading) {
				b = getDefaultArtwork(context);
			}
		} else {
			ContentResolver res = context.getContentResolver();
			Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumid);
			if (uri != null) {
				InputStream in = null;
				try {
					in = res.openInputStream(uri);
					return BitmapFactory.decodeStream(in, null, BITMAP_OPTIONS);
				} catch (FileNotFoundException ex) {
					// the album art thumbnail does not exist
					b = loadAlbumArt(context, songid, albumid);
					if (b != null) {
						// A decoded bitmap can report a null config. Copying it to RGB_565 gives
						// it a known format, and a failed copy falls back to the default when
						// allowed.
						if (b.getConfig() == null) {
							b = b.copy(Bitmap.Config.RGB_565, false);
							if (b == null && allowdefaultloading) {
								b = getDefaultArtwork(context);
							}
						}
					} else if (allowdefaultloading) {
						b = getDefaultArtwork(context);
					}
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException ex) {
					}
				}
			}
		}
		return b;
	}

	/**
	 * Scales every pixel's alpha by alpha/255 using DST_IN with a colour that has only an alpha
	 * byte. Example: alpha 128 draws 0x80000000, which halves each pixel's opacity. The & 0xFF
	 * keeps the value to one byte, so 300 becomes 44. An immutable input is first copied to a
	 * mutable ARGB_8888 bitmap, because Canvas needs a mutable one, and that copy is returned.
	 */
	Bitmap applyAlphaMask(Bitmap bitmap, int alpha) {
		if (!bitmap.isMutable()) {
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}

		Canvas c = new Canvas(bitmap);
		c.drawColor((alpha & 0xFF) << 24, PorterDuff.Mode.DST_IN);

		return bitmap;
	}

	/**
	 * Changes margins only when the view's layout params support them; other views are left
	 * untouched without any error. requestLayout makes the new margins take effect on the next
	 * layout pass.
	 */
	public static void setViewMargins(View view, int left, int top, int right, int bottom) {
	    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
	        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(
	                left,
	                top,
	                right,
	                bottom);
	        view.requestLayout();
	    }
	}

	//flashlight stuff
	Camera camera;
	SurfaceView previewSurfaceView;
	SurfaceHolder previewSurfaceHolder;

	//private stuff
	TextView pinCode1;
	TextView pinCode2;
	TextView pinCode3;
	TextView pinCode4;

	LinearLayout pinPadCodeLayout;
	LinearLayout pinPadCodeInner;
	LinearLayout pinPadBackground;
	LinearLayout pinPadBackButton;

	LinearLayout pinPad1;
	LinearLayout pinPad2;
	LinearLayout pinPad3;
	LinearLayout pinPad4;
	LinearLayout pinPad5;
	LinearLayout pinPad6;
	LinearLayout pinPad7;
	LinearLayout pinPad8;
	LinearLayout pinPad9;
	LinearLayout pinPad0;
	LinearLayout pinPadDelete;

	RelativeLayout rootView;

	AudioManager audioManager;

	//checks

	boolean isHintHidden;
	int dragSide = 2;
	// shortcuts
	int ringerMode;
	LinearLayout pinPadLayout;
	String pinEntered = "";
	int airplaneMode;
	int shortcutsNeedLoad = 1;
	int unlockerOpacity;
	int shortcutsVisible = 0;
	LinearLayout shortCutsBackground;
	RelativeLayout flashLightLayout;
	LinearLayout quickSettingsDots;
	RelativeLayout bluetoothLayout;

	// lockscreentheme stuff
	ContextThemeWrapper themeWrapper;
	PackageManager packageManager;
	RelativeLayout contentToSwipe;
	// sort list
	List filteredPaks;
	Comparator comparator;

	RelativeLayout additionalWidgetArea;
	RelativeLayout shortcutAppLayout1;
	RelativeLayout shortcutAppLayout2;
	RelativeLayout shortcutAppLayout3;
	RelativeLayout shortcutAppLayout4;
	RelativeLayout shortcutAppLayout5;
	RelativeLayout gpsSettingLayout;
	RelativeLayout planeSettingLayout;
	RelativeLayout volumeSettingLayout;

	View placeHolderView;

	LinearLayout settingsRow1;

	//text

	String pinCode = "";
	TextView alertText;
	TextView calendarText;
	AppWidgetManager appWidgetManager;
	TextView clockText;
	AppWidgetProviderInfo widgetProviderInfo;
	String lockscreenText;
	int allocatedWidgetId;
	AppWidgetHost appWidgetHost;
	private View unlockArea;
	LinearLayout widgetArea;
	RelativeLayout bottomPart;
	LinearLayout widgetAreaLocker;

	LinearLayout unlockerIconLayout;
	LinearLayout unlockerIconUnlock;

	int shortcutsShown = 0;
	int screenWidth = 0;
	int screenHeight = 0;

	String unlockerIconColor;
	String unlockerIconStyle;
	String unlockerBgColor;
	String unlockerTextColor;

	String shortcutApp1;
	String shortcutApp2;
	String shortcutApp3;
	String shortcutApp4;
	String shortcutApp5;

	// handlers for lots of things
	private Handler handler = new Handler();
	Handler hideHandler;
	Runnable hideRunnable;

	String shortcutPrefKey;
	private Runnable systemUiRunnable = new LockscreenRefreshTask(this);

	// receivers
	private BroadcastReceiver screenReceiver;
	private BroadcastReceiver musicStateReceiver = new MusicStateReceiver(this);
	private BroadcastReceiver timeTickReceiver;
	IntentFilter timeIntentFilter;
	LockscreenActivityNewFlashyTransferReceiver flashyTransferReceiver;

	/**
	 * Registers the time-tick and music receivers and restarts the hide timer; onResume calls it
	 * and unregisterReceivers in onPause undoes it. The time-tick registration is wrapped because
	 * timeTickReceiver is null unless createTimeTickReceiver ran first. restartHideTimer needs the
	 * hideHandler made in initViews.
	 */
	public void resumeReceivers() {
		//register time tick receiver
		try {
			registerReceiver(timeTickReceiver, timeIntentFilter);
		} catch (Exception e) {
			// TODO: handle exception
		}
		//register music state receiver
		IntentFilter musicFilter = new IntentFilter("com.android.music.playstatechanged");
		musicFilter.addAction("com.android.music.metachanged");
		registerReceiver(musicStateReceiver, musicFilter);
		//restart auto hide timer
		restartHideTimer();

		//register battery receiver
		if (chargingAnimationEnabled == 1 || chargingProgressEnabled == 1) {
			registerBatteryReceiver();
		}
	}

	/**
	 * Must run before resumeReceivers, which registers the receiver and filter built here once a
	 * minute.
	 */
	public void createTimeTickReceiver() {
		//room for receiver that updates DateTime every minute
		timeIntentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		timeTickReceiver = new RefreshReceiver(this);
	}

	/**
	 * Listens for screen on and off. Unlike the receivers in resumeReceivers it stays registered
	 * across pauses; only onDestroy unregisters it.
	 */
	public void registerScreenReceiver() {
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenActions();
		registerReceiver(screenReceiver, intentFilter);
	}

	LockscreenActivityNewPowerConnectionReceiver powerReceiver;

	/**
	 * Registers only when flashy notifications are on, so flashyTransferReceiver stays null
	 * otherwise. The unregister in onDestroy is wrapped in a try for that case.
	 */
	public void registerFlashyReceiver() {
		if (flashyNotificationsEnabled == 1) {
			flashyTransferReceiver = new LockscreenActivityNewFlashyTransferReceiver(this);
			IntentFilter filter = new IntentFilter("flashyTransfer");
			try {
				registerReceiver(flashyTransferReceiver, filter);
			} catch (Exception e) {
				// TODO: handle exception
			}
		}
	}

	/**
	 * Lets the window appear over the system keyguard, asks the system to dismiss the keyguard,
	 * and gives the window the keyguard window type.
	 */
	public void setWindowLockFlags() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}

	/**
	 * Drops the pending hide runnable and posts a new ScreenLockRunnable after timeoutMillis. The
	 * field always holds the newest runnable, so later removeCallbacks calls cancel the right one.
	 * hideHandler must exist, made in initViews, because the post sits outside the try.
	 */
	public void restartHideTimer() {
		try {
			hideHandler.removeCallbacks(hideRunnable);
		} catch (Exception e) {
			// TODO: handle exception
		}
		//hide the lockscreen after x ms
		hideHandler.postDelayed(hideRunnable = new ScreenLockRunnable(this),
				timeoutMillis);
	}

	/**
	 * Maps the stored choice to milliseconds. Example: the default setting 1 from loadPreferences
	 * gives 30 * 1000 = 30000 ms.
	 */
	public void updateTimeoutFromSetting() {
		switch (lockscreenTimeout) {
		case 0:
			timeoutMillis = 10 * 1000 /* 10 seconds */;
			break;
		case 1:
			timeoutMillis = 30 * 1000 /* 30 seconds */;
			break;
		case 2:
			timeoutMillis = 60 * 1000 /* 60 seconds */;
			break;
		case 3:
			timeoutMillis = 120 * 1000 /* 2 minutes */;
			break;
		case 4:
			timeoutMillis = 300 * 1000 /* 5 minutes */;
			break;
		default:
			break;
		}
	}

	Handler collapseHandler;

	// collapses the status bar 300 ms after the lockscreen lost focus
	public void scheduleStatusBarCollapse() {
		if (collapseHandler == null) {
			collapseHandler = new Handler();
		}
		if (!isHintHidden && !isPaused) {
			collapseHandler.postDelayed(new CollapsePanelsRunnable(this), 300);
		}
	}

	/**
	 * Reads the platform's "navigation_bar_height" dimension by name. It returns 0 when the
	 * resource is missing, which makes the navigation bar padding in applySystemUiFlags zero.
	 */
	public int getNavigationBarHeight() {
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Each step has its own try, so release still runs when stopPreview fails. A null camera, when
	 * the torch was never opened, is absorbed too.
	 */
	public void releaseCamera() {
		try {
			camera.stopPreview();
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			camera.release();
		} catch (Exception e) {
			// TODO: handle exception
		}
	}

	/**
	 * Opens the camera, attaches the preview surface, sets torch mode and starts the preview. If
	 * opening fails a toast shows the exception, but the icon and flashOn still switch to "on". A
	 * later disableFlashlight then hits its try and resets them.
	 */
	public void enableFlashlight() {
		if (flashOn == 0) {
			try {
				camera = Camera.open();
				try {
					camera.setPreviewDisplay(previewSurfaceHolder);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Camera.Parameters p = camera.getParameters();
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(p);
				camera.startPreview();
			} catch (Exception e1) {
				// the camera may still be in use by another app
				Toast.makeText(
						getApplicationContext(),
						"LED flash caused a crash. " + e1.toString(),
						Toast.LENGTH_LONG).show();

			}
			flashLightIcon
					.setImageDrawable(getResources()
							.getDrawable(
									com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_flash2));
			flashOn = 1;
		}
	}

	/**
	 * Stops and releases the camera only when flashOn is 1. Errors are swallowed so the icon and
	 * flag are always reset.
	 */
	public void disableFlashlight() {
		if (flashOn == 1) {
			try {
				camera.stopPreview();
				camera.release();
			} catch (Exception e) {
				// TODO: handle exception
			}
			flashOn = 0;
			flashLightIcon
					.setImageDrawable(getResources()
							.getDrawable(
									com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_flash));
		}
	}

	/**
	 * Taps go to AppItemClickListener and swipes to SwipeDismissTouchListener with
	 * AppRemoveListener. The swipe listener also supplies the scroll listener, so one object sees
	 * both touch and scroll events.
	 */
	public void setupNotificationList() {
		notificationListView.setOnItemClickListener(new AppItemClickListener(
				this));
		SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
				notificationListView, new AppRemoveListener(this));
		notificationListView.setOnTouchListener(touchListener);
		notificationListView.setOnScrollListener(touchListener.createScrollListener());
	}

	/**
	 * The adapter keeps a reference to notificationItems. addNotification changes that same list
	 * and then calls notifyDataSetChanged, so giving the field a new list without a new adapter
	 * would detach the view.
	 */
	public void createNotificationAdapter() {
		notificationItems = new ArrayList<NotificationItem>();
		notificationAdapter = new NotificationAdapter(this, notificationItems);
		notificationListView.setAdapter(notificationAdapter);
	}

	/**
	 * Splits the comma-separated "attentiveActiveApps" preference. Splitting an empty value still
	 * gives a one-element list, so the length check forces the count to 0. Example: "a,b" gives 2.
	 */
	public void loadActiveApps() {
		activeAppsString = "";
		activeAppsString = prefs.getString("attentiveActiveApps", "");
		activeAppList = new ArrayList<String>(
				Arrays.asList(activeAppsString.split(",")));
		if (activeAppsString.length() == 0) {
			activeAppCount = 0;
		} else {
			activeAppCount = activeAppList.size();
		}
	}

	/**
	 * Listens for the "notificationUpdateSC" broadcast. onDestroy unregisters it inside its own
	 * try.
	 */
	public void registerNotificationReceiver() {
		notificationReceiver = new LockscreenActivityNewSCNnotificationReceiver(this);
		IntentFilter intentFilter = new IntentFilter("notificationUpdateSC");
		try {
			registerReceiver(notificationReceiver, intentFilter);
		} catch (Exception e) {
			// TODO: handle exception
		}

	}

	public void applyShortcutsPadding() {
		shortCutsBackground.setPadding(0,
				AttentiveUtils.getStatusBarHeight(getBaseContext()), 0, 0);
	}

	/**
	 * Refreshes the quick-setting icons, then fades in the blurred background and the shortcut
	 * panel. The background image and its semi-transparent black overlay are set only on the first
	 * call of this instance, because shortcutsShown stays 1. The GPS and wallpaperTravel test
	 * picks background mode 2 or 0.
	 */
	public void showShortcuts() {
		//refresh icon states
		refreshStatusIcons();
		if (shortcutsShown == 0) {
			//apply correct wallpaper setting
			if (AttentiveUtils.isGpsEnabled(getBaseContext())
					&& wallpaperTravel == 1) {
				BitmapLoader.applyTimeOfDayBackground(getBaseContext(),
						bgLockscreenBlur, 2);
			} else {
				BitmapLoader.applyTimeOfDayBackground(getBaseContext(),
						bgLockscreenBlur, 0);
			}
			shortcutsShown = 1;
			bgLockscreenBlur.setColorFilter(new PorterDuffColorFilter(Color
					.parseColor("#88000000"), android.graphics.PorterDuff.Mode.SRC_ATOP));
		}
		//fade in shortcut stuff
		bgLockscreenBlur.clearAnimation();
		bgLockscreenBlur.setVisibility(View.VISIBLE);
		bgLockscreenBlur.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.fadeinanimation));
		shortCutsBackground.clearAnimation();
		shortCutsBackground.setVisibility(View.VISIBLE);
		shortCutsBackground.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.shortcutshowanimation));
		shortcutsVisible = 1;
	}

	/**
	 * Clears shortcutsVisible before animating, so a second back press goes to the PIN pad branch
	 * of handleBack. The panel is hidden at once while the background fades out through
	 * HideAnimationListener. Theme 1 also slides the swipe content back and, if the quick settings
	 * menu is on, fades the shortcut button back in.
	 */
	public void hideShortcuts() {
		shortcutsVisible = 0;
		//hide shortcutstuff
		Animation fadeOutAnim = AnimationUtils.loadAnimation(getBaseContext(),
				com.jalnera.R.anim.fadeoutanimationslow);
		fadeOutAnim.setAnimationListener(new HideAnimationListener(
				this));
		bgLockscreenBlur.startAnimation(fadeOutAnim);
		shortCutsBackground.clearAnimation();
		shortCutsBackground.setVisibility(View.GONE);

		if (lockscreenTheme == 1) {
			//fade in components
			Animation bottomPartAnimation = AnimationUtils.loadAnimation(
					getBaseContext(),
					com.jalnera.R.anim.pinpadslideupanimation);
			contentToSwipe.startAnimation(bottomPartAnimation);
			contentToSwipe.setAlpha(1);
			contentToSwipe.setVisibility(View.VISIBLE);
			if (quickSettingsMenu == 1) {
				openShortcutMenu.setVisibility(View.VISIBLE);
				openShortcutMenu.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.fadeinanimationwo));
			}
		}

	}

	/**
	 * Updates the ringer, airplane, GPS and Bluetooth icons, then loads the five shortcut app
	 * icons. The icons load only on the first call, because shortcutsNeedLoad is cleared. The
	 * airplane setting is read from Settings.Global on API 17 and up and from Settings.System
	 * below that. The plane icon is set twice, and the later AttentiveUtils check wins.
	 */
	public void refreshStatusIcons() {
		//get audio manager and audio mode
		audioManager = (AudioManager) getBaseContext().getSystemService(
				Context.AUDIO_SERVICE);
		ringerMode = audioManager.getRingerMode();
		//get airplanemode state
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			airplaneMode = Settings.System.getInt(getContentResolver(),
					Settings.Global.AIRPLANE_MODE_ON, 0);
		} else {
			airplaneMode = Settings.System.getInt(getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0);
		}
		// check bt state
		try {
			// On a device with no Bluetooth the adapter is null. The exception is caught and the
			// Bluetooth icon keeps its layout drawable.
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter.isEnabled()) {
				bluetoothIcon.setImageDrawable((getResources()
						.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_bt2)));
			} else {
				if (!bluetoothAdapter.isEnabled()) {
					bluetoothIcon.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_bt)));
				}
			}
		} catch (Exception e) {
			// TODO: handle exception
		}
		//ringer mode icons
		switch (ringerMode) {
		case AudioManager.RINGER_MODE_NORMAL:
			volumeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_volume3)));
			break;

		case AudioManager.RINGER_MODE_SILENT:
			volumeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_volume)));
			break;

		case AudioManager.RINGER_MODE_VIBRATE:
			volumeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_volume2)));
			break;
		}
		//airplanemode icon
		if (airplaneMode == 1) {
			planeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_plane)));
		} else if (airplaneMode == 0) {
			planeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_plane2)));
		}
		//gps icon
		if (AttentiveUtils.isGpsEnabled(getBaseContext()) == false) {
			gpsShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_gps)));
		} else {
			gpsShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_gps2)));
		}
		if (AttentiveUtils.isAirplaneModeOn(getBaseContext()) == false) {
			planeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_plane2)));
		} else {
			planeShortcutIcon
					.setImageDrawable((getResources()
							.getDrawable(com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_plane)));
		}

		// Each slot whose preference is missing returns "-1337" and is skipped. A package that is
		// no longer installed throws inside getApplicationIcon, which is caught, so that slot
		// keeps its previous icon.
		if (shortcutsNeedLoad == 1) {
			shortcutsNeedLoad = 0;
			//load correct shortcut app 1-5
			shortcutApp1 = prefs.getString("attentive_shortcutapp_1", "-1337");
			shortcutApp2 = prefs.getString("attentive_shortcutapp_2", "-1337");
			shortcutApp3 = prefs.getString("attentive_shortcutapp_3", "-1337");
			shortcutApp4 = prefs.getString("attentive_shortcutapp_4", "-1337");
			shortcutApp5 = prefs.getString("attentive_shortcutapp_5", "-1337");

			if (!shortcutApp1.equals("-1337")) {
				try {
					Drawable icon = getPackageManager().getApplicationIcon(
							shortcutApp1);
					shortcutAppIcon1.setImageDrawable(icon);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}

			if (!shortcutApp2.equals("-1337")) {
				try {
					Drawable icon = getPackageManager().getApplicationIcon(
							shortcutApp2);
					shortcutAppIcon2.setImageDrawable(icon);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}

			if (!shortcutApp3.equals("-1337")) {
				try {
					Drawable icon = getPackageManager().getApplicationIcon(
							shortcutApp3);
					shortcutAppIcon3.setImageDrawable(icon);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}

			if (!shortcutApp4.equals("-1337")) {
				try {
					Drawable icon = getPackageManager().getApplicationIcon(
							shortcutApp4);
					shortcutAppIcon4.setImageDrawable(icon);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}

			if (!shortcutApp5.equals("-1337")) {
				try {
					Drawable icon = getPackageManager().getApplicationIcon(
							shortcutApp5);
					shortcutAppIcon5.setImageDrawable(icon);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}
		}

	}

	/**
	 * An emergency number of "0" hides the button, but the long-click and click listeners are
	 * still attached to the hidden view.
	 */
	public void setupEmergencyCall() {
		if (emergencyNumber.equals("0")) {
			callEmergencyView.setVisibility(View.GONE);
		}
		//set onlongclick listener
		callEmergencyView.setOnLongClickListener(new EmergencyCallLongClickListener(
				this));
		callEmergencyView.setOnClickListener(new EmergencyInfoClickListener(
				this));
	}

	/**
	 * Two-state switch run repeatedly. In state 0, with the maps package in front, it inflates the
	 * panel, hides the widget area and starts GPS updates. In state 1, with that app gone, it
	 * removes the panel and stops GPS. Texts are refreshed from the plugin preferences only when
	 * the state was already 1 on entry, so a freshly inflated panel is filled on the next call.
	 * Example: "(12 km)" becomes "12 km - " plus the location.
	 */
	public void updateMapsPlugin() {
		// mapsplugin info text
		if (mapsPluginState == 1) {
			String distance = prefs.getString(
					"attentive_plugin_googlemaps_distance", "Unknown");
			String time = prefs.getString(
					"attentive_plugin_googlemaps_arrivaltime", "Unknown");
			String arrivalLocation = prefs.getString(
					"attentive_plugin_googlemaps_arrivallocation", "Unknown");
			String arrivalClock = prefs.getString(
					"attentive_plugin_googlemaps_arrivalclock", "00:00");
			String nextStreet = prefs.getString(
					"attentive_plugin_googlemaps_nextstreet", "Unknown");
			String currentStreet = prefs.getString(
					"attentive_plugin_googlemaps_currentstreet", "Unknown");
			distance = distance.replace("(", "");
			distance = distance.replace(")", "");
			distanceArrivalText.setText(distance + " - " + arrivalLocation);
			timeToArrivalText.setText(time);
			arrivalClockText.setText(arrivalClock);
			nextStreetText.setText(nextStreet);
			currentStreetText.setText(currentStreet);
		}
		// check if maps is in foreground
		RelativeLayout mapsPanel = (RelativeLayout) findViewById(R.id.mapsPlugin);
		// Inflating with attachToRoot false and then addView at index 0 puts the panel first in
		// mapsPanel.
		if (AttentiveUtils.isProcessRunningInForeground(
				"com.google.android.apps.maps", getBaseContext())
				&& mapsPluginState == 0) {
			mapsPluginState = 1;
			mapsPluginFlag = 1;
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			View mapsPlugin = layoutInflater.inflate(R.layout.plugin_maps,
					mapsPanel, false);
			// get layout components
			distanceArrivalText = (TextView) mapsPlugin
					.findViewById(R.id.distanceArrival);
			timeToArrivalText = (TextView) mapsPlugin
					.findViewById(R.id.timeToArrival);
			arrivalClockText = (TextView) mapsPlugin
					.findViewById(R.id.timeToArrivalClock);
			nextStreetText = (TextView) mapsPlugin
					.findViewById(R.id.nextStreet);
			currentStreetText = (TextView) mapsPlugin
					.findViewById(R.id.currentStreet);
			final TextView speedText = (TextView) mapsPlugin
					.findViewById(R.id.speed);
			final RelativeLayout circleSpeedLayout = (RelativeLayout) mapsPlugin
					.findViewById(R.id.circleSpeed);
			final LinearLayout openGoogleMaps = (LinearLayout) mapsPlugin
					.findViewById(R.id.openGoogleMaps);
			final LinearLayout circleLayoutSpeed = (LinearLayout) mapsPlugin
					.findViewById(R.id.circleSpeedContent);
			final LinearLayout circleLayoutArrival = (LinearLayout) mapsPlugin
					.findViewById(R.id.circleArrivalContent);
			// set click listener
			circleSpeedLayout
					.setOnClickListener(new PanelToggleClickListener(
							this, circleLayoutSpeed,
							circleLayoutArrival));
			// open google maps click
			openGoogleMaps.setOnClickListener(new MapsLaunchClickListener(this));
			// request gps updates
			AttentiveUtils.initLocationListener(getBaseContext(), speedText);
			AttentiveUtils.requestGpsUpdates(getBaseContext());
			// inflate into panel
			mapsPanel.addView(mapsPlugin, 0);
			mapsPanel.setVisibility(View.VISIBLE);
			widgetArea.setVisibility(View.GONE);
			// check if maps should be unloaded again
		} else if (mapsPluginState == 1
				&& !AttentiveUtils.isProcessRunningInForeground(
						"com.google.android.apps.maps", getBaseContext())) {
			mapsPluginState = 0;
			mapsPanel.removeAllViews();
			mapsPanel.setVisibility(View.GONE);
			widgetArea.setVisibility(View.VISIBLE);
			//no need for gps anymore
			AttentiveUtils.removeGpsUpdates(getBaseContext());
		}
	}

	/**
	 * Looks up every view used elsewhere and must run after setContentView. It also creates the
	 * widget host with host id 1024 and allocates a first widget id. The four theme-1 views stay
	 * null under theme 0, which is why other methods check lockscreenTheme before touching them.
	 */
	public void bindViews() {
		//get decorview for dynamic theming
		decorView = getWindow().getDecorView();

		//set basic layout stuff
		bgLockscreenView = (ImageView) findViewById(R.id.bgLockscreen);
		unlockerIconLayout = (LinearLayout) findViewById(R.id.unlockerIcon);
		unlockerIconTop = (ImageView) findViewById(R.id.unlockerIconTop);

		unlockerIconBottom = (ImageView) findViewById(R.id.unlockerIconBottom);
		circleEffectBackground = (ImageView) findViewById(R.id.circleEffectBackground);
		widgetArea = (LinearLayout) findViewById(R.id.widgetArea);
		widgetAreaLocker = (LinearLayout) findViewById(R.id.widgetAreaLocker);
		unlockerIconUnlock = (LinearLayout) findViewById(R.id.unlockerIconUnlock);

		appWidgetManager = AppWidgetManager
				.getInstance(LockscreenActivityNew.this);
		appWidgetHost = new AppWidgetHost(LockscreenActivityNew.this, 1024);
		widgetProviderInfo = new AppWidgetProviderInfo();
		allocatedWidgetId = appWidgetHost.allocateAppWidgetId();

		unlockArea = (View) findViewById(R.id.unlockArea);

		infoText = (TextView) findViewById(R.id.infoText);

		bottomPart = (RelativeLayout) findViewById(R.id.bottomPart);

		bgLockscreenBlur = (ImageView) findViewById(R.id.bgLockscreenBlur);
		previewSurfaceView = (SurfaceView) findViewById(R.id.PREVIEW);

		notificationListView = (ListView) findViewById(R.id.listViewNotifications);

		pinPadLayout = (LinearLayout) findViewById(R.id.pinPad);
		pinPadBackground = (LinearLayout) findViewById(R.id.pinPadBg);
		pinPadCodeLayout = (LinearLayout) findViewById(R.id.pinPadCode);
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		pinPadBackButton = (LinearLayout) findViewById(R.id.pinPadBack);

		pinPad1 = (LinearLayout) findViewById(R.id.pinPad1);
		pinPad2 = (LinearLayout) findViewById(R.id.pinPad2);
		pinPad3 = (LinearLayout) findViewById(R.id.pinPad3);
		pinPad4 = (LinearLayout) findViewById(R.id.pinPad4);
		pinPad5 = (LinearLayout) findViewById(R.id.pinPad5);
		pinPad6 = (LinearLayout) findViewById(R.id.pinPad6);
		pinPad7 = (LinearLayout) findViewById(R.id.pinPad7);
		pinPad8 = (LinearLayout) findViewById(R.id.pinPad8);
		pinPad9 = (LinearLayout) findViewById(R.id.pinPad9);
		pinPad0 = (LinearLayout) findViewById(R.id.pinPad0);

		pinCode1 = (TextView) findViewById(R.id.pinCode1);
		pinCode2 = (TextView) findViewById(R.id.pinCode2);
		pinCode3 = (TextView) findViewById(R.id.pinCode3);
		pinCode4 = (TextView) findViewById(R.id.pinCode4);

		pinPadDelete = (LinearLayout) findViewById(R.id.pinPadDel);

		pinPadCodeInner = (LinearLayout) findViewById(R.id.pinPadCodeInner);
		shortCutsBackground = (LinearLayout) findViewById(R.id.shortCutsBg);
		bluetoothLayout = (RelativeLayout) findViewById(R.id.shortCutBT);

		additionalWidgetArea = (RelativeLayout) findViewById(R.id.additionalWidget);

		unlockerIconChoose = (ImageView) findViewById(R.id.unlockerIconChoose);

		volumeShortcutIcon = (ImageView) findViewById(R.id.shortcutSettingIconVolume);
		planeShortcutIcon = (ImageView) findViewById(R.id.shortcutSettingIconPlane);
		gpsShortcutIcon = (ImageView) findViewById(R.id.shortcutSettingIconGPS);

		// shortcut app stuff
		shortcutAppIcon1 = (ImageView) findViewById(R.id.shortcutAppIcon1);
		shortcutAppIcon2 = (ImageView) findViewById(R.id.shortcutAppIcon2);
		shortcutAppIcon3 = (ImageView) findViewById(R.id.shortcutAppIcon3);
		shortcutAppIcon4 = (ImageView) findViewById(R.id.shortcutAppIcon4);
		shortcutAppIcon5 = (ImageView) findViewById(R.id.shortcutAppIcon5);

		shortcutAppLayout1 = (RelativeLayout) findViewById(R.id.shortcutApp1);
		shortcutAppLayout2 = (RelativeLayout) findViewById(R.id.shortcutApp2);
		shortcutAppLayout3 = (RelativeLayout) findViewById(R.id.shortcutApp3);
		shortcutAppLayout4 = (RelativeLayout) findViewById(R.id.shortcutApp4);
		shortcutAppLayout5 = (RelativeLayout) findViewById(R.id.shortcutApp5);

		gpsSettingLayout = (RelativeLayout) findViewById(R.id.shortcutSettingGPS);
		planeSettingLayout = (RelativeLayout) findViewById(R.id.shortcutSettingPlane);
		volumeSettingLayout = (RelativeLayout) findViewById(R.id.shortcutSettingVolume);

		flashLightLayout = (RelativeLayout) findViewById(R.id.shortCutFlashLight);
		flashLightIcon = (ImageView) findViewById(R.id.shortCutFlashLightIcon);

		quickSettingsDots = (LinearLayout) findViewById(R.id.quickSettingsDots);
		settingsRow1 = (LinearLayout) findViewById(R.id.settingsRow1);

		//emergency call stuff
		callEmergencyView = (LinearLayout) findViewById(R.id.callEmergency);
		callEmergencyText = (TextView) findViewById(R.id.callEmergencyText);

		bluetoothIcon = (ImageView) findViewById(R.id.shortcutSettingIconBT);

		unlockerIconTriangle = (ImageView) findViewById(R.id.unlockerIconTriangle);

		//extra stuff for lockscreentheme 1
		if (lockscreenTheme == 1) {
			placeHolderView = findViewById(R.id.placeHolder);
			openShortcutMenu = (LinearLayout) findViewById(R.id.openShortCutMenu);
			contentToSwipe = (RelativeLayout) findViewById(R.id.contentToSwipe);
			shortCutIcon = (ImageView) findViewById(R.id.imageShortCutIcon);
		}
	}

	/**
	 * Redraws the theme-0 unlock circle for a drag distance. Nothing happens once moved reaches
	 * the area width plus 200. A negative distance becomes 5. The circle is 2.05 * moved wide and
	 * at least as tall as the view plus 100. Its alpha is the opacity setting divided by 10,
	 * scaled in 5% steps of the area width.
	 */
	public void updateUnlockAnimation(float moved) {
		if (moved < unlockArea.getWidth() + 200) {
			if (moved < 0) {
				moved = 5;
			}
			//remove existing animation
			circleEffectBackground.clearAnimation();
			unlockArea.clearAnimation();
			float currentY = (int) (2.05f * moved);
			float alphaMultiplier = unlockerOpacity / 10f * 1f;
			//the alpha grows with the width of the circle, full alpha above 95% of the unlock area
			if (!((int) currentY > unlockArea.getWidth() * 0.95)) {
				if ((int) currentY > unlockArea.getWidth() * 0.9) {
					alphaMultiplier = alphaMultiplier / 100f * 95f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.85) {
					alphaMultiplier = alphaMultiplier / 100f * 90f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.8) {
					alphaMultiplier = alphaMultiplier / 100f * 85f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.75) {
					alphaMultiplier = alphaMultiplier / 100f * 80f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.7) {
					alphaMultiplier = alphaMultiplier / 100f * 75f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.65) {
					alphaMultiplier = alphaMultiplier / 100f * 70f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.6) {
					alphaMultiplier = alphaMultiplier / 100f * 65f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.55) {
					alphaMultiplier = alphaMultiplier / 100f * 60f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.5) {
					alphaMultiplier = alphaMultiplier / 100f * 55f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.45) {
					alphaMultiplier = alphaMultiplier / 100f * 50f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.4) {
					alphaMultiplier = alphaMultiplier / 100f * 45f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.35) {
					alphaMultiplier = alphaMultiplier / 100f * 40f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.3) {
					alphaMultiplier = alphaMultiplier / 100f * 35f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.25) {
					alphaMultiplier = alphaMultiplier / 100f * 30f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.2) {
					alphaMultiplier = alphaMultiplier / 100f * 25f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.15) {
					alphaMultiplier = alphaMultiplier / 100f * 20f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.1) {
					alphaMultiplier = alphaMultiplier / 100f * 15f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.05) {
					alphaMultiplier = alphaMultiplier / 100f * 10f;
				} else if ((int) currentY > unlockArea.getWidth() * 0.01) {
					alphaMultiplier = 5f * (alphaMultiplier / 100f);
				} else {
					alphaMultiplier = alphaMultiplier / 100f * 0f;
				}
			}

			if (lockscreenTheme == 0) {
				//apply calculated alpha
				circleEffectBackground.setAlpha(alphaMultiplier);
				circleEffectBackground.setImageDrawable(null);

				int targetHeight;

				// The oval is never shorter than the view, plus 100 px. A narrow circle early in
				// the drag still covers the full height.
				if ((int) currentY < circleEffectBackground.getHeight()) {
					targetHeight = circleEffectBackground.getHeight() + 100;
				} else {
					targetHeight = (int) currentY + 100;
				}

				circleDrawable = new GradientDrawable();
				circleDrawable.setShape(GradientDrawable.OVAL);
				circleDrawable.setSize((int) currentY, targetHeight);
				circleDrawable.setColor(Color
						.parseColor(unlockerBgColor));

				// The unlock strip uses 30% of the circle's alpha, so it always stays fainter than
				// the circle.
				unlockArea.setAlpha(alphaMultiplier * 0.3f);
				unlockArea
						.setBackgroundColor(Color.parseColor(unlockerBgColor));

				circleEffectBackground.setImageDrawable(circleDrawable);

				// Once the circle is wider than the unlock area, the unlock icon appears once,
				// guarded by unlockFlag. Shrinking back hides it again and clears the flag.
				if ((int) currentY > unlockArea.getWidth()) {
					if (unlockFlag == 0) {
						unlockFlag = 1;
						unlockerIconUnlock.clearAnimation();
						unlockerIconUnlock.setVisibility(View.VISIBLE);
						unlockerIconUnlock
								.startAnimation(AnimationUtils.loadAnimation(
										getBaseContext(),
										com.jalnera.R.anim.lockscreenbackgroundanimation));
					}
				} else {
					unlockFlag = 0;
					unlockerIconUnlock.clearAnimation();
					unlockerIconUnlock.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Undoes a cancelled drag. Theme 0 clears unlockInProgress before updateChargingState, so the
	 * charging animation can restart, and slides the icons back when not charging. It fades the
	 * strip, and also the circle when completeReset is 1; resetPinColors passes 0 and leaves the
	 * circle. Theme 1 restores alpha only while unlockFlag is still 0.
	 */
	public void cancelUnlockAnimation(int completeReset) {
		if (lockscreenTheme == 0) {

			Log.w("com.jalnera.beta", "unlockanimationcancel");

			//remove unlocker animation
			unlockerIconLayout.clearAnimation();
			unlockInProgress = false;

			//reset status
			updateChargingState();
			if (isCharging == false) {

				//slide up
				slideUnlockerIconsUp();

			}

			//remove background circle
			if (completeReset == 1) {
				circleEffectBackground.startAnimation(AnimationUtils
						.loadAnimation(getBaseContext(),
								com.jalnera.R.anim.fadeoutanimationslow));
			}
			unlockArea.startAnimation(AnimationUtils.loadAnimation(
					getBaseContext(), com.jalnera.R.anim.fadeoutanimationslow));
			unlockFlag = 0;
			unlockerIconUnlock.clearAnimation();
			unlockerIconUnlock.setVisibility(View.GONE);
		} else {
			if (unlockFlag == 0) {
				notificationListView.clearAnimation();
				circleEffectBackground.setAlpha(1f);
				bottomPart.setAlpha(1f);
				notificationListView.setAlpha(1f);
				notificationListView.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.fadeinanimationfast));
			}
		}

	}

	/**
	 * Reloads the widget list from preferences, steps currentWidgetIndex by direction unless
	 * preventLoad is set, saves the index and shows the widget at it. If the stored id there is
	 * "-1337" the built-in clock widget is shown. widgetIds must already exist (initViews), since
	 * the add calls are outside any try.
	 */
	public void loadWidget(int preventLoad, int direction) {
		//load widget ids from prefs
		widgetId1 = prefs.getInt("attentive_widget_1_id", -1337);
		widgetId2 = prefs.getInt("attentive_widget_2_id", -1337);
		widgetId3 = prefs.getInt("attentive_widget_3_id", -1337);
		//clear and reset existing stuff
		try {
			widgetIds.clear();
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			widgetArea.removeAllViews();
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			widgetArea.clearAnimation();
		} catch (Exception e) {
			// TODO: handle exception
		}
		// add all valid widgets
		widgetIds.add(widgetId1);
		if (widgetId2 != -1337) {
			widgetIds.add(widgetId2);
		}
		if (widgetId3 != -1337) {
			widgetIds.add(widgetId3);
		}

		//check if preventLoad flag is set otherwise switch to some slide animation
		if (widgetIds.size() == 1 || currentWidgetIndex >= widgetIds.size()) {
			currentWidgetIndex = 0;
		} else {
			if (preventLoad == 0) {
				if (direction == 1) {
					//forward
					widgetArea.startAnimation(AnimationUtils.loadAnimation(
							getBaseContext(), com.jalnera.R.anim.widgetslidein2));
					// Forward wraps: example with 3 widgets at index 2, 2 + 2 = 4 > 3, so the
					// index goes back to 0. Backward from 0 goes to size - 1.
					if (currentWidgetIndex + 2 <= widgetIds.size()) {
						currentWidgetIndex++;
					} else {
						currentWidgetIndex = 0;
					}
				} else {
					//backward
					widgetArea.startAnimation(AnimationUtils.loadAnimation(
							getBaseContext(), com.jalnera.R.anim.widgetslidein));
					if (currentWidgetIndex >= 1) {
						currentWidgetIndex--;
					} else {
						currentWidgetIndex = widgetIds.size() - 1;
					}
				}
			}
		}

		//save currentwidgetindex
		AttentiveUtils.putIntPref("attentive_active_savedwidget",
				currentWidgetIndex, LockscreenActivityNew.this);
		Log.w("com.jalnera.beta",
				"loadWidget: " + widgetIds.get(currentWidgetIndex));
		if (widgetIds.get(currentWidgetIndex) != -1337) {
			try {
				widgetArea.setGravity(Gravity.CENTER);
				widgetProviderInfo = appWidgetManager.getAppWidgetInfo(widgetIds.get(currentWidgetIndex));
				addWidgetView(widgetIds.get(currentWidgetIndex),
						widgetProviderInfo);
			} catch (Exception e) {
				// TODO: handle exception
			}
		} else {
			inflateDefaultWidget();
		}
	}

	/**
	 * Builds a host view for the given id and fills the widget area with it. The parameter hides
	 * the field of the same name; afterwards a fresh id is allocated into the field. Any failure,
	 * for example an id the host cannot bind, is swallowed and leaves the area empty.
	 */
	void addWidgetView(int allocatedWidgetId, AppWidgetProviderInfo appWidgetInfo) {
		try {
			//add widgets from widget id
			AppWidgetHostView view = appWidgetHost.createView(this,
					allocatedWidgetId, appWidgetInfo);
			view.setAppWidget(allocatedWidgetId, appWidgetInfo);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			widgetArea.addView(view, layoutParams);
			this.allocatedWidgetId = appWidgetHost.allocateAppWidgetId();
		} catch (Exception e) {
			// TODO: handle exception
		}
	}

	/**
	 * Unlock entry point for a finished swipe or a tapped notification. In secure mode it hides
	 * the content, shows the PIN pad and keeps the intents for onPinDigit. Otherwise it sets
	 * skipLockFlag, launches the intent and pending intent, vibrates 50 ms if enabled, records
	 * attempt code 0 and finishes. Launching before finishUnlock lets the target come up as the
	 * lock screen leaves.
	 */
	public void handleUnlock(Intent unlockIntent, PendingIntent pendingIntent) {
		if (secureMode == 1) {
			unlockFlag = 0;
			pinPadVisible = 1;
			bottomPart.setVisibility(View.INVISIBLE);
			circleEffectBackground.clearAnimation();
			circleEffectBackground.setVisibility(View.INVISIBLE);
			unlockArea.setVisibility(View.INVISIBLE);
			notificationListView.setVisibility(View.INVISIBLE);
			notificationListView.setAlpha(0);
			pinPadLayout.setAlpha(1f);
			pinPadLayout.setVisibility(View.VISIBLE);
			pinPadLayout.startAnimation(AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.pinpadslideupanimation));
			pinPadBackground.setVisibility(View.VISIBLE);
			pinPadCodeLayout.setVisibility(View.VISIBLE);
			pinPadCodeLayout.startAnimation(AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.fadeinanimation));

			//save unlock intent for later
			pendingUnlockIntent = unlockIntent;
			pendingUnlockPendingIntent = pendingIntent;
		} else {
			skipLockFlag = 1;
			if (unlockIntent != null) {
				try {
					startActivity(unlockIntent);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}
			//send pending intent
			if (pendingIntent != null) {
				AttentiveUtils.sendPendingIntent(pendingIntent);
			}
			if (unlockVibration == 1) {
				try {
					((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
				} catch (Exception e) {
					// TODO: handle exception
				}
			}
			AttentiveUtils.recordPinAttempt(0, getBaseContext());
			finishUnlock();
			SoundPlayer.playSound(0, getBaseContext(), -1337);
		}
	}

	/**
	 * Writes the time, the date and the next alarm into the given views. The time uses "hh:mm" or
	 * "HH:mm" from the system 24-hour setting. The date is the short weekday, day, month name and
	 * year, upper-cased. With no alert view the long weekday is used; with an empty system alarm
	 * string the alert reads "--:--". All exceptions are swallowed, for example null views before
	 * the default widget exists.
	 */
	@SuppressLint("SimpleDateFormat")
	public void updateClock(TextView clockText, TextView calendarText,
			TextView alertText) {
		try {
			Date currentTime = Calendar.getInstance().getTime();
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("MMMM");
			SimpleDateFormat df2 = new SimpleDateFormat("EE");
			SimpleDateFormat df3 = new SimpleDateFormat("EEEE");
			String month_name = df.format(c.getTime());
			String dayOfWeek = df2.format(c.getTime());
			String dayOfWeekLong = df3.format(c.getTime());
			int day = c.get(Calendar.DAY_OF_MONTH);
			int year = c.get(Calendar.YEAR);
			SimpleDateFormat dateFormatter2 = null;
			if (!DateFormat.is24HourFormat(this)) {
				dateFormatter2 = new SimpleDateFormat("hh:mm");
			} else {
				dateFormatter2 = new SimpleDateFormat("HH:mm");
			}

			String date = (dayOfWeek + ", " + day + ". " + month_name + " " + year);
			String dateLong = (dayOfWeekLong + ", " + day + ". " + month_name + " " + year);
			String alarmText = android.provider.Settings.System
					.getString(getContentResolver(),
							android.provider.Settings.System.NEXT_ALARM_FORMATTED);
			if (alarmText == null || alarmText.isEmpty() || alertText == null) {
				if (alertText != null) {
					clockText.setText(dateFormatter2.format(currentTime));
					alertText.setText("--:--");
					calendarText.setText(date.toUpperCase());
				} else {
					clockText.setText(dateFormatter2.format(currentTime));
					calendarText.setText(dateLong.toUpperCase());
				}
			} else {
				clockText.setText(dateFormatter2.format(currentTime));
				calendarText.setText(date.toUpperCase());
				alertText.setText("" + alarmText.toUpperCase());
			}
		} catch (Exception e) {
			// TODO: handle exception
		}

	}

	// onclick for pinpad digits
	public void onPinDigit(String digit) {
		if (pinErrorLocked == 0) {
			//not more than 4 chars allowed
			if (pinEntered.length() < 4 || pinEntered.equals(pinCode)) {
				pinEntered = pinEntered + digit;
			} else {
				//reset pin
				pinEntered = digit;
			}

			//highlight pin-pad code which turns white
			if (pinEntered.length() == 1) {
				pinCode1.setTextColor(Color.parseColor("#ffffff"));
				pinCode1.clearAnimation();
				pinCode1.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.letter_animation));
			}

			if (pinEntered.length() == 2) {
				pinCode2.setTextColor(Color.parseColor("#ffffff"));
				pinCode2.clearAnimation();
				pinCode2.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.letter_animation));
			}

			if (pinEntered.length() == 3) {
				pinCode3.setTextColor(Color.parseColor("#ffffff"));
				pinCode3.clearAnimation();
				pinCode3.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.letter_animation));
			}

			if (pinEntered.length() == 4) {
				pinCode4.setTextColor(Color.parseColor("#ffffff"));
				pinCode4.clearAnimation();
				// The fourth dot skips its bounce when the code matches, since the pad is about to
				// close.
				if (!pinEntered.equals(pinCode)) {
					pinCode4.startAnimation(AnimationUtils.loadAnimation(
							getBaseContext(), com.jalnera.R.anim.letter_animation));
				}
			}

			//compare if pin matches
			if (pinEntered.equals(pinCode)) {
				bottomPart.setVisibility(View.INVISIBLE);
				if (pendingUnlockIntent != null) {
					startActivity(pendingUnlockIntent);
				}
				//send pending intent
				if (pendingUnlockPendingIntent != null) {
					AttentiveUtils.sendPendingIntent(pendingUnlockPendingIntent);
				}
				pendingUnlockIntent = null;
				pendingUnlockPendingIntent = null;
				if (unlockVibration == 1) {
					try {
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
					} catch (Exception e) {
						// TODO: handle exception
					}
				}
				SoundPlayer.playSound(0, getBaseContext(), -1337);
				AttentiveUtils.recordPinAttempt(10, getBaseContext());
				finishUnlock();
				widgetArea.setBackgroundColor(getResources().getColor(
						R.color.trans));
			} else {
				if (pinEntered.length() == 4) {
					pinCode1.setTextColor(Color.parseColor("#ffffff"));
					pinCode2.setTextColor(Color.parseColor("#ffffff"));
					pinCode3.setTextColor(Color.parseColor("#ffffff"));
					pinCode4.setTextColor(Color.parseColor("#ffffff"));
					pinErrorLocked = 1;
					pinPadCodeInner.clearAnimation();
					pinPadCodeInner.startAnimation(AnimationUtils.loadAnimation(
							getBaseContext(), com.jalnera.R.anim.pinerroranimation));
					pinPadCodeLayout
							.setBackgroundColor(Color.parseColor("#55CC0000"));
					AttentiveUtils.recordPinAttempt(11, getBaseContext());
					new ColorResetTimer(this, 300L, 300L).start();
					pinEntered = "";
				}
			}
		}
	}

	//notifications stuff
	ArrayList notificationIntGenerator;

	/**
	 * Keeps four index-aligned lists: items, keys, pending intents and ids. A new key is appended
	 * to all four, and an id of 0 is stored as -1337. For a known key, a non-zero id replaces the
	 * stored one. Unless AttentiveUtils reports a duplicate, the new text goes in front of the old
	 * with "<br>" between. Example: old "A", new "B" gives "B<br>A". The adapter is told about the
	 * change last.
	 */
	public void addNotification(String title, String notificationText,
			Bitmap icon, String notificationKey, PendingIntent pendingIntent,
			int realNotificationId, int notificationFlags) {
		Log.w("com.jalnera.beta", "AddNotification");
		boolean keyContained = false;
		// The empty-list branch sets keyContained itself so the append block below does not add
		// the same entry twice.
		if (notificationKeyList.size() == 0) {
			keyContained = true;
			notificationItems.add(new NotificationItem(icon, title, notificationText));
			notificationKeyList.add(notificationKey);
			notificationIntents.add(pendingIntent);
			if (realNotificationId != 0) {
				notificationIds.add(realNotificationId);
			} else {
				notificationIds.add(-1337);
			}
		} else {
			for (String keyName : notificationKeyList) {
				// indexOf finds the first matching key. The loop keeps going after a hit, but
				// every hit resolves to that same first position.
				if (keyName.equals(notificationKey)) {
					String oldNotificationText = notificationItems.get(
							notificationKeyList.indexOf(notificationKey)).text;
					int oldRealNotificationId = -1337;
					int oldNotificationId = notificationIds.get(notificationKeyList
							.indexOf(notificationKey));
					if (realNotificationId != 0) {
						notificationIds.set(
								notificationKeyList.indexOf(notificationKey),
								realNotificationId);
						oldRealNotificationId = realNotificationId;
					}
					if (!AttentiveUtils.isNotificationDuplicate(getBaseContext(),
							oldNotificationText, notificationText,
							oldRealNotificationId, oldNotificationId,
							notificationFlags)) {
						notificationItems.set(notificationKeyList.indexOf(notificationKey),
								new NotificationItem(icon, title, notificationText + "<br>"
										+ oldNotificationText));
					}
					keyContained = true;
				}
			}
		}
		if (keyContained == false) {
			notificationItems.add(new NotificationItem(icon, title,
					notificationText));
			notificationKeyList.add(notificationKey);
			notificationIntents.add(pendingIntent);
			if (realNotificationId != 0) {
				notificationIds.add(realNotificationId);
			} else {
				notificationIds.add(-1337);
			}
		}
		notificationAdapter.notifyDataSetChanged();
	}

	/**
	 * Maps a font setting 0..35 to a font file in the app assets. Any other value returns null.
	 */
	public Typeface createTypeface(int typefaceID) {
		Typeface typeface = null;
		switch (typefaceID) {
		case 0:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/robotocondensed.ttf");
			break;
		case 1:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Roboto-Thin.ttf");
			break;
		case 2:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/acidic.ttf");
			break;
		case 3:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/angelina.TTF");
			break;
		case 4:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/baldur.ttf");
			break;
		case 5:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/broken.ttf");
			break;
		case 6:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/cassandratwo.ttf");
			break;
		case 7:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/delectable.ttf");
			break;
		case 8:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/dolphinsans.ttf");
			break;
		case 9:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/fafers.ttf");
			break;
		case 10:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/lanecane.ttf");
			break;
		case 11:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/lanenarrow.ttf");
			break;
		case 12:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/lazysans.ttf");
			break;
		case 13:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/octobercrow.ttf");
			break;
		case 14:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/prisma.ttf");
			break;
		case 15:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/singermears.ttf");
			break;
		case 16:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/HappyHand.ttf");
			break;
		case 17:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Cheveuxdange.ttf");
			break;
		case 18:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/frazzle.ttf");
			break;
		case 19:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/jd_stars.ttf");
			break;
		case 20:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/mistervampire.ttf");
			break;
		case 21:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/BonAppetit.ttf");
			break;
		case 22:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/CutMeOut3.ttf");
			break;
		case 23:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Sendy.ttf");
			break;
		case 24:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Serunaitype-Regular.ttf");
			break;
		case 25:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/NerdplusDorkgleichNork.ttf");
			break;
		case 26:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Smiley_Sans_Regular_2.ttf");
			break;
		case 27:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/MissTerious.ttf");
			break;
		case 28:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Scissors-Cuts-Paper.ttf");
			break;
		case 29:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/CGFArchReactor.ttf");
			break;
		case 30:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/ice_sticks.ttf");
			break;
		case 31:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/ink.ttf");
			break;
		case 32:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/KA-BLAMO.ttf");
			break;
		case 33:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/PWPerspective.ttf");
			break;
		case 34:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/RobotoCondensed-Regular.ttf");
			break;
		case 35:
			typeface = Typeface.createFromAsset(getBaseContext().getAssets(),
					"fonts/Roboto-Thinbold.ttf");
			break;
		}
		return typeface;
	}

	/**
	 * Reads every setting from the private "attentivePrefsF" file into fields, with the defaults
	 * given here. onCreate calls it first because the layout choice, bindViews, initViews and
	 * applySystemUiFlags all read these fields.
	 */
	public void loadPreferences() {
		instanceCount = 1;
		//load attentive from shared prefs
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		wallpaperTravel = prefs.getInt("attentive_wallpaper_travel", 1);
		lockscreenText = prefs.getString("attentive_lockscreen_text", "");
		extSecWidget = prefs.getInt("attentive_extsec_widget", 1);
		savedWidgetIndex = prefs.getInt("attentive_active_savedwidget", 0);
		secureMode = prefs.getInt("attentive_secmode", 0);
		unlockVibration = prefs.getInt("attentive_unlock_vibration", 0);
		unlockTransition = prefs.getInt("attentive_unlock_transition", 6);
		homeButtonSec = prefs.getInt("attentive_extsec_homebuttonsec", 1);
		notificationBacklight = prefs.getInt("attentive_notification_backlight",
				2);
		lockscreenTimeout = prefs.getInt("attentive_lockscreen_timeout", 1);
		statusbarSec = prefs.getInt("attentive_extsec_statusbar", 1);
		hoverVibration = prefs.getInt("attentive_hover_vibration", 1);
		lockscreenPossibilities = prefs.getInt(
				"attentive_lockscreen_possibilities", 0);
		screenMode = prefs.getInt("attentive_screenmode", 2);
		notificationSyncMode = prefs.getInt("attentive_notificationsync_mode",
				0);
		notificationEmpty = prefs.getInt("attentive_notification_empty", 0);
		privateMode = prefs.getInt("attentive_private_mode", 0);
		flashyNotificationsEnabled = prefs.getInt(
				"attentive_services_flashynotifications", 1);

		pinCode = prefs.getString("attentive_secmode_pin", "");
		emergencyNumber = prefs.getString("emergencyNumber", "");
		mapsPluginService = prefs.getInt("attentive_maps_plugin_service", 0);
		unlockerIconColor = prefs.getString(
				"attentive_lockscreen_unlocker_iconcolor", "#FFFFFF");
		unlockerTextColor = prefs.getString(
				"attentive_lockscreen_unlocker_textColor", "#FFFFFF");
		unlockerIconStyle = prefs
				.getString("attentive_lockscreen_unlocker_iconstylepath",
						"dots.png");
		unlockerBgColor = prefs.getString(
				"attentive_lockscreen_unlocker_bgcolor", "#FFFFFF");
		unlockerOpacity = prefs.getInt(
				"attentive_lockscreen_unlocker_opacity", 3);
		chargingAnimationEnabled = prefs.getInt("attentive_charging_animation",
				1);
		chargingProgressEnabled = prefs
				.getInt("attentive_charging_progress", 1);
		unlockerTextFont = prefs.getInt(
				"attentive_lockscreen_unlocker_textFont", 0);
		lockscreenTheme = prefs
				.getInt("attentive_lockscreen_theme", 0);
		quickSettingsMenu = prefs.getInt("attentive_quicksettings_menu", 1);
	}

	/**
	 * Prepares the views after bindViews: info text, locker overlay, the widget and notification
	 * id lists, the hide handler and the screen size. It finishes with applyTheme. A missing
	 * brightness setting leaves screenBrightness at 0. It creates the lists and handler that
	 * loadWidget, addNotification and restartHideTimer assume are present.
	 */
	public void initViews() {
		iconTopBaseY = unlockerIconTop.getY();
		iconBottomBaseY = unlockerIconBottom.getY();

		if (!lockscreenText.equals("")) {
			infoText.setText(lockscreenText);
		} else {
			infoText.setVisibility(View.GONE);
		}

		//make the widget area below visible if extsecmode is active
		if (extSecWidget == 1) {
			widgetAreaLocker.setVisibility(View.VISIBLE);
		}

		infoText.setTextColor(Color.parseColor(unlockerTextColor));

		//init an empty arraylist for widget ids
		widgetIds = new ArrayList<Integer>();
		// Starts from the index saved by loadWidget on a previous run, so the same widget comes
		// back.
		currentWidgetIndex = savedWidgetIndex;

		//show a widget instantly
		widgetArea.clearAnimation();
		widgetArea.setVisibility(View.VISIBLE);
		widgetArea.setAlpha(1f);
		infoText.setAlpha(1f);

		// screen brightness
		try {
			screenBrightness = android.provider.Settings.System.getInt(
					getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {

			e.printStackTrace();
		}
		//handler for the lockscreen timeout
		hideHandler = new Handler();
		notificationIds = new ArrayList<Integer>();
		//init an empty arraylist for notification keys
		notificationKeyList = new ArrayList<String>();
		pinPadLayout.setVisibility(View.GONE);
		// get the size of the screen
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		applyTheme();
	}

	/**
	 * Picks the preference key for a shortcut slot, where ids outside 1..5 fall back to slot 1. It
	 * builds the dialog theme, Holo Light Dialog from API 11, and stops the hide timer so the
	 * picker is not cut off by the lock timeout. Then LoadAppsTask starts with this activity;
	 * these fields are set first so they are ready for it.
	 */
	public void setShortcutTarget(int shortcutId) {
		shortcutPrefKey = "attentive_shortcutapp_1";
		if (shortcutId == 1) {
			shortcutPrefKey = "attentive_shortcutapp_1";
		}
		if (shortcutId == 2) {
			shortcutPrefKey = "attentive_shortcutapp_2";
		}
		if (shortcutId == 3) {
			shortcutPrefKey = "attentive_shortcutapp_3";
		}
		if (shortcutId == 4) {
			shortcutPrefKey = "attentive_shortcutapp_4";
		}
		if (shortcutId == 5) {
			shortcutPrefKey = "attentive_shortcutapp_5";
		}
		// show dialog where user can choose app
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			themeWrapper = new ContextThemeWrapper(LockscreenActivityNew.this,
					android.R.style.Theme_Holo_Light_Dialog);
		} else {
			themeWrapper = new ContextThemeWrapper(LockscreenActivityNew.this,
					android.R.style.Theme_Light);
		}
		try {
			hideHandler.removeCallbacks(hideRunnable);
		} catch (Exception e) {
			// TODO: handle exception
		}
		packageManager = getPackageManager();
		new LoadAppsTask(this).execute();
	}

	/**
	 * Colours the unlock circle, shortcut button and unlocker icons from the settings, and sets
	 * the info text font. For theme 1 the 0..10 opacity maps to 0..255 alpha: opacity 3 gives
	 * round(76.5) = 77. For theme 0 the strip alpha is opacity / 10 / 100 * 5 * 0.3, so 3 gives
	 * 0.0045, the faint start that updateUnlockAnimation grows from.
	 */
	public void applyTheme() {
		if (lockscreenTheme == 1) {
			if (quickSettingsMenu == 0) {
				openShortcutMenu.setVisibility(View.GONE);
			}
			final Drawable circleBackground = getResources().getDrawable(R.drawable.bg_color_for_everything2);
			final Drawable shortcutMenuBackground = getResources().getDrawable(R.drawable.editwpwhitek);
			int opacityValue = Math.round(unlockerOpacity * 25.5f);
			circleBackground.setAlpha(opacityValue);
			circleBackground.setColorFilter(new PorterDuffColorFilter(Color.parseColor(unlockerBgColor), PorterDuff.Mode.MULTIPLY));
			shortcutMenuBackground.setAlpha(opacityValue);
			shortcutMenuBackground.setColorFilter(new PorterDuffColorFilter(Color.parseColor(unlockerBgColor), PorterDuff.Mode.MULTIPLY));
			circleEffectBackground.setBackgroundDrawable(circleBackground);
			openShortcutMenu.setBackgroundDrawable(shortcutMenuBackground);
			shortCutIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(unlockerIconColor), PorterDuff.Mode.MULTIPLY));
			unlockArea.setBackgroundColor(Color.parseColor("#00000000"));
		} else {
			unlockArea.setAlpha(((((float) unlockerOpacity) / 10f)
					/ 100f * 5f) * 0.3f);
			unlockArea.setBackgroundColor(Color.parseColor(unlockerBgColor));
		}

		// "dots.png" means the two built-in dots. Any other value is a file name in the external
		// storage icon folder. It is used only if that file exists and ends in ".png"; otherwise
		// the icon views keep their current state.
		if (unlockerIconStyle.equals("dots.png")) {
			try {
				unlockerIconTriangle.setVisibility(View.GONE);
				unlockerIconTop.setVisibility(View.VISIBLE);
				unlockerIconBottom.setVisibility(View.VISIBLE);
				unlockerIconBottom.setColorFilter(new PorterDuffColorFilter(Color.parseColor(unlockerIconColor), PorterDuff.Mode.MULTIPLY));
				unlockerIconTop.setColorFilter(new PorterDuffColorFilter(Color.parseColor(unlockerIconColor), PorterDuff.Mode.MULTIPLY));
			} catch (Exception e) {
				// TODO: handle exception
			}
		} else if (!unlockerIconStyle.equals("dots.png")) {
			try {
				File f = new File(Environment.getExternalStorageDirectory()
						+ "/Attentive/Media/UnlockerIcons/", unlockerIconStyle);
				if (f.isFile() && f.getName().endsWith(".png")) {
					unlockerIconTop.setVisibility(View.GONE);
					unlockerIconBottom.setVisibility(View.GONE);
					unlockerIconTriangle.setVisibility(View.VISIBLE);
					Bitmap bitmap = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Attentive/Media/UnlockerIcons/"
							+ unlockerIconStyle);
					unlockerIconTriangle.setImageBitmap(bitmap);
					unlockerIconTriangle.setColorFilter(new PorterDuffColorFilter(
							Color.parseColor(unlockerIconColor),
							PorterDuff.Mode.MULTIPLY));

				}
			} catch (Exception e) {
				// TODO: handle exception
			}
		}
		infoText.setTypeface(createTypeface(unlockerTextFont));
	}

	/**
	 * Always passes the event to super first and returns true. With the PIN pad hidden, each
	 * ACTION_DOWN counts a tap. The first tap posts a TapCountResetTask after 250 ms in mode 1 or
	 * 500 ms in mode 2. Reaching two taps in mode 1, or three in mode 2, clears the count and
	 * calls AttentiveUtils.lockScreen. In mode 2 a second tap only waits for the third.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		//multi tap gestures only while the pin pad is hidden
		if (pinPadVisible == 0) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (lockscreenPossibilities == 1
							|| lockscreenPossibilities == 2) {
					tapCount++;
					Handler handler = new Handler();
					Runnable r = new TapCountResetTask(this);
					if (tapCount == 1) {
						if (lockscreenPossibilities == 1) {
							handler.postDelayed(r, 250);
						}

						if (lockscreenPossibilities == 2) {
							handler.postDelayed(r, 500);
						}
					} else if (tapCount == 2) {
						if (lockscreenPossibilities == 1) {
							tapCount = 0;
							AttentiveUtils.lockScreen(getBaseContext());
						}
					} else if (tapCount == 3) {
						if (lockscreenPossibilities == 2) {
							tapCount = 0;
							AttentiveUtils.lockScreen(getBaseContext());
						}
					}

				}
				break;
			default:
				break;
			}
		}

		return true;
	}

	/**
	 * Uses background mode 2 when GPS is on and wallpaperTravel is 1, otherwise mode 0, the same
	 * choice showShortcuts makes for the blurred copy.
	 */
	public void updateWallpaper() {
		AttentiveUtils.ensureWatchdogRunning(getBaseContext());
		if (AttentiveUtils.isGpsEnabled(getBaseContext())
					&& wallpaperTravel == 1) {
				BitmapLoader.applyBackgroundWithAlpha(this, bgLockscreenView, 2);
		} else {
				BitmapLoader.applyBackgroundWithAlpha(this, bgLockscreenView, 0);
		}
	}

	// listeners

	public void setClickListeners() {
		if (lockscreenTheme == 1) {
			openShortcutMenu.setOnClickListener(new HidePanelClickListener(this));
		}
		//short cut apps click
		// open and fill shortcut
		shortcutAppLayout1.setOnClickListener(new AppSlot1ClickListener(this));
		// open and fill shortcut
		shortcutAppLayout2.setOnClickListener(new AppSlot2ClickListener(this));
		// open and fill shortcut
		shortcutAppLayout3.setOnClickListener(new AppSlot3ClickListener(this));
		// open and fill shortcut
		shortcutAppLayout4.setOnClickListener(new AppSlot4ClickListener(this));
		// open and fill shortcut
		shortcutAppLayout5.setOnClickListener(new AppSlot5ClickListener(this));
		// long click (clear shortcuts)
		shortcutAppLayout1.setOnLongClickListener(new LongClickListener1(this));

		shortcutAppLayout2.setOnLongClickListener(new LongClickListener2(this));

		shortcutAppLayout3.setOnLongClickListener(new LongClickListener3(this));

		shortcutAppLayout4.setOnLongClickListener(new LongClickListener4(this));

		shortcutAppLayout5.setOnLongClickListener(new LongClickListener5(this));

		gpsSettingLayout.setOnClickListener(new LocationSettingsClickListener(
				this));
		planeSettingLayout.setOnClickListener(new AirplaneSettingsClickListener(
				this));
		flashLightLayout.setOnClickListener(new FlashlightToggleListener(this));

		bluetoothLayout.setOnClickListener(new BluetoothToggleListener(this));

		volumeSettingLayout.setOnClickListener(new RingerModeClickListener(this));

	}

	/**
	 * Pulses the custom icon. The fade-in runs over 0..1200 ms and the fade-out over 1200..2400
	 * ms, with shared ease-in-out timing. The 2400 ms cycle matches the period of chargingTimer.
	 */
	public void animateFlashAlpha() {
		unlockerIconTriangle.clearAnimation();
		unlockerIconTriangle.setAlpha(0.85f);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1200);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0f);
		fadeOut.setDuration(1200);
		fadeOut.setStartOffset(1200);
		AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(fadeOut);
		animation.addAnimation(fadeIn);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		unlockerIconTriangle.startAnimation(animation);
	}

	/**
	 * Moves the top dot from 9 dp above its base to 7 dp below over 1200 ms, then back over the
	 * next 1200 ms, so one cycle also lasts 2400 ms.
	 */
	public void animateTranslateTop() {
		unlockerIconTop.clearAnimation();
		TranslateAnimation topIconAnimationUp = new TranslateAnimation(0, 0,
				iconTopBaseY - AttentiveUtils.dpToPixels(9, getBaseContext()),
				iconTopBaseY + AttentiveUtils.dpToPixels(7, getBaseContext()));
		topIconAnimationUp.setDuration(1200);
		TranslateAnimation topIconAnimationDown = new TranslateAnimation(0, 0,
				iconTopBaseY + AttentiveUtils.dpToPixels(7, getBaseContext()),
				iconTopBaseY - AttentiveUtils.dpToPixels(9, getBaseContext()));
		topIconAnimationDown.setDuration(1200);
		topIconAnimationDown.setStartOffset(1200);
		AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(topIconAnimationDown);
		animation.addAnimation(topIconAnimationUp);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		unlockerIconTop.startAnimation(animation);
	}

	/**
	 * Same timing as the top dot but in the opposite phase, 7 dp below to 9 dp above and back. The
	 * two dots move toward and away from each other.
	 */
	public void animateTranslateBottom() {
		unlockerIconBottom.clearAnimation();
		TranslateAnimation bottomIconAnimationUp = new TranslateAnimation(0, 0,
				iconBottomBaseY + AttentiveUtils.dpToPixels(7, getBaseContext()),
				iconBottomBaseY - AttentiveUtils.dpToPixels(9, getBaseContext()));
		bottomIconAnimationUp.setDuration(1200);
		TranslateAnimation bottomIconAnimationDown = new TranslateAnimation(0, 0,
				iconBottomBaseY - AttentiveUtils.dpToPixels(9, getBaseContext()),
				iconBottomBaseY + AttentiveUtils.dpToPixels(7, getBaseContext()));
		bottomIconAnimationDown.setDuration(1200);
		bottomIconAnimationDown.setStartOffset(1200);
		AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(bottomIconAnimationDown);
		animation.addAnimation(bottomIconAnimationUp);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		unlockerIconBottom.startAnimation(animation);
	}

	/**
	 * Starts one repeating RepeatingUiTask right away and then every 2400 ms. animationRunning
	 * guards it, so a second call while running does not add another timer. With the charging
	 * animation off it only leaves the triangle still at 0.85 alpha.
	 */
	public void startChargingAnimation() {
		if (animationRunning == false && chargingAnimationEnabled == 1) {
			animationRunning = true;

			chargingTimer = new Timer();
			chargingTimer.scheduleAtFixedRate(new RepeatingUiTask(this), 0, 2400);
		} else {
				if (chargingAnimationEnabled == 0) {
					unlockerIconTriangle.clearAnimation();
					unlockerIconTriangle.setAlpha(0.85f);
				}
		}
	}

	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so the new receiver also gets the current
	 * battery state right after registering. Each call replaces powerReceiver with a new instance.
	 */
	public void registerBatteryReceiver() {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.powerReceiver = new LockscreenActivityNewPowerConnectionReceiver(this);
		this.registerReceiver(this.powerReceiver, ifilter);
	}

	/**
	 * Applies isCharging and batteryLevel, which the power receiver fills in. While charging, and
	 * no unlock is in progress, it starts the animation, restarts the hide timer if not paused and
	 * shows, e.g. for 57, the charging string plus "... (57%)". When not charging it stops the
	 * timer and animations and shows the custom text again, or hides the info text if there is
	 * none.
	 */
	public void updateChargingState() {
		if (isCharging) {
			if (unlockInProgress == false) {
				startChargingAnimation();
				animationRunning = true;
				//restart hide timer cuz we are charging
				if (isPaused == false) {
					restartHideTimer();
				}
				//setup charging progress thingy
				if (lockscreenText.equals("") && chargingProgressEnabled == 1) {
					infoText.setVisibility(View.VISIBLE);
				}
				infoText.setText(getResources().getString(
						R.string.lockscreen_charging_text)
						+ "... ("
						+ String.valueOf(batteryLevel)
						+ "%"
						+ ")");
				infoText.setAlpha(1f);
			}
		} else {
			unlockerIconTriangle.setAlpha(0.85f);
			unlockerIconTriangle.clearAnimation();
			unlockerIconTop.clearAnimation();
			unlockerIconBottom.clearAnimation();
			animationRunning = false;
			if (isPaused == false) {
				restartHideTimer();
			}
			try {
				chargingTimer.cancel();
			} catch (Exception e) {
				// TODO: handle exception
			}
			if (lockscreenText.equals("")) {
				infoText.setVisibility(View.GONE);
				infoText.setAlpha(0f);
				infoText.setText("");
			} else {
				infoText.setText(lockscreenText);
				infoText.setAlpha(1f);
			}
		}
	}

	/**
	 * Clears the info text and slides the unlocker icon down, the opposite of
	 * slideUnlockerIconsUp.
	 */
	public void hideLockerIcon() {
		infoText.setAlpha(0);
		infoText.setText("");
		unlockerIconLayout.clearAnimation();
		unlockerIconLayout.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.lockerslidedownanimation));
	}

	public void slideUnlockerIconsUp() {
		unlockerIconTop.clearAnimation();
		unlockerIconTriangle.clearAnimation();
		unlockerIconBottom.clearAnimation();
		unlockerIconTop.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.lockerslideupanimation));
		unlockerIconBottom.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.lockerslideupanimation));
		unlockerIconTriangle.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.lockerslideupanimation));
	}

	/**
	 * Used only under theme 0: the touch listener on the unlock strip starts a drag and the drag
	 * listener on the background follows it.
	 */
	public void setDragListeners() {
		bgLockscreenView.setOnDragListener(new LockscreenDragListener(this));
		unlockArea.setOnTouchListener(new DragStartTouchListener(this));
	}

	/**
	 * Does not call super, so the back key never closes the lock screen; it only closes the
	 * shortcut panel or the PIN pad.
	 */
	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPreferences();

		// Each theme has its own layout. Any other theme value sets no layout, and bindViews then
		// finds no views.
		if (lockscreenTheme == 0) {
			setContentView(R.layout.activity_lockscreen_new);
		}
		if (lockscreenTheme == 1) {
			setContentView(R.layout.activity_lockscreen_reverse);
		}

		//set window flags of the lockscreen
		setWindowLockFlags();
		// bind views etc.
		bindViews();
		// init views and stuff
		initViews();

		applySystemUiFlags();
		// get and set correct background for lockscreen wallpaper
		updateWallpaper();
		updateTimeoutFromSetting();

		//theme 0 listeners for dragging circle
		if (lockscreenTheme == 0) {
			setDragListeners();
		}

		// the device's songs, for the album art that MusicStateReceiver shows
		try {
			// Reads every song on external storage. Column 2 of this projection is ALBUM, so
			// songAlbums holds one album name per cursor row in cursor order. The cursor stays
			// open for later use and is closed in onDestroy. Any failure, such as a null cursor,
			// leaves songAlbums empty.
			songCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
							MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media._ID,
							MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
							MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ALBUM_ID },
					null, null, null);
			while (songCursor.moveToNext()) {
				songAlbums.add(songCursor.getString(2));
			}
		} catch (Exception e) {
			// TODO: handle exception
		}

		// Starts HandlerPostThread with a handler made on the main thread, so work it posts can
		// reach the UI.
		new HandlerPostThread(this, new Handler()).start();

		// load first time setup for notifications stuff
		new FirstSetupTask(this).execute();

	}

	/**
	 * Tells the home button service to use the small size, then unregisters receivers and closes
	 * the cursor. It also stops phone listening and HomeButtonHelper, stops the widget host and
	 * releases the camera. Each unregister has its own try because several receivers may never
	 * have been registered. GPS updates are removed only if the maps panel was loaded.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// set home button service to unbig mode
		Intent intent = new Intent();
		intent.setAction("homebtnservice");
		intent.putExtra("servicesizebig", 0);
		sendBroadcast(intent);
		//stop all used receivers and timers
		try {
			chargingTimer.cancel();
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			unregisterReceiver(screenReceiver);
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			unregisterReceiver(notificationReceiver);
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			unregisterReceiver(flashyTransferReceiver);
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			songCursor.close();
		} catch (Exception e) {
			// TODO: handle exception
		}

		AttentiveUtils.stopPhoneListening(this);
		stopService(new Intent(this, HomeButtonHelper.class));
		unregisterReceivers();

		appWidgetHost.stopListening();
		releaseCamera();
		instanceCount = 0;
		//we dont need the gps for maps anymore
		if (mapsPluginState == 1) {
			AttentiveUtils.removeGpsUpdates(getBaseContext());
		}

		System.gc();
	}

	/**
	 * Back, home, menu and search fall to super with no extra work here. Volume down falls through
	 * to volume up, so both post systemUiRunnable after 500 ms, giving the volume panel time to
	 * appear first.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			break;
		case KeyEvent.KEYCODE_HOME:
			break;

		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:

		case KeyEvent.KEYCODE_VOLUME_UP:
			handler.postDelayed(systemUiRunnable, 500);

			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marks the activity paused, drops any partial PIN and turns off the torch so the camera is
	 * not held in the background. It pauses GPS updates for a loaded maps panel and unregisters
	 * the receivers that onResume registers again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		pinEntered = "";
		try {
			if (flashOn == 1) {
				releaseCamera();
				flashOn = 0;
				flashLightIcon
						.setImageDrawable(getResources()
								.getDrawable(
										com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_flash));
			}
		} catch (Exception e) {
			// TODO: handle exception
		}
		//don't need the gps anymore
		if (mapsPluginState == 1) {
			AttentiveUtils.removeGpsUpdates(getBaseContext());
		}
		unregisterReceivers();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Intent intent = new Intent();
		intent.setAction("homebtnservice");
		intent.putExtra("servicesizebig", 0);
		sendBroadcast(intent);
		skipLockFlag = 0;
	}

	/**
	 * Tells the home button service to use the small size, clears skipLockFlag and applies the
	 * system UI flags again. It marks the activity active and re-registers the receivers. The
	 * default clock is refreshed only when widget slot 1 is unset, since only then is the built-in
	 * widget shown. GPS updates resume if the maps panel is loaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//set home button service to unbig mode
		Intent intent = new Intent();
		intent.setAction("homebtnservice");
		intent.putExtra("servicesizebig", 0);
		sendBroadcast(intent);
		//reset skiplockflag
		skipLockFlag = 0;
		applySystemUiFlags();
		isPaused = false;
		// update widget clock etc. on resume
		if (widgetId1 == -1337) {
			updateClock(clockText, calendarText, alertText);
		}
		//resume all important receivers and time related ui stuff
		resumeReceivers();

		if (mapsPluginState == 1) {
			AttentiveUtils.requestGpsUpdates(getBaseContext());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Called for every touch, key and trackball event, so any interaction pushes the auto-hide
	 * back by a full timeoutMillis.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		//restart the timer
		restartHideTimer();
	}

	/**
	 * When the user leaves through home or recents, and home button protection is on, the service
	 * is told to use its big size. A deliberate unlock skips this through skipLockFlag.
	 */
	@Override
	protected void onUserLeaveHint() {
		Log.w("com.jalnera.beta", "userleavehint");
		if (skipLockFlag == 0 && homeButtonSec == 1) {
			//set home button service to big mode
			Intent intent = new Intent();
			intent.setAction("homebtnservice");
			intent.putExtra("servicesizebig", 1);
			sendBroadcast(intent);
		}
		super.onUserLeaveHint();
	}

	/**
	 * On gaining focus it posts systemUiRunnable and restarts the hide timer. On losing it, it may
	 * schedule the status bar collapse and send the big-size broadcast under the same rule as
	 * onUserLeaveHint. It then clears skipLockFlag and cancels the hide timer so the lock screen
	 * is not hidden while another window has focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			handler.post(systemUiRunnable);
			//restart hidetimer, we just resumed lockscreen
			restartHideTimer();
		}
		if (!hasFocus) {
			if (statusbarSec == 1) {
				scheduleStatusBarCollapse();
			}
			if (skipLockFlag == 0 && homeButtonSec == 1) {
				//set home button service to big mode only if we don't need to skip the flag
				Intent intent = new Intent();
				intent.setAction("homebtnservice");
				intent.putExtra("servicesizebig", 1);
				sendBroadcast(intent);
			}
			//disarm skipLockFlag
			skipLockFlag = 0;
			//remove hidetimer
			try {
				hideHandler.removeCallbacks(hideRunnable);
			} catch (Exception e) {
				// TODO: handle exception
			}
		}
	}

	/**
	 * Runs when a drag starts: it cancels the charging timer, hides the triangle and stops the dot
	 * animations. Setting unlockInProgress makes updateChargingState leave the screen alone until
	 * cancelUnlockAnimation clears it.
	 */
	public void stopChargingAnimation() {
		try {
			chargingTimer.cancel();
		} catch (Exception e) {
			// TODO: handle exception
		}

		unlockerIconTriangle.setAlpha(0f);
		unlockerIconTriangle.clearAnimation();
		unlockerIconBottom.clearAnimation();
		unlockerIconTop.clearAnimation();
		unlockInProgress = true;
		animationRunning = false;
	}

	/**
	 * Sets skipLockFlag so the focus loss that follows sends no big-size broadcast, then finishes.
	 * overridePendingTransition must come right after finish to apply to this exit. Values 1..6
	 * pick an animation pair and 0 turns animation off; any other value keeps the system default.
	 */
	public void finishUnlock() {
		skipLockFlag = 1;
		//set home button service to unbig mode
		Intent intent = new Intent();
		intent.setAction("homebtnservice");
		intent.putExtra("servicesizebig", 0);
		sendBroadcast(intent);
		finish();
		//elegant transition
		if (unlockTransition == 1) {
			overridePendingTransition(
							com.jalnera.R.anim.unlocktransitionelegantp1,
							com.jalnera.R.anim.unlocktransitionelegantp2);
		}
		//slide transition
		if (unlockTransition == 2) {
			overridePendingTransition(com.jalnera.R.anim.unlocktransitionslidep1,
					com.jalnera.R.anim.unlocktransitionslidep2);
		}
		//fade transition
		if (unlockTransition == 3) {
			overridePendingTransition(com.jalnera.R.anim.unlocktransitionfadep1,
					com.jalnera.R.anim.unlocktransitionfadep2);
		}
		//overshoot transition
		if (unlockTransition == 4) {
			overridePendingTransition(com.jalnera.R.anim.unlocktransitionovershootp1,
					com.jalnera.R.anim.unlocktransitionovershootp2);
		}
		//glide transition
		if (unlockTransition == 5) {
			overridePendingTransition(com.jalnera.R.anim.unlocktransitionglidep1,
					com.jalnera.R.anim.unlocktransitionglidep2);
		}
		//bounce transition
		if (unlockTransition == 6) {
			overridePendingTransition(com.jalnera.R.anim.unlocktransitionbouncep1,
					com.jalnera.R.anim.unlocktransitionbouncep2);
		}
		//no animation
		if (unlockTransition == 0) {
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Back first closes an open shortcut panel and turns off the torch. If the panel is closed and
	 * the PIN pad is open, it resets the dots and slides the pad away through
	 * PinPadHideAnimationListener. It brings back the info text, notifications, circle and unlock
	 * strip, and clears the entry. Theme 1 also slides the content back.
	 */
	public void handleBack() {
		Animation slideUpAnimation = AnimationUtils.loadAnimation(
				getBaseContext(), com.jalnera.R.anim.pinpadslideupanimation);
		if (shortcutsVisible == 1) {
			// hide shortcut stuff
			hideShortcuts();
			// disable flashlight after switching menu
			try {
				if (flashOn == 1) {
					releaseCamera();
					flashOn = 0;
					flashLightIcon
							.setImageDrawable(getResources()
									.getDrawable(
											com.jalnera.R.drawable.ic_lockscreen_unlocker_child_item_flash));
				}
			} catch (Exception e) {
				// TODO: handle exception
			}
			if (lockscreenTheme == 1) {
				contentToSwipe.startAnimation(slideUpAnimation);
				contentToSwipe.setVisibility(View.VISIBLE);
			}
		} else {
			if (pinPadVisible == 1) {
				resetPinColors();
				if (lockscreenTheme == 1) {
					contentToSwipe.startAnimation(slideUpAnimation);
					contentToSwipe.setVisibility(View.VISIBLE);
				}
				pinPadVisible = 0;
				infoText.setAlpha(1f);
				infoText.setVisibility(View.VISIBLE);
				infoText.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.fadeinanimation));
				// put animation
				Animation pinPadSlideDownAnimation = AnimationUtils
						.loadAnimation(getBaseContext(),
								com.jalnera.R.anim.pinpadslidedownanimation);
				pinPadSlideDownAnimation
						.setAnimationListener(new PinPadHideAnimationListener(this));
				//fade in content and notification listview
				notificationListView.startAnimation(AnimationUtils
						.loadAnimation(getBaseContext(),
								com.jalnera.R.anim.fadeinanimation));
				notificationListView.setVisibility(View.VISIBLE);
				notificationListView.setAlpha(1f);
				//fade in backrgoundcircle
				circleEffectBackground.setVisibility(View.VISIBLE);
				unlockArea.setVisibility(View.VISIBLE);
				pinPadLayout.startAnimation(pinPadSlideDownAnimation);
				pinEntered = "";
				pinPadCodeLayout.startAnimation(AnimationUtils.loadAnimation(
						getBaseContext(), com.jalnera.R.anim.fadeoutanimation));
			}
		}

	}

	/**
	 * Dims all four dots, resets the unlock visuals with completeReset 0 so the circle is kept,
	 * and shows the bottom part again.
	 */
	public void resetPinColors() {
		pinCode1.setTextColor(Color.parseColor("#44ffffff"));
		pinCode2.setTextColor(Color.parseColor("#44ffffff"));
		pinCode3.setTextColor(Color.parseColor("#44ffffff"));
		pinCode4.setTextColor(Color.parseColor("#44ffffff"));
		cancelUnlockAnimation(0);
		pinPadLayout.clearAnimation();
		bottomPart.setVisibility(View.VISIBLE);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Keeps the holder for enableFlashlight and hands it to an open camera. With no camera open
	 * the call throws and is ignored.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		previewSurfaceHolder = holder;
		try {
			camera.setPreviewDisplay(previewSurfaceHolder);
		} catch (Exception e) {
			// TODO: handle exception
		}
	}

	/**
	 * Stops any preview and forgets the holder, so a later enableFlashlight passes a null preview
	 * display.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			camera.stopPreview();
		} catch (Exception e) {
			// TODO: handle exception
		}
		previewSurfaceHolder = null;
	}
	
	/**
	 * Wires the ten digit keys to their own listeners, plus delete (click removes one digit, long
	 * click clears all) and the back key of the pad.
	 */
	public void setPinPadListeners() {
		// pinpad delete stuff
		pinPadDelete.setOnClickListener(new PinDeleteClickListener(this));
		pinPadDelete.setOnLongClickListener(new PinClearLongClickListener(this));

		// click listeners for pinpad numbers
		pinPad1.setOnClickListener(new Digit1ClickListener(this));
		pinPad2.setOnClickListener(new Digit2ClickListener(this));
		pinPad3.setOnClickListener(new Digit3ClickListener(this));
		pinPad4.setOnClickListener(new Digit4ClickListener(this));
		pinPad5.setOnClickListener(new Digit5ClickListener(this));
		pinPad6.setOnClickListener(new Digit6ClickListener(this));
		pinPad7.setOnClickListener(new Digit7ClickListener(this));
		pinPad8.setOnClickListener(new Digit8ClickListener(this));
		pinPad9.setOnClickListener(new Digit9ClickListener(this));
		pinPad0.setOnClickListener(new Digit0ClickListener(this));

		pinPadBackButton.setOnClickListener(new PinPadBackClickListener(this));
	}

	/**
	 * Removes the last digit, dims all dots and lights one per remaining digit. Example: "123"
	 * becomes "12", so dots 1 and 2 are white and 3 and 4 dim.
	 */
	public void deleteLastPinDigit() {
		// remove last digit from inserted digits
		if (pinEntered.length() >= 1) {
			pinEntered = pinEntered.substring(0, pinEntered.length() - 1);
		}
		pinCode1.setTextColor(Color.parseColor("#44ffffff"));
		pinCode2.setTextColor(Color.parseColor("#44ffffff"));
		pinCode3.setTextColor(Color.parseColor("#44ffffff"));
		pinCode4.setTextColor(Color.parseColor("#44ffffff"));
		// set remaining digits to white
		if (pinEntered.length() >= 1) {
			pinCode1.setTextColor(Color.parseColor("#ffffff"));
			pinCode1.clearAnimation();
		}

		if (pinEntered.length() >= 2) {
			pinCode2.setTextColor(Color.parseColor("#ffffff"));
			pinCode2.clearAnimation();
		}

		if (pinEntered.length() >= 3) {
			pinCode3.setTextColor(Color.parseColor("#ffffff"));
			pinCode3.clearAnimation();

		}

		if (pinEntered.length() >= 4) {
			pinCode4.setTextColor(Color.parseColor("#ffffff"));
			pinCode4.clearAnimation();
		}
	}

	public void clearPin() {
		pinEntered = "";
		pinCode1.setTextColor(Color.parseColor("#44ffffff"));
		pinCode2.setTextColor(Color.parseColor("#44ffffff"));
		pinCode3.setTextColor(Color.parseColor("#44ffffff"));
		pinCode4.setTextColor(Color.parseColor("#44ffffff"));
	}

	/**
	 * Shows the widget stored under "attentive_widget_shortcut" in the extra area, full width and
	 * only as tall as its content. removeAllViews first keeps a single widget there. A fresh host
	 * id is allocated afterwards, as in addWidgetView.
	 */
	public void loadShortcutWidget() {
		//load shortcut widget if one is selected
		int shortcutWidgetId = prefs.getInt("attentive_widget_shortcut", -1337);
		if (shortcutWidgetId != -1337) {
			try {
				widgetProviderInfo = appWidgetManager.getAppWidgetInfo(shortcutWidgetId);
				AppWidgetHostView shortcutWidgetView = appWidgetHost
						.createView(LockscreenActivityNew.this,
								shortcutWidgetId, widgetProviderInfo);
				shortcutWidgetView.setAppWidget(shortcutWidgetId,
						widgetProviderInfo);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				additionalWidgetArea.removeAllViews();
				additionalWidgetArea.addView(shortcutWidgetView, layoutParams);
				allocatedWidgetId = appWidgetHost.allocateAppWidgetId();
			} catch (Exception e) {
				// TODO: handle exception
			}
		}
	}

	/**
	 * Inflates the built-in clock widget at position 0 of the widget area and points clockText,
	 * calendarText and alertText at its views. Those fields are what onResume passes to
	 * updateClock. The clock gets a thin font and the date and alarm a light one. After the first
	 * fill the area's gravity changes to left and vertically centred.
	 */
	public void inflateDefaultWidget() {
		//inflate default widget which is always available
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View defaultWidget = layoutInflater.inflate(R.layout.part_default_widget, widgetArea,
				false);
		calendarText = (TextView) defaultWidget
				.findViewById(R.id.textViewCalendar);
		clockText = (TextView) defaultWidget
				.findViewById(R.id.textViewClock);
		alertText = (TextView) defaultWidget
				.findViewById(R.id.textViewAlert);
		Typeface robotoThin = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "fonts/Roboto-Thin.ttf");
		Typeface robotoLight = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "fonts/Roboto-Light.ttf");
		calendarText.setTypeface(robotoLight);
		clockText.setTypeface(robotoThin);
		alertText.setTypeface(robotoLight);
		widgetArea.addView(defaultWidget,0);
		updateClock(clockText, calendarText, alertText);
		widgetArea.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}

	/**
	 * Horizontal swipes change the widget through WidgetSwipeListener. They are read on the locker
	 * overlay when extSecWidget is 1, the overlay initViews made visible, and on the widget area
	 * itself otherwise. Theme 1 adds a vertical swipe on the unlock touch area that moves the
	 * swipe content. The shortcut panel gets its own horizontal swipe handled by
	 * FlashResetListener.
	 */
	public void setTouchListeners() {
		if (extSecWidget == 1) {
			widgetAreaLocker.setOnTouchListener(new HorizontalSwipeTouchListener(widgetArea, null, new WidgetSwipeListener(LockscreenActivityNew.this)));
		} else {
			widgetArea.setOnTouchListener(new HorizontalSwipeTouchListener(widgetArea, null, new WidgetSwipeListener(LockscreenActivityNew.this)));
		}
		if (lockscreenTheme == 1) {
			LinearLayout vSwipeArea = (LinearLayout) findViewById(R.id.unlockAreaTouch);
			vSwipeArea.setOnTouchListener(new VerticalSwipeTouchListener(vSwipeArea, contentToSwipe, new DismissPanelListener(this)));
		}

		final HorizontalSwipeTouchListener touchListener = new HorizontalSwipeTouchListener(shortCutsBackground, null, new FlashResetListener(this));
		shortCutsBackground.setOnTouchListener(touchListener);

	}
	/**
	 * Undoes resumeReceivers for onPause and onDestroy: power, time-tick and music receivers, plus
	 * the pending hide runnable. Each step has its own try, so one receiver that was never
	 * registered does not keep the others registered.
	 */
	public void unregisterReceivers() {
		//stop power receiver
		try {
			unregisterReceiver(powerReceiver);
		} catch (Exception e) {
			// TODO: handle exception
		}
		//stop time tick receiver
		try {
			unregisterReceiver(timeTickReceiver);
		} catch (Exception e) {
			// TODO: handle exception
		}
		try {
			unregisterReceiver(musicStateReceiver);
		} catch (Exception e) {
		}
		try {
			hideHandler.removeCallbacks(hideRunnable);
		} catch (Exception e) {
			// TODO: handle exception
		}
	}
}
