/*
 * Runs a lockscreen activity that shows over the system keyguard, with a drag unlocker, shortcut
 * slots, a PIN pad with four digit slots, a swipeable widget area and a notification view in one
 * of two themes. onCreate loads preferences into fields, binds views, inflates the chosen theme,
 * sets the system bars, shows the unlocker, attaches listeners and restores the saved widget;
 * later methods rely on that order because they use the views and lists it creates. Notifications
 * reach two stores: addNotification fills the list adapter keyed by key plus "0", and
 * addFlashyNotification fills seven parallel lists indexed by position in notificationTags. The
 * flashyShown flag picks which timer runs, the screen-off runnable or the 17-step notification
 * countdown. Unlocking goes through unlockAndLaunch or addPinDigit, and both end in finishUnlock.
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LockscreenActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback {

    /**
     * Opened by loadPreferences from the private "attentivePrefsF" file; the methods that read it
     * rely on loadPreferences having run first.
     */
    SharedPreferences prefs;
    /**
     * Chooses the exit animation pair in finishUnlock: 0 disables it, 1 to 6 pick a pair, and the
     * stored default is 6.
     */
    int unlockTransition;
    int hoverVibration;
    int unlockVibration;
    /**
     * Raw comma-separated package list; loadActiveApps splits it into activeApps.
     */
    String activeAppsPref;
    int displayState;
    /**
     * Index 0..5 that applyNotificationTimeout turns into notificationTimeoutMs; stored default 2,
     * which gives 30 seconds.
     */
    int notificationTimeoutIndex;
    /**
     * Index 0..4 that applyLockscreenTimeout turns into lockscreenTimeoutMs; stored default 1,
     * which gives 30 seconds.
     */
    int lockscreenTimeoutIndex;
    String sleepStart;
    String sleepEnd;
    /**
     * Index 0..9 read by applyScreenBrightnessLevel; 0 follows the system brightness and the
     * others pick a fixed level.
     */
    int notificationBacklight;
    /**
     * Index 0..6 read by applyReminderDelay; 0 turns the reminder off.
     */
    int notificationReminder;
    /**
     * 0 and 1 keep notification icons in their own colours; any other value tints them with
     * flashyIconColor.
     */
    int notificationIconStyle;
    /**
     * Widget slot index saved by cycleWidget and copied into currentWidgetIndex by
     * loadPreferences.
     */
    int savedWidgetIndex;
    int wallpaperTravel;
    /**
     * Selects one of the five system bar layouts in applySystemUiVisibility; stored default 2.
     */
    int screenMode;
    /**
     * When 1, unlockAndLaunch opens the PIN pad instead of unlocking at once.
     */
    int secMode = 0;
    /**
     * Compared with pinEntered after each digit in addPinDigit.
     */
    String pinSecret = "";
    int privateMode;
    int extSecStatusbar;
    int extSecWidget;
    /**
     * When 1, onUserLeaveHint broadcasts "homebtnservice" with servicesizebig 1.
     */
    int homeButtonSecurity;
    int clickableNotificationsMode;
    int notificationSyncMode;
    int flashyEmptyFlag = 0;
    int flashyServices;
    int alltimeNotifications;
    int pocketModeStatus;
    /**
     * Static, so other classes can read it without a reference to the activity: 1 from onCreate
     * until onDestroy.
     */
    public static int lockscreenShowing = 0;
    int sleepModeActive;
    int sleepSoundMute;
    String lockscreenText;
    /**
     * 1 locks the screen on a double tap, 2 on a triple tap; see dispatchTouchEvent. Other values
     * turn tap counting off.
     */
    int lockscreenPossibilities;
    /**
     * Dim level 0..9 passed to applyWallpaperDim; stored default 5.
     */
    int wallpaperOpacity;
    String flashyClockColor;
    String flashyDotsColor;
    String flashyIconColor;
    /**
     * Font index 0..35 for applyClockFont.
     */
    int notificationFontStyle;
    int ppbgMode;
    /**
     * 0 selects the dotted-text theme and 1 the theme whose progress bars are sized in pixels;
     * applyFlashyTheme inflates a different layout for each.
     */
    int flashyTheme = 0;
    String flashyWearBgColor;
    String flashyCounterColor;
    int mapsPluginService;

    /**
     * Raw list from splitting activeAppsPref; it holds one empty string when the preference is
     * empty, so read activeAppCount for the real count.
     */
    ArrayList activeApps = new ArrayList();
    int activeAppCount;
    List<PackageInfo> installedPackages;

    /**
     * Last proximity distance seen by onSensorChanged, updated on every proximity event.
     */
    float lastProximity = 0;

    private SensorManager sensorManager;
    private Sensor proximitySensor;

    boolean paused;

    /**
     * 1 while the shortcut panel is open; onPause closes the panel through hideShortcuts when it
     * is.
     */
    int shortcutsShown = 0;
    /**
     * 1 while the shortcuts are in edit mode (a drop on editShortcuts): slot clicks then open the
     * app picker, and the unlocker does not start a drag.
     */
    int shortcutEditMode = 0;
    /**
     * Guards the one-time load of lockscreenBgBlur by DragHoldTimer.
     */
    int flashyBgSetFlag = 0;
    int ledFlashMode;
    int sensorCount;
    int proximityState = 0;
    int mapsPluginState = 0;
    int mapsPluginFlag = 1;
    /**
     * Index into notificationTags and its parallel lists of the notification opened in the
     * preview, or -1 when none is open.
     */
    int selectedNotification = -1;
    int sleepState = 0;
    /**
     * Index into widgetIds of the widget on screen; cycleWidget keeps it inside the list and saves
     * it.
     */
    int currentWidgetIndex = 0;
    /**
     * System brightness on its 0..255 scale, read once in loadPreferences; stays 0 when the
     * setting is missing.
     */
    int systemBrightness = 0;
    int ringerMode = 0;
    int reservedMode = 0;
    int airplaneMode = 0;
    /**
     * 1 after turnOnFlash has run, also when the camera failed to open, since the flag is set
     * after the try.
     */
    int flashOn = 0;
    /**
     * A value of 1 suppresses the home-button broadcast in onUserLeaveHint for one leave; that
     * method sets it back to 0.
     */
    int userLeaveFlag = 0;
    int firstRunFlag = 1;
    int shortcutsOpen = 0;
    /**
     * While 1, addPinDigit ignores every digit; it is set after a wrong four-digit entry.
     */
    int pinErrorLocked = 0;
    /**
     * 1 while the PIN pad is on screen; it also stops dispatchTouchEvent from counting taps.
     */
    int pinPadShown = 0;
    /**
     * Set to 1 by screen modes 3 and 4, after which applySystemUiVisibility adds the extra
     * paddings.
     */
    int fullscreenFlag = 0;
    int clickCount;
    int touchState;

    /**
     * Digits typed so far; onPause, hidePinPad, clearPinDisplay and a wrong entry reset it to
     * empty.
     */
    String pinEntered = "";
    /**
     * Launch targets held while the PIN pad is up; addPinDigit fires them after a correct PIN and
     * then clears them.
     */
    Intent pendingLaunchIntent = null;
    PendingIntent pendingLaunch = null;
    /**
     * Shared by turnOnFlash, flashTorch, the surface callbacks and onDestroy; each open replaces
     * the reference.
     */
    Camera camera;

    /**
     * Runs the delayed proximity runnables from onSensorChanged.
     */
    Handler mainHandler;
    Handler delayHandler;
    Handler notificationHandler;
    Handler screenOffHandler;
    Handler reminderHandler;
    /**
     * Created anew on each updateSleepState call rather than in loadPreferences.
     */
    Handler sleepStateHandler;

    Runnable sensorRunnable;
    Runnable notificationRunnable;
    Runnable screenOffRunnable;
    Runnable reminderRunnable;
    Runnable sleepStateRunnable;

    AudioManager audioManager;
    IntentFilter timeTickFilter;

    /**
     * resumeCount rises in onStop, onRestart and, when started is 0, in onResume; onResume shows
     * the lockscreen again when it reaches 2, and showLockscreen sets it back to 0.
     */
    int resumeState = 0;
    int resumeCount;
    int started = 0;
    int reservedFlag = 0;
    /**
     * Makes applyFlashyTheme load the theme background only once for the activity.
     */
    int flashyThemeSetFlag = 0;
    /**
     * Set once showShortcutPicker has built appLabels and appPackages, so later calls reuse the
     * cached list.
     */
    int appListLoaded = 0;
    /**
     * Number of rows in flashyNotificationsLayout, also the index at which the next new row is
     * inserted.
     */
    int notificationCount = 0;
    /**
     * 0: the screen-off timer runs. 1: the flashy notifications show and their countdown runs instead.
     */
    int flashyShown = 0;
    int notificationOpened = 0;

    /**
     * Holds each distinct key with "0" appended, in the same order as notificationItems, so a
     * key's position here is its row in the list.
     */
    ArrayList<String> notificationKeys;
    /**
     * Gets one entry per arrival, repeats included, so addNotification can count how often a key
     * has come in.
     */
    ArrayList<String> notificationKeyHistory;
    /**
     * One entry per row of the flashy view; its index is shared with notificationTexts,
     * notificationTimes, notificationIcons, notificationBitmaps, notificationCounts and
     * notificationIntents.
     */
    ArrayList<String> notificationTags;
    ArrayList<String> notificationSources;
    /**
     * Up to three widget ids from the saved slots; -1337 in the first slot stands for the built-in
     * clock widget.
     */
    ArrayList widgetIds;
    CountDownTimer shortcutTimer;
    CountDownTimer countdownTimer;
    CountDownTimer flashTimer;
    /**
     * Steps left on the notification countdown: set to 17 by resetNotificationTimeout and reduced
     * by one in updateTimeoutText.
     */
    int countdownSteps;
    View progressBelow;
    View progressBelow2;

    RelativeLayout widgetAreaLocker;
    RelativeLayout unlockdeviceWearLayout;
    RelativeLayout notificationsContentLayout;
    RelativeLayout cancelUnlockWearLayout;
    RelativeLayout clockFlashyContentClickyLayout;
    RelativeLayout shortcutApp1Layout;
    RelativeLayout shortcutApp2Layout;
    RelativeLayout shortcutApp3Layout;
    RelativeLayout shortcutApp4Layout;
    RelativeLayout shortcutSetting1Layout;
    RelativeLayout shortcutSetting2Layout;
    RelativeLayout shortcutSetting3Layout;
    RelativeLayout shortcutSetting4Layout;
    RelativeLayout editShortcuts;
    RelativeLayout unlockerLeft;
    RelativeLayout unlockerRight;
    RelativeLayout unlockerRightBg;
    RelativeLayout unlockerLeftBg;
    RelativeLayout widgetArea;
    RelativeLayout notificationsPreviewLayout;
    RelativeLayout wearBtnReplyLayout;
    RelativeLayout wearBtnDeleteLayout;
    RelativeLayout progressTimeoutBgWearLayout;
    RelativeLayout progressTimeoutWearLayout;
    RelativeLayout progressTimeoutOpenedWearLayout;
    RelativeLayout progressTimeoutBgOpenedWearLayout;
    RelativeLayout flashyNotificationsBGContent;
    RelativeLayout unlockerChildLayout;
    RelativeLayout backOverviewWearLayout;
    RelativeLayout flashyContainer;
    RelativeLayout unlockerCenter;
    RelativeLayout unlockerChild;
    RelativeLayout mainLayout;

    ListView notificationList;

    List<NotificationItem> notificationItems;
    NotificationAdapter notificationAdapter;

    ImageView shortcutAppIcon1;
    ImageView shortcutAppIcon2;
    ImageView shortcutAppIcon3;
    ImageView shortcutAppIcon4;
    ImageView flashyBgImage;
    ImageView bgImageWear;
    View bgImageWearUnlock;
    ImageView wearReplyIcon;
    ImageView wearDelIcon;
    ImageView shortAppIcon;
    ImageView lockOverlay;
    ImageView unlockerIcon;
    ImageView editShortcutsIcon;
    ImageView flashIcon;
    ImageView gpsIcon;
    ImageView planeIcon;
    ImageView volumeIcon;
    ImageView hoverLight;
    ImageView lockscreenBg;
    ImageView lockscreenBgBlur;
    ImageView profilePic;

    LinearLayout shortCutApps;
    LinearLayout shortCutsBg;
    LinearLayout pinPad;
    LinearLayout pinPadBg;
    LinearLayout flashyNotificationsLayout;
    LinearLayout clockFlashyContent;
    LinearLayout previewFlashyContent;
    LinearLayout secondRowShortcuts;
    LinearLayout pinPadBack;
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
    LinearLayout pinPadDel;
    LinearLayout pinPadCode;
    LinearLayout pinPadCodeInner;
    LinearLayout unlockFlashyContent;

    /**
     * Parallel lists for the flashy view: entry i of each belongs to the tag at notificationTags
     * index i, so every add or remove must touch all seven at the same index.
     */
    ArrayList notificationTexts = new ArrayList();
    ArrayList notificationTimes = new ArrayList();
    ArrayList notificationIcons = new ArrayList();
    ArrayList notificationBitmaps = new ArrayList();
    ArrayList notificationCounts = new ArrayList();
    ArrayList<PendingIntent> notificationIntents = new ArrayList<PendingIntent>();
    /**
     * Holds the intents of the list notifications, in the same order as notificationItems.
     */
    ArrayList notificationIntentList = new ArrayList();
    ArrayList<String> notificationExtras = new ArrayList<String>();

    TextView infoText;
    TextView shortcutDateText;
    TextView shortcutTimeText;
    TextView calendarText;
    TextView clockText;
    TextView alertText;
    TextView secondaryDateText;
    TextView secondaryTimeText;
    TextView shortAppName;
    TextView shortAppTime;
    TextView shortAppText;
    TextView unlockerText;
    TextView pinDigit1Text;
    TextView pinDigit2Text;
    TextView pinDigit3Text;
    TextView pinDigit4Text;
    TextView shortAppReply;
    TextView shortAppDelete;
    TextView progressTimeoutText;
    TextView progressTimeoutOpenedText;
    TextView progressTimeoutBgOpenedText;
    TextView progressTimeoutBgText;
    TextView timeToArrivalText;
    TextView distanceText;
    TextView timeToArrivalClockText;
    TextView currentStreetText;
    TextView nextStreetText;
    TextView wearDescText;

    private BroadcastReceiver timeTickReceiver;
    BroadcastReceiver screenReceiver;

    SCNnotificationReceiver notificationReceiver;

    PowerConnectionReceiver powerReceiver;

    SurfaceView previewSurface;
    SurfaceHolder previewHolder;

    AppWidgetManager widgetManager;
    AppWidgetHost widgetHost;
    AppWidgetProviderInfo widgetInfo;
    int widgetId;
    int visibleFlag;
    int widget1Id;
    int widget2Id;
    int widget3Id;
    String shortcutPrefKey;
    String shortcutApp1Pkg;
    String shortcutApp2Pkg;
    String shortcutApp3Pkg;
    String shortcutApp4Pkg;

    Comparator appLabelComparator;
    ArrayList<String> appPackages;
    ArrayList<String> appLabels;

    boolean keyguardHandled;
    boolean charging;

    public static Activity instance;

    /**
     * Full width of the progress bar in pixels for theme 1, set in applyFlashyTheme from 244 dp;
     * theme 0 leaves it 0.
     */
    int widthPx = 0;
    int unlockContentShown = 0;

    TableLayout tableLayoutUnlockerChild;

    /**
     * Milliseconds before the screen-off runnable fires; it keeps its previous value, 0 at first,
     * when the index is out of range.
     */
    int lockscreenTimeoutMs;

    /**
     * Applies the system bar layout for screenMode 0..4. It uses decorView and the pin pad and
     * unlocker views, so it may only run after findViews. In flashyShown 0, window FLAG_FULLSCREEN
     * is cleared first; in flashyShown 1 it is added last.
     */
    @SuppressLint("InlinedApi")
    final void applySystemUiVisibility() {

        // Being true when the device reports a hardware back key, this decides together with the
        // API level whether the navigation bar is hidden as well.
        boolean hasHardwareButtons = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        int layoutStable = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int layoutFullscreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int fullscreen = View.SYSTEM_UI_FLAG_FULLSCREEN;
        int hideNav = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int immersiveSticky = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        if (flashyShown == 0) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Example: screenMode 2 on API 19 with no back key takes the first branch and adds
        // HIDE_NAVIGATION; with a back key it only lays out behind the bars.
        if (screenMode == 2) {
            if (Build.VERSION.SDK_INT > 10
                    && (Build.VERSION.SDK_INT < 14 || !hasHardwareButtons)) {
                decorView.setSystemUiVisibility(immersiveSticky
                        | layoutFullscreen | layoutStable | hideNav);
            } else {
                decorView.setSystemUiVisibility(immersiveSticky
                        | layoutFullscreen | layoutStable);
            }
        } else if (screenMode == 4) {
            // Mode 4 works with window flags rather than decor view flags and keeps the status bar
            // shown.
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            fullscreenFlag = 1;
        } else if (screenMode == 0) {
            if (Build.VERSION.SDK_INT > 10
                    && (Build.VERSION.SDK_INT < 14 || !hasHardwareButtons)) {
                decorView.setSystemUiVisibility(immersiveSticky
                        | fullscreen | hideNav);
            } else {
                decorView.setSystemUiVisibility(fullscreen | hideNav);
            }
        } else if (screenMode == 1) {
            // Both branches set the same flags, so in this mode the API level and back key make no
            // difference.
            if (Build.VERSION.SDK_INT > 10
                    && (Build.VERSION.SDK_INT < 14 || !hasHardwareButtons)) {
                decorView.setSystemUiVisibility(immersiveSticky
                        | fullscreen | hideNav);
            } else {
                decorView.setSystemUiVisibility(immersiveSticky
                        | fullscreen | hideNav);
            }

        } else if (screenMode == 3) {
            // Both branches set the same flags; the mode also sets fullscreenFlag for the padding
            // below.
            if (Build.VERSION.SDK_INT > 10
                    && (Build.VERSION.SDK_INT < 14 || !hasHardwareButtons)) {
                decorView.setSystemUiVisibility(immersiveSticky
                        | layoutStable | fullscreen);
            } else {
                decorView.setSystemUiVisibility(immersiveSticky
                        | layoutStable | fullscreen);
            }
            fullscreenFlag = 1;
        }

        // The padding values are in dp and converted per device density, so the pad, unlocker and
        // info text sit at the same physical offsets on every screen.
        if (fullscreenFlag == 1) {
            pinPad.setPadding(0, AttentiveUtils.dpToPixels(16, getBaseContext()), 0, AttentiveUtils.dpToPixels(56, getBaseContext()));
            unlockerChild.setPadding(0, 0, 0, AttentiveUtils.dpToPixels(30, getBaseContext()));
            unlockerCenter.setPadding(0, 0, 0, AttentiveUtils.dpToPixels(30, getBaseContext()));
            infoText.setPadding(0, 0, 0, AttentiveUtils.dpToPixels(34, getBaseContext()));
        }

        // Sets FLAG_FULLSCREEN through the attribute object and setAttributes, so the flag is in
        // place after the decor view changes above.
        if (flashyShown == 1) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = lp.flags
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        }

    }

    /**
     * Returns the tag without its last character; removeSelectedNotification and
     * addFlashyNotification call trimLastChar directly for the same job.
     */
    static String packageOf(String s) {
        return trimLastChar(s);
    }

    /**
     * Drops the final character, so "abc1" becomes "abc"; an empty string makes substring(0, -1)
     * throw.
     */
    private static String trimLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Listens for the app's own "notificationUpdateSC" broadcast; a failed registration is
     * swallowed and leaves the receiver object set but unregistered.
     */
    public void registerNotificationReceiver() {
        notificationReceiver = new SCNnotificationReceiver(this);
        IntentFilter filter = new IntentFilter("notificationUpdateSC");
        try {
            registerReceiver(notificationReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds activeApps and activeAppCount from the stored comma-separated list.
     */
    public void loadActiveApps() {

        activeAppsPref = "";
        activeAppsPref = prefs.getString("attentiveActiveApps", "");

        // Splitting an empty string gives a one-element array holding "", which is why the count
        // below is taken from the preference length rather than the list size.
        activeApps = new ArrayList(Arrays.asList((activeAppsPref
                .split(","))));

        Log.v("com.jalnera.lockscreen", "Setup Apps");

        // Example: "" gives a count of 0 with a list of size 1; "a,b" gives a count of 2.
        if (activeAppsPref.length() == 0) {
            activeAppCount = 0;
        } else {
            activeAppCount = activeApps.size();
        }

        Log.v("com.jalnera.lockscreen", "Active apps: " + activeAppCount);

    }

    /**
     * Binds a fresh item list to the notification ListView; addNotification edits this same list
     * and calls notifyDataSetChanged, so this must run first.
     */
    public void setupNotificationList() {

        notificationItems = new ArrayList();
        notificationAdapter = new NotificationAdapter(this, notificationItems);
        notificationList.setAdapter(notificationAdapter);

    }

    /**
     * Returns a 140 by 140 bitmap cleared to a fully transparent colour inside a circular clip,
     * radius 140 / 2.5 = 56 around centre 69.5; addFlashyNotification sets it as each icon's
     * background.
     */
    public Bitmap createCircleBitmap() {
        int squareSize = 140;
        Bitmap output = Bitmap.createBitmap(squareSize, squareSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path p1 = new Path();
        float radius = Math.min(squareSize, squareSize) / 2.5f;
        p1.addCircle((squareSize - 1.0f) / 2, (squareSize - 1.0f) / 2, radius,
                Path.Direction.CCW);
        canvas.clipPath(p1);
        canvas.drawColor(Color.parseColor("#00ffffff"));
        return output;
    }

    /**
     * Inflates the built-in clock view that cycleWidget uses for a slot holding -1337, and binds
     * calendarText, clockText and alertText to its views.
     */
    public void addDefaultWidgetView() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.part_default_widget,
                widgetArea, false);

        calendarText = (TextView) view
                .findViewById(R.id.textViewCalendar);
        clockText = (TextView) view.findViewById(R.id.textViewClock);
        alertText = (TextView) view.findViewById(R.id.textViewAlert);

        Typeface roboto = Typeface.createFromAsset(getBaseContext()
                .getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface robotoReg = Typeface.createFromAsset(getBaseContext()
                .getAssets(), "fonts/Roboto-Light.ttf");

        calendarText.setTypeface(robotoReg);
        clockText.setTypeface(roboto);
        alertText.setTypeface(robotoReg);

        // Index 0 puts the clock before any view left in the area; cycleWidget empties the area
        // before calling this.
        widgetArea.addView(view, 0);

        // Called with the alarm view, so updateClock fills the short date and the next alarm or
        // "--:--".
        updateClock(clockText, calendarText, alertText);

        widgetArea
                .setGravity(android.view.Gravity.LEFT);
    }

    /**
     * onPause and onDestroy both call this, so the second unregister throws
     * IllegalArgumentException, which the catch swallows.
     */
    public void unregisterTimeTickReceiver() {
        try {
            unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Sets proximityState to 1 when the device reports a proximity sensor, then registers this
     * activity for proximity events; resetLockscreenState and onDestroy unregister it.
     */
    public void registerProximitySensor() {
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_SENSOR_PROXIMITY)) {

            proximityState = 1;

        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Example: index 2 gives 60,000 ms; indexes outside 0..4 keep the current value.
     */
    public void applyLockscreenTimeout() {
        switch (lockscreenTimeoutIndex) {
            case 0:
                lockscreenTimeoutMs = 10 * 1000;
                break;
            case 1:
                lockscreenTimeoutMs = 30 * 1000;
                break;
            case 2:
                lockscreenTimeoutMs = 60 * 1000;
                break;
            case 3:
                lockscreenTimeoutMs = 120 * 1000;
                break;
            case 4:
                lockscreenTimeoutMs = 300 * 1000;
                break;
            default:
                break;
        }
    }

    int notificationTimeoutMs;

    /**
     * Index 0 stores -1337, which resetNotificationTimeout checks to show a full static bar and
     * post no timeout; 1..5 give 10 s to 300 s.
     */
    public void applyNotificationTimeout() {

        switch (notificationTimeoutIndex) {
            case 0:
                notificationTimeoutMs = -1337;
                break;
            case 1:
                notificationTimeoutMs = 10 * 1000;
                break;
            case 2:
                notificationTimeoutMs = 30 * 1000;
                break;
            case 3:
                notificationTimeoutMs = 60 * 1000;
                break;
            case 4:
                notificationTimeoutMs = 120 * 1000;
                break;
            case 5:
                notificationTimeoutMs = 300 * 1000;
                break;
            default:
                break;
        }

    }

    int reminderDelayMs;

    /**
     * Index 0 stores -1337, which postReminder checks to post nothing; index 5 gives 3,000,000 ms,
     * 50 minutes, and index 6 gives 100 minutes.
     */
    public void applyReminderDelay() {

        switch (notificationReminder) {
            case 0:
                reminderDelayMs = -1337;
                break;
            case 1:
                reminderDelayMs = 60 * 1000;
                break;
            case 2:
                reminderDelayMs = 120 * 1000;
                break;
            case 3:
                reminderDelayMs = 300 * 1000;
                break;
            case 4:
                reminderDelayMs = 600 * 1000;
                break;
            case 5:
                reminderDelayMs = 3000 * 1000;
                break;
            case 6:
                reminderDelayMs = 6000 * 1000;
                break;
            default:
                break;
        }

    }

    /**
     * The runnable is kept in reminderRunnable so that resetNotificationTimeout,
     * removeSelectedNotification's reset path and onDestroy can take it off reminderHandler.
     */
    public void postReminder() {
        if (reminderDelayMs != -1337) {
            reminderHandler.postDelayed(
                    reminderRunnable = new ReminderCheckTask(
                            this), reminderDelayMs);
        }
    }

    /**
     * Called whenever a notification arrives, the user interacts or the activity resumes with
     * notifications on screen; it cancels the pending reminder and restarts the timeout from full.
     */
    public void resetNotificationTimeout() {
        // Each removal or cancel is wrapped because the runnables and timer are null until their
        // first post.
        try {
            reminderHandler.removeCallbacks(reminderRunnable);
        } catch (Exception e) {
        }
        try {
            notificationHandler
                    .removeCallbacks(notificationRunnable);
        } catch (Exception e) {
        }
        try {
            countdownTimer.cancel();
        } catch (Exception e) {
        }
        // With the timeout off, the bar is drawn full once and nothing counts down: 17 steps of
        // dots in theme 0, full width in theme 1.
        if (notificationTimeoutMs == -1337) {
            if (flashyTheme == 0) {
                progressTimeoutText.setText(dotsForCount(17));
                progressTimeoutOpenedText.setText(dotsForCount(17));
            } else if (flashyTheme == 1) {
                progressTimeoutWearLayout.getLayoutParams().width = widthPx;
                progressTimeoutOpenedWearLayout.getLayoutParams().width = widthPx;
            }
        } else {
            notificationHandler
                    .postDelayed(
                            notificationRunnable = new NotificationTimeoutTask(
                                    this), notificationTimeoutMs);

            // Starts the bar at 17 steps; updateTimeoutText lowers countdownSteps by one on each
            // call.
            countdownSteps = 17;
            // Example with 30,000 ms: the integer division gives a 1764 ms tick and a 31,764 ms
            // total, so the timer runs one tick longer than the timeout itself.
            int tickMs = notificationTimeoutMs / 17;
            int totalMs = notificationTimeoutMs + tickMs;

            countdownTimer = new TextClearTimer(this, totalMs,
                    tickMs).start();
        }
    }

    /**
     * Refreshes sleepState and schedules SleepStateUpdateTask one minute later.
     */
    public void updateSleepState() {

        sleepState = AttentiveUtils.isSleepModeActive(getBaseContext());
        // On the first call sleepStateHandler is null, so removeCallbacks throws and is ignored;
        // later calls take the previous runnable off the previous handler before it is replaced.
        try {
            sleepStateHandler.removeCallbacks(sleepStateRunnable);
        } catch (Exception e) {
        }
        sleepStateHandler = new Handler();
        sleepStateHandler.postDelayed(
                sleepStateRunnable = new SleepStateUpdateTask(this),
                60 * 1000);

    }

    public void applyScreenBrightnessLevel() {
        float level = 0.0f;
        // Index 0 takes systemBrightness from its 0..255 scale to 0..1, and 1..9 set fixed levels
        // from 0.01 to 0.8. Any other value leaves the level at 0.0.
        switch (notificationBacklight) {
            case 0:
                level = systemBrightness / 255f;
                break;
            case 1:
                level = 0.01f;
                break;
            case 2:
                level = 0.1f;
                break;
            case 3:
                level = 0.2f;
                break;
            case 4:
                level = 0.3f;
                break;
            case 5:
                level = 0.4f;
                break;
            case 6:
                level = 0.5f;
                break;
            case 7:
                level = 0.6f;
                break;
            case 8:
                level = 0.7f;
                break;
            case 9:
                level = 0.8f;
                break;
        }
        // Example: index 0 with a system brightness of 102 sets the window brightness to 0.4.
        WindowManager.LayoutParams localLayoutParams = getWindow()
                .getAttributes();
        localLayoutParams.screenBrightness = level;
        getWindow().setAttributes(localLayoutParams);
    }

    /**
     * Undoes applyScreenBrightnessLevel by setting the window brightness back to the system level
     * on a 0..1 scale; resetLockscreenState calls it.
     */
    public void restoreSystemBrightness() {
        float level = 0.0f;
        level = systemBrightness / 255f;
        WindowManager.LayoutParams localLayoutParams = getWindow()
                .getAttributes();
        localLayoutParams.screenBrightness = level;
        getWindow().setAttributes(localLayoutParams);
    }

    /**
     * Does nothing while flashOn is 1; otherwise opens the camera, turns on torch mode and starts
     * a preview on the holder of the preview surface bound in findViews.
     */
    public void turnOnFlash() {
        if (flashOn == 0) {
            try {
                // Any failure while opening or setting up the camera shows a toast with the
                // exception text, and the code after the catch still marks the torch as on.
                camera = Camera.open();
                try {
                    camera.setPreviewDisplay(previewHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Camera.Parameters cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
                camera.startPreview();
            } catch (Exception e) {
                Toast.makeText(
                        getApplicationContext(),
                        "LED flash caused a crash. " + e.toString(),
                        Toast.LENGTH_LONG).show();
            }

            flashIcon
                    .setImageDrawable(getResources()
                            .getDrawable(
                                    R.drawable.ic_lockscreen_unlocker_child_item_flash2));
            flashOn = 1;
        }
    }

    public void turnOffFlash() {
        // Only acts after turnOnFlash, whose camera may have failed to open. A camera opened by
        // flashTorch is not tracked by flashOn and is released in onDestroy instead.
        if (flashOn == 1) {
            // The catch covers a camera that never opened, so flashOn and the icon are reset in
            // either case.
            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
            }
            flashOn = 0;
            flashIcon
                    .setImageDrawable(getResources()
                            .getDrawable(
                                    R.drawable.ic_lockscreen_unlocker_child_item_flash));

        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
     * as soon as it registers; onResume calls this and onPause unregisters it.
     */
    public void registerBatteryReceiver() {
        IntentFilter localIntentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        powerReceiver = new PowerConnectionReceiver(this);
        registerReceiver(powerReceiver, localIntentFilter);
    }

    /**
     * When the plugin view is showing, refreshes its texts from preferences stored elsewhere; it
     * then adds or removes the plugin view depending on whether the maps process runs in the
     * foreground.
     */
    public void updateMapsPlugin() {
        if (mapsPluginState == 1) {

            String distance = prefs.getString(
                    "attentive_plugin_googlemaps_distance", "Unknown");
            String arrivalTime = prefs.getString(
                    "attentive_plugin_googlemaps_arrivaltime",
                    "Unknown");
            String arrivalLocation = prefs.getString(
                    "attentive_plugin_googlemaps_arrivallocation",
                    "Unknown");
            String arrivalClock = prefs.getString(
                    "attentive_plugin_googlemaps_arrivalclock",
                    "00:00");
            String nextStreet = prefs.getString(
                    "attentive_plugin_googlemaps_nextstreet",
                    "Unknown");
            String currentStreet = prefs.getString(
                    "attentive_plugin_googlemaps_currentstreet",
                    "Unknown");

            // Strips parentheses from the distance, so "(3.2 km)" becomes "3.2 km" before " - "
            // and the location are appended.
            String distanceFull = distance
                    .replace("(", "")
                    .replace(
                            ")",
                            "");

            distanceText.setText(distanceFull
                    + " - " + arrivalLocation);

            timeToArrivalText.setText(arrivalTime);
            timeToArrivalClockText.setText(arrivalClock);

            nextStreetText.setText(nextStreet);
            currentStreetText.setText(currentStreet);

        }
        RelativeLayout mapsLayout = (RelativeLayout) findViewById(R.id.mapsPlugin);
        // Inflation runs only when the state is 0, so the texts of a newly added plugin stay at
        // their layout values until the next call refreshes them.
        if (AttentiveUtils.isProcessRunningInForeground(
                "com.google.android.apps.maps", getBaseContext()) == true
                && mapsPluginState == 0) {
            mapsPluginState = 1;
            mapsPluginFlag = 1;

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.plugin_maps,
                    mapsLayout, false);

            distanceText = (TextView) view
                    .findViewById(R.id.distanceArrival);
            timeToArrivalText = (TextView) view
                    .findViewById(R.id.timeToArrival);
            timeToArrivalClockText = (TextView) view
                    .findViewById(R.id.timeToArrivalClock);

            nextStreetText = (TextView) view
                    .findViewById(R.id.nextStreet);
            currentStreetText = (TextView) view
                    .findViewById(R.id.currentStreet);
            TextView speedText = (TextView) view
                    .findViewById(R.id.speed);

            RelativeLayout speedCircle = (RelativeLayout) view
                    .findViewById(R.id.circleSpeed);
            LinearLayout mapsLaunch = (LinearLayout) view
                    .findViewById(R.id.openGoogleMaps);

            LinearLayout circleSpeedContent = (LinearLayout) view
                    .findViewById(R.id.circleSpeedContent);
            LinearLayout circleArrivalContent = (LinearLayout) view
                    .findViewById(R.id.circleArrivalContent);

            speedCircle.setOnClickListener(new LayoutToggleListener(this, circleSpeedContent, circleArrivalContent));


            mapsLaunch.setOnClickListener(new MapsLaunchListener(this));

            // Location updates start with the plugin view and stop when it is removed or in
            // onDestroy while the state is 1.
            AttentiveUtils.initLocationListener(
                    getBaseContext(), speedText);
            AttentiveUtils.requestGpsUpdates(getBaseContext());

            mapsLayout.addView(view, 0);
            mapsLayout.setVisibility(View.VISIBLE);
            // The plugin takes the place of the widget area until the maps process leaves the
            // foreground.
            widgetArea.setVisibility(View.GONE);

        } else if (mapsPluginState == 1 && AttentiveUtils.isProcessRunningInForeground(
                "com.google.android.apps.maps", getBaseContext()) == false) {
            mapsPluginState = 0;
            mapsLayout.removeAllViews();
            mapsLayout.setVisibility(View.GONE);
            widgetArea.setVisibility(View.VISIBLE);
            AttentiveUtils.removeGpsUpdates(getBaseContext());
        }
    }

    /**
     * Scales the whole input to 250 by 250, without keeping its aspect ratio, and clips it to a
     * circle of radius 100 around centre 124.5; everything outside the circle stays transparent.
     */
    public Bitmap circularCrop(Bitmap inputBitmap) {
        int squareSize = 250;
        Bitmap output = Bitmap.createBitmap(squareSize, squareSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path p1 = new Path();
        float radius = Math.min(squareSize, squareSize) / 2.5f;
        p1.addCircle((squareSize - 1.0f) / 2, (squareSize - 1.0f) / 2, radius,
                Path.Direction.CCW);
        canvas.clipPath(p1);

        Rect rect = new Rect(0, 0, inputBitmap.getWidth(),
                inputBitmap.getHeight());
        Rect desRect = new Rect(0, 0, squareSize, squareSize);
        canvas.drawBitmap(inputBitmap, rect, desRect, null);

        return output;
    }

    /**
     * Binds the layout views to fields and sets up the widget host, preview surface, clocks and
     * shortcut icons; it reads prefs, extSecWidget and lockscreenText, so loadPreferences must run
     * first.
     */
    public void findViews() {

        // applySystemUiVisibility uses decorView, so that method may only run once this has run.
        decorView = getWindow().getDecorView();
        unlockerCenter = (RelativeLayout) findViewById(R.id.unlockerCenter);

        lockscreenBg = (ImageView) findViewById(R.id.imageViewLockscreenBG);
        lockscreenBgBlur = (ImageView) findViewById(R.id.imageViewLockscreenBGBlur);

        widgetManager = AppWidgetManager.getInstance(this);
        // 1024 is the host id under which this activity's widget ids are allocated; onStart and
        // onDestroy start and stop its listening.
        widgetHost = new AppWidgetHost(this, 1024);
        widgetInfo = new AppWidgetProviderInfo();
        widgetId = widgetHost.allocateAppWidgetId();

        widgetArea = (RelativeLayout) findViewById(R.id.widgetArea);
        widgetAreaLocker = (RelativeLayout) findViewById(R.id.widgetAreaLocker);
        unlockerLeft = (RelativeLayout) findViewById(R.id.unlockerLeft);
        unlockerRight = (RelativeLayout) findViewById(R.id.unlockerRight);

        unlockerRightBg = (RelativeLayout) findViewById(R.id.unlockerRightBg);
        unlockerLeftBg = (RelativeLayout) findViewById(R.id.unlockerLeftBg);

        unlockerChild = (RelativeLayout) findViewById(R.id.unlockerChild);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        tableLayoutUnlockerChild = (TableLayout) findViewById(R.id.tableLayoutUnlockerChild);

        hoverLight = (ImageView) findViewById(R.id.hoverLight);

        notificationList = (ListView) findViewById(R.id.listViewNotifications);

        shortCutApps = (LinearLayout) findViewById(R.id.shortCutApps);
        shortCutsBg = (LinearLayout) findViewById(R.id.shortCutsBg);

        pinPad = (LinearLayout) findViewById(R.id.pinPad);
        pinPadBg = (LinearLayout) findViewById(R.id.pinPadBg);

        shortcutApp1Layout = (RelativeLayout) findViewById(R.id.shortcutApp1);
        shortcutApp2Layout = (RelativeLayout) findViewById(R.id.shortcutApp2);
        shortcutApp3Layout = (RelativeLayout) findViewById(R.id.shortcutApp3);
        shortcutApp4Layout = (RelativeLayout) findViewById(R.id.shortcutApp4);
        shortcutAppIcon1 = (ImageView) findViewById(R.id.shortcutAppIcon1);
        shortcutAppIcon2 = (ImageView) findViewById(R.id.shortcutAppIcon2);
        shortcutAppIcon3 = (ImageView) findViewById(R.id.shortcutAppIcon3);
        shortcutAppIcon4 = (ImageView) findViewById(R.id.shortcutAppIcon4);

        shortcutSetting1Layout = (RelativeLayout) findViewById(R.id.shortcutSetting1);
        shortcutSetting2Layout = (RelativeLayout) findViewById(R.id.shortcutSetting2);
        shortcutSetting3Layout = (RelativeLayout) findViewById(R.id.shortcutSetting3);
        shortcutSetting4Layout = (RelativeLayout) findViewById(R.id.shortcutSetting4);
        flashIcon = (ImageView) findViewById(R.id.shortcutSettingIcon1);
        gpsIcon = (ImageView) findViewById(R.id.shortcutSettingIcon2);
        planeIcon = (ImageView) findViewById(R.id.shortcutSettingIcon3);
        volumeIcon = (ImageView) findViewById(R.id.shortcutSettingIcon4);

        infoText = (TextView) findViewById(R.id.infoText);

        editShortcutsIcon = (ImageView) findViewById(R.id.editShortcutsIcon);
        unlockerIcon = (ImageView) findViewById(R.id.unlockerIcon);
        lockOverlay = (ImageView) findViewById(R.id.lockOverlay);
        clockFlashyContent = (LinearLayout) findViewById(R.id.clockFlashyContent);
        shortcutTimeText = (TextView) findViewById(R.id.shortcutTime);
        shortcutDateText = (TextView) findViewById(R.id.shortcutDate);
        secondaryTimeText = (TextView) findViewById(R.id.shortcutTime2);
        secondaryDateText = (TextView) findViewById(R.id.shortcutDate2);

        editShortcuts = (RelativeLayout) findViewById(R.id.editShortcuts);

        previewFlashyContent = (LinearLayout) findViewById(R.id.previewFlashyContent);
        flashyNotificationsLayout = (LinearLayout) findViewById(R.id.flashyNotifications);
        flashyContainer = (RelativeLayout) findViewById(R.id.flashyInflator);

        shortAppName = (TextView) findViewById(R.id.shortAppName);
        shortAppText = (TextView) findViewById(R.id.shortAppText);
        shortAppIcon = (ImageView) findViewById(R.id.shortAppIcon);

        unlockerText = (TextView) findViewById(R.id.unlockerText);

        flashyBgImage = (ImageView) findViewById(R.id.flashyNotificationsBG);
        flashyNotificationsBGContent = (RelativeLayout) findViewById(R.id.flashyNotificationsBGContent);

        flashyBgImage.setVisibility(View.GONE);

        secondRowShortcuts = (LinearLayout) findViewById(R.id.secondRowShortcuts);

        pinPadBack = (LinearLayout) findViewById(R.id.pinPadBack);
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
        pinDigit1Text = (TextView) findViewById(R.id.pinCode1);
        pinDigit2Text = (TextView) findViewById(R.id.pinCode2);
        pinDigit3Text = (TextView) findViewById(R.id.pinCode3);
        pinDigit4Text = (TextView) findViewById(R.id.pinCode4);
        pinPadDel = (LinearLayout) findViewById(R.id.pinPadDel);
        pinPadCodeInner = (LinearLayout) findViewById(R.id.pinPadCodeInner);

        shortAppTime = (TextView) findViewById(R.id.shortAppTime);
        shortAppReply = (TextView) findViewById(R.id.shortAppReply);
        shortAppDelete = (TextView) findViewById(R.id.shortAppDelete);
        pinPadCode = (LinearLayout) findViewById(R.id.pinPadCode);

        profilePic = (ImageView) findViewById(R.id.flashyNotificationsBGBlurProfilePic);

        // Static reference to the running activity, set here so other classes can reach it.
        instance = this;
        previewSurface = (SurfaceView) findViewById(R.id.PREVIEW);
        previewHolder = previewSurface.getHolder();
        // The callbacks surfaceCreated and surfaceDestroyed keep previewHolder current for the
        // camera preview.
        previewHolder.addCallback(this);

        updateClock(shortcutTimeText, shortcutDateText,
                null);

        updateClock(secondaryTimeText,
                secondaryDateText, null);

        // Needs the shortcut and setting icon views bound above.
        loadShortcutIcons();

        if (extSecWidget == 1) {
            widgetAreaLocker.setVisibility(View.VISIBLE);
        }

        // An empty lockscreen text hides the info line altogether instead of showing a blank one.
        if (!lockscreenText.equals("")) {
            infoText.setText(lockscreenText);
        } else {
            infoText.setVisibility(View.GONE);
        }

    }

    /**
     * stepsLeft is the number of remaining steps, 0..17. dotsForCount returns an empty string outside
     * that range.
     */
    public void updateTimeoutText(int stepsLeft) {

        String dots = "";

        if (flashyTheme == 0) {

            dots = dotsForCount(stepsLeft);

            progressTimeoutText.setText(dots);
            progressTimeoutOpenedText.setText(dots);

        } else if (flashyTheme == 1) {
            // Example: at a width of 488 px each step is 488 / 17 = 28 px, so 10 steps left give a
            // 280 px bar.
            int stepWidth = widthPx / 17;
            int newWidth = stepWidth * stepsLeft;

            Log.w("com.jalnera.beta", "timeout width: " + newWidth);

            progressTimeoutWearLayout.getLayoutParams().width = newWidth;
            progressTimeoutOpenedWearLayout.getLayoutParams().width = newWidth;

            // requestLayout is needed because changing layout params alone does not trigger a new
            // layout pass.
            progressTimeoutBgWearLayout.requestLayout();
            progressTimeoutWearLayout
                    .requestLayout();
            progressTimeoutOpenedWearLayout.requestLayout();
            progressTimeoutBgOpenedWearLayout.requestLayout();

        }
        countdownSteps--;
    }

    /**
     * Rebuilds the widget list from the three saved slots, moves the index when keepIndex is 0,
     * saves it and shows the chosen widget or the built-in clock.
     */
    public void cycleWidget(int keepIndex, int direction) {

        widget1Id = prefs.getInt("attentive_widget_1_id", -1337);
        widget2Id = prefs.getInt("attentive_widget_2_id", -1337);
        widget3Id = prefs.getInt("attentive_widget_3_id", -1337);
        // widgetIds and widgetArea are null before loadPreferences and findViews, hence the
        // wrapped calls.
        try {
            widgetIds.clear();
        } catch (Exception e) {
        }
        try {
            widgetArea.removeAllViews();
        } catch (Exception e) {
        }
        try {
            widgetArea.clearAnimation();
        } catch (Exception e) {
        }

        // Slot one always goes in, as the built-in clock when it holds -1337; slots two and three
        // go in only when set.
        widgetIds.add(widget1Id);
        if (widget2Id != -1337) {
            widgetIds.add(widget2Id);
        }
        if (widget3Id != -1337) {
            widgetIds.add(widget3Id);
        }

        // With keepIndex non-zero the index is kept as it is, with no slide animation. onCreate
        // relies on this to show the saved widget; an index past the slots left goes back to 0.
        if (widgetIds.size() == 1 || currentWidgetIndex >= widgetIds.size()) {
            currentWidgetIndex = 0;
        } else if (keepIndex == 0) {
            // Example: ids -1337 and 42 give a list of size 2; from index 0, direction 1 moves to
            // 1 because 0 + 2 <= 2, and from index 1 it wraps to 0; any other direction from 0
            // wraps to 1.
            if (direction == 1) {
                widgetArea.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.widgetslidein2));
                if (currentWidgetIndex + 2 <= widgetIds.size()) {
                    currentWidgetIndex++;
                } else {
                    currentWidgetIndex = 0;
                }
            } else {
                widgetArea.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.widgetslidein));
                if (currentWidgetIndex >= 1) {
                    currentWidgetIndex--;
                } else {
                    currentWidgetIndex = widgetIds.size() - 1;
                }
            }
        }

        // Saves the index so the next onCreate opens on the same widget.
        AttentiveUtils.putIntPref("attentive_active_savedwidget",
                currentWidgetIndex, this);

        // Errors from an unknown widget id are swallowed, which leaves the widget area empty.
        if ((Integer) widgetIds.get(currentWidgetIndex) != -1337) {
            try {
                widgetArea.setGravity(android.view.Gravity.CENTER);
                widgetInfo = widgetManager
                        .getAppWidgetInfo((Integer) widgetIds.get(currentWidgetIndex));
                addWidgetView((Integer) widgetIds
                        .get(currentWidgetIndex), widgetInfo);
            } catch (Exception e) {

            }

        } else {
            addDefaultWidgetView();
        }

    }

    /**
     * Adds the host view for a bound widget id to widgetArea, filling it; if the view cannot be
     * created the area stays as it was.
     */
    void addWidgetView(int appWidgetId,
                       AppWidgetProviderInfo widgetInfo) {
        Log.v("com.jalnera.lockscreen", "WidgetID: " + appWidgetId);

        try {
            // create appWidgetHost view
            AppWidgetHostView appWidgetHostView = widgetHost
                    .createView(this, appWidgetId, widgetInfo);

            // add to the ViewGroup
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            widgetArea.addView(appWidgetHostView,
                    layoutParams);
            // Allocates another id from the host after each added view and keeps it in widgetId.
            widgetId = widgetHost.allocateAppWidgetId();
        } catch (Exception e) {

        }

    }

    /**
     * Each higher level draws black with a higher alpha in DARKEN mode: 0 leaves the image as it
     * is and 9 turns it black; values outside 0..9 keep whatever filter was set before.
     */
    public void applyWallpaperDim(int opacity, ImageView imageView) {

        Log.w("com.jalnera.beta", "WpOp: " + opacity);
        switch (opacity) {
            case 0:
                imageView.setColorFilter(0x00000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 1:
                imageView.setColorFilter(0x22000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 2:
                imageView.setColorFilter(0x33000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 3:
                imageView.setColorFilter(0x55000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 4:
                imageView.setColorFilter(0x77000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 5:
                imageView.setColorFilter(0x99000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 6:
                imageView.setColorFilter(0xAA000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 7:
                imageView.setColorFilter(0xCC000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 8:
                imageView.setColorFilter(0xDD000000,
                        PorterDuff.Mode.DARKEN);
                break;
            case 9:
                imageView
                        .setColorFilter(0xFF000000,
                                PorterDuff.Mode.DARKEN);
                break;
        }
    }

    /**
     * With secMode 1 the launch targets are held and the PIN pad shown; otherwise the intents run
     * at once and the activity finishes. Either intent may be null.
     */
    public void unlockAndLaunch(Intent launchIntent,
                                PendingIntent launchPendingIntent) {
        if (secMode == 1) {
            pinPadShown = 1;

            unlockerCenter.setVisibility(View.INVISIBLE);
            lockOverlay.setVisibility(View.INVISIBLE);

            notificationList.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeoutanimation));
            notificationList.setVisibility(View.INVISIBLE);
            notificationList.setAlpha(0);
            pinPad.setVisibility(View.VISIBLE);
            pinPad.startAnimation(AnimationUtils.loadAnimation(
                    getBaseContext(), R.anim.pinpadslideupanimation));
            pinPadBg.setVisibility(View.VISIBLE);
            pinPadCode.setVisibility(View.VISIBLE);
            pinPadCode.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeinanimation));

            // These are fired and cleared by addPinDigit after a correct PIN; hidePinPad keeps
            // them.
            pendingLaunchIntent = launchIntent;
            pendingLaunch = launchPendingIntent;

            infoText.clearAnimation();
            infoText.setVisibility(View.GONE);
            infoText.setAlpha(0);

        } else {

            // A failed start is swallowed so the unlock still goes ahead.
            if (launchIntent != null) {
                try {
                    startActivity(launchIntent);
                } catch (Exception e) {

                }
            }
            if (launchPendingIntent != null) {
                AttentiveUtils.sendPendingIntent(launchPendingIntent);
            }

            if (unlockVibration == 1) {
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(100);
            }

            unlockerCenter.setVisibility(View.INVISIBLE);
            lockOverlay.setVisibility(View.INVISIBLE);

            // Reads the sleep-mode settings fresh into the fields before the unlock sound plays.
            sleepModeActive = prefs.getInt(
                    "attentive_sleepmode_active", 0);
            sleepSoundMute = prefs.getInt(
                    "attentive_sleepmode_soundschememute", 0);

            SoundPlayer.playSound(0, getBaseContext(),
                    -1337);

            // 0 is the attempt code for an unlock without PIN; addPinDigit uses 10 for a correct
            // PIN and 11 for a wrong one.
            AttentiveUtils.recordPinAttempt(0, getBaseContext());

            finishUnlock();
            widgetArea.setBackgroundColor(getResources().getColor(
                    R.color.trans));

        }

    }

    /**
     * Adds a row to the flashy view or updates the row whose tag matches; orderFlag 1 also appends
     * to the parallel lists, while orderFlag 0 re-adds a row whose data already sits in them, with
     * count as its stored counter.
     */
    public void addFlashyNotification(Bitmap largeIcon, String tag,
                                      String text, Bitmap drawableCircle, int orderFlag, int count,
                                      PendingIntent intentFlashy) {
        // Each arrival restarts the timeout from the full bar and cancels a pending reminder.
        resetNotificationTimeout();
        LayoutInflater inflater = LayoutInflater.from(this);

        // The row root carries the bare tag and its counter, circle and icon children carry the
        // tag with a suffix, so both lookups go through findViewWithTag.
        if (flashyNotificationsLayout.findViewWithTag(tag) != null) {

            RelativeLayout nCircle = (RelativeLayout) flashyNotificationsLayout
                    .findViewWithTag(tag + "circle");
            TextView nCounter = (TextView) flashyNotificationsLayout
                    .findViewWithTag(tag + "counter");
            ImageView nIcon = (ImageView) flashyNotificationsLayout
                    .findViewWithTag(tag + "icon");
            // The tag must already be in notificationTags; its index selects the entry in every
            // parallel list.
            int id = notificationTags.indexOf(tag);

            String oldText = (String) notificationTexts.get(id);

            String newText = oldText + "<br>" + text;

            // For tags containing the substring tested here, a text the row already holds is
            // neither appended nor counted, so a repeated message shows once.
            if (oldText.contains(text) && tag.contains("whatsapp")) {

            } else {
                notificationTexts.set(id, newText);
            }

            Time time = new Time();
            time.setToNow();
            String timeStr = time.format("%H:%M");

            notificationTimes.set(id, timeStr);
            notificationIcons.set(id, drawableCircle);
            notificationBitmaps.set(id, largeIcon);
            notificationIntents.set(id, intentFlashy);
            if (oldText.contains(text) && tag.contains("whatsapp")) {

            } else {

                // Example: a stored count of 0 becomes 1 and the badge reads "+1"; the next new
                // text gives "+2".
                int key = (int) notificationCounts.get(id);
                notificationCounts.set(id, key + 1);

                nCounter.setText("+" + (key + 1));
                nCircle.setVisibility(View.VISIBLE);
            }

            nIcon.clearColorFilter();
            nIcon.setImageBitmap((largeIcon));
            // Icon styles 0 and 1 keep the app icon's own colours; other styles draw it in
            // flashyIconColor with SRC_IN.
            if (notificationIconStyle != 1
                    && notificationIconStyle != 0) {
                nIcon.setColorFilter(
                        Color.parseColor(flashyIconColor),
                        PorterDuff.Mode.SRC_IN);
            }
            nIcon.setBackgroundDrawable(new BitmapDrawable(
                    createCircleBitmap()));

            // If this notification is open in the preview, the preview is refreshed with the
            // merged text, the new time and the new icon.
            if (selectedNotification == notificationTags
                    .indexOf(tag)) {

                String appName = AttentiveUtils.getAppLabel(
                        trimLastChar(notificationTags
                                .get(notificationTags.indexOf(tag))),
                        getBaseContext());

                shortAppText
                        .setText(Html
                                .fromHtml((String) notificationTexts
                                        .get(notificationTags
                                                .indexOf(tag))));

                shortAppName.setText(Html.fromHtml(appName));

                shortAppTime.setText((CharSequence) notificationTimes
                        .get(notificationTags.indexOf(tag)));

                shortAppIcon.setImageBitmap((Bitmap) notificationIcons
                        .get(notificationTags.indexOf(tag)));

            }
        } else {
            // The parallel lists are appended only for a new arrival; on a re-add from
            // removeSelectedNotification they already hold the entry.
            if (orderFlag == 1) {
                notificationTags.add(tag);
            }
            View view = inflater.inflate(
                    R.layout.part_flashy_notifications,
                    flashyNotificationsLayout, false);

            view.setTag(tag);

            if (orderFlag == 1) {
                notificationTexts.add(text);
            }

            // Captured before the increment, this is the row's index in the layout and in the
            // lists, which the click listeners below receive.
            int position = notificationCount;

            Time time = new Time();
            time.setToNow();
            String timeStr = time.format("%H:%M");

            if (orderFlag == 1) {
                notificationTimes.add(timeStr);
                notificationIcons.add(drawableCircle);
                notificationBitmaps.add(largeIcon);
                notificationCounts.add(0);
                notificationIntents.add(intentFlashy);
            }

            ImageView nIcon = (ImageView) view
                    .findViewById(R.id.nIcon);
            TextView nCounter = (TextView) view
                    .findViewById(R.id.nCounter);
            RelativeLayout nCircle = (RelativeLayout) view
                    .findViewById(R.id.nCircle);

            Drawable counterPSD = getResources().getDrawable(
                    R.drawable.notification_circle);
            counterPSD.clearColorFilter();
            counterPSD.setColorFilter(
                    Color.parseColor(flashyCounterColor),
                    PorterDuff.Mode.SRC_IN);
            nCircle.setBackgroundDrawable(counterPSD);
            nCircle.setVisibility(View.GONE);

            // A re-added row gets its stored counter back; a count of 0 keeps the badge hidden.
            if (orderFlag == 0) {
                if (count != 0) {
                    nCircle.setVisibility(View.VISIBLE);
                    nCounter.setText("+" + count);
                }
            }

            // Reloaded from preferences for new rows, so a changed icon style takes effect on the
            // next new row.
            notificationIconStyle = prefs.getInt(
                    "attentive_notification_iconstyle", 1);

            nCounter.setTag(tag + "counter");
            nCircle.setTag(tag + "circle");
            nIcon.setTag(tag + "icon");

            view.setOnLongClickListener(new LockscreenAppLongPressListener(this, intentFlashy, position));
            view.setOnClickListener(new LockscreenNotificationSelectListener(this, position));

            nIcon.clearColorFilter();
            nIcon.setImageBitmap((largeIcon));
            if (notificationIconStyle != 1
                    && notificationIconStyle != 0) {
                nIcon.setColorFilter(
                        Color.parseColor(flashyIconColor),
                        PorterDuff.Mode.SRC_IN);
            }
            nIcon.setBackgroundDrawable(new BitmapDrawable(
                    createCircleBitmap()));

            // Inserting at notificationCount keeps rows in the same order as the parallel lists.
            flashyNotificationsLayout.addView(view, notificationCount);
            notificationCount++;
        }

        String wearText = "";

        if (flashyTheme == 0) {
            unlockerIcon.setVisibility(View.VISIBLE);
            unlockerText.setVisibility(View.VISIBLE);
        }
        if (flashyTheme == 1) {

            // Counts each row once plus its extra messages. Example: counts 0 and 2 give 1 + 3 =
            // 4, so the plural text is used; a total of 1 uses the singular text.
            int unreadCounter = 0;

            for (int x = 0; x < notificationCounts.size(); x++) {
                unreadCounter = unreadCounter + (int) notificationCounts.get(x) + 1;
            }

            if (unreadCounter == 1) {
                wearText = getResources().getString(R.string.wear_text_part1) + " <b>" + unreadCounter + "</b> " + getResources().getString(R.string.wear_text_part2) + ".";
                wearDescText.setText(Html.fromHtml(wearText));
            } else {
                wearText = getResources().getString(R.string.wear_text_part1) + " <b>" + unreadCounter + "</b> " + getResources().getString(R.string.wear_text_part2) + getResources().getString(R.string.wear_text_part3) + ".";
                wearDescText.setText(Html.fromHtml(wearText));
            }
        }

    }

    /**
     * Writes the time and date into the given views, plus the next system alarm when alarmTV is
     * given; any exception, such as a null view, is swallowed and leaves the views unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    public void updateClock(TextView timeTV, TextView dateTV,
                            TextView alarmTV) {
        try {
            Date date = Calendar.getInstance().getTime();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
            SimpleDateFormat shortDayOfWeekFormat = new SimpleDateFormat("EE");
            SimpleDateFormat fullDayOfWeekFormat = new SimpleDateFormat("EEEE");
            String month = monthFormat.format(calendar.getTime());
            String dayShort = shortDayOfWeekFormat.format(calendar.getTime());
            String dayLong = fullDayOfWeekFormat.format(calendar.getTime());
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);

            SimpleDateFormat timeFormat;

            // The 12-hour pattern "hh:mm" has no AM/PM marker, so the time is just the hour and
            // minutes.
            if (!DateFormat.is24HourFormat(this)) {
                timeFormat = new SimpleDateFormat("hh:mm");
            } else {
                timeFormat = new SimpleDateFormat("HH:mm");
            }

            // Both forms are weekday, a comma, the day of month with a dot, the month name and the
            // year; the views show them upper-cased.
            String DateShort = dayShort + ", " + day + ". " + month
                    + " " + year;
            String DateLong = dayLong + ", " + day + ". " + month
                    + " " + year;

            String nextAl = android.provider.Settings.System
                    .getString(getContentResolver(),
                            android.provider.Settings.System.NEXT_ALARM_FORMATTED);
            // With an alarm view the short weekday form is used and the alarm shows the system's
            // next alarm text or "--:--"; without one the full weekday form is used.
            if (nextAl != null && nextAl.isEmpty() == false && alarmTV != null) {
                timeTV.setText(timeFormat.format(date));
                dateTV.setText(DateShort.toUpperCase());
                alarmTV.setText("" + nextAl.toUpperCase());
            } else if (alarmTV != null) {
                timeTV.setText(timeFormat.format(date));
                alarmTV.setText("--:--");
                dateTV.setText(DateShort.toUpperCase());
            } else {
                timeTV.setText(timeFormat.format(date));
                dateTV.setText(DateLong.toUpperCase());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds one digit, lights its slot and compares the entry with pinSecret after every digit, so
     * a secret of another length matches as soon as the entry equals it.
     */
    public void addPinDigit(String number) {
        if (pinErrorLocked == 0) {
            // An entry of four or more characters that does not match starts over with this digit
            // instead of growing.
            if (pinEntered.length() >= 4 && !(pinEntered.equals(pinSecret))) {
                pinEntered = number;
            } else {
                pinEntered = pinEntered + number;
            }
            if (pinEntered.length() == 1) {
                pinDigit1Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit1Text.clearAnimation();
                pinDigit1Text.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.letter_animation));
            }
            if (pinEntered.length() == 2) {
                pinDigit2Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit2Text.clearAnimation();
                pinDigit2Text.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.letter_animation));
            }
            if (pinEntered.length() == 3) {
                pinDigit3Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit3Text.clearAnimation();
                pinDigit3Text.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.letter_animation));
            }
            // The fourth slot skips its pop animation when the entry is correct, because the
            // activity finishes straight away.
            if (pinEntered.length() == 4) {
                pinDigit4Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit4Text.clearAnimation();
                if (!(pinEntered.equals(pinSecret))) {
                    pinDigit4Text.startAnimation(AnimationUtils
                            .loadAnimation(getBaseContext(),
                                    R.anim.letter_animation));
                }
            }

            if (pinEntered.equals(pinSecret)) {

                unlockerCenter.setVisibility(View.INVISIBLE);
                lockOverlay.setVisibility(View.INVISIBLE);

                // Fires the targets held by unlockAndLaunch and clears them, so a later unlock
                // cannot fire them again.
                if (pendingLaunchIntent != null) {
                    startActivity(pendingLaunchIntent);
                }
                if (pendingLaunch != null) {
                    AttentiveUtils.sendPendingIntent(pendingLaunch);
                }
                pendingLaunchIntent = null;
                pendingLaunch = null;

                if (unlockVibration == 1) {
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                SoundPlayer.playSound(0, getBaseContext(),
                        -1337);

                AttentiveUtils.recordPinAttempt(10, getBaseContext());
                finishUnlock();

                widgetArea.setBackgroundColor(getResources().getColor(
                        R.color.trans));

            } else if (pinEntered.length() == 4) {

                pinDigit1Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit2Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit3Text.setTextColor(Color.parseColor("#ffffff"));
                pinDigit4Text.setTextColor(Color.parseColor("#ffffff"));

                pinErrorLocked = 1;

                pinPadCodeInner.clearAnimation();
                pinPadCodeInner.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.pinerroranimation));

                pinPadCode.setBackgroundColor(Color
                        .parseColor("#55CC0000"));

                AttentiveUtils.recordPinAttempt(11, getBaseContext());
                new LockscreenColorTimer(this, 300, 300).start();

                pinEntered = "";

            }
        }

    }

    /**
     * Adds a line to the notification list, merging arrivals that share a key: up to ten show as
     * separate lines, and from the eleventh on a "+n" counter replaces the added text.
     */
    public void addNotification(String tag, String subject, Bitmap icon,
                                String key, int reserved, PendingIntent intentMain) {
        int iterator;
        if (notificationKeys.size() != 0) {
            // key + 0 appends the character "0", so "abc" is stored as "abc0"; the history gets
            // this arrival before counting, so the count includes it.
            notificationKeyHistory.add(key + 0);
            iterator = 0;

            boolean foundMatch = false;

            // iterator follows the position in notificationKeys, which matches the row in
            // notificationItems because both are appended together.
            for (String string : notificationKeys) {
                if (string.equals(key + 0)) {
                    foundMatch = true;

                    int history = 0;
                    for (String historyString : notificationKeyHistory) {
                        if (historyString.equals(key + 0)) {
                            history++;
                        }
                    }

                    // Example: the eleventh arrival of a key counts 11, so text after the last
                    // "<font" is cut and "+1" is appended; the twelfth shows "+2".
                    if (history > 10) {

                        String s = notificationItems.get(iterator).text;

                        int length = s.lastIndexOf("<font");
                        if (length != -1) {
                            s = s.substring(0, length);
                        }

                        history = history - 10;
                        notificationItems
                                .set(iterator,
                                        new NotificationItem(
                                                icon,
                                                tag,
                                                s
                                                        + "<font color=#9ECBFF><i><b> +"
                                                        + history
                                                        + "</b></i></font>"));
                    } else {
                        // Up to the tenth arrival each subject is added as a new line under the
                        // earlier ones.
                        notificationItems.set(
                                iterator,
                                new NotificationItem(icon, tag,
                                        notificationItems.get(iterator).text
                                                + "<br>" + subject));
                    }
                }
                iterator++;
            }
            // An unknown key adds a row and its entries in notificationKeys, notificationSources
            // and notificationIntentList together, keeping their indexes aligned.
            if (foundMatch == false) {
                notificationItems.add(new NotificationItem(icon, tag,
                        subject));
                notificationKeys.add(key + 0);
                notificationSources.add(key);
                notificationIntentList.add(intentMain);
            }
        } else {
            notificationItems.add(new NotificationItem(icon, tag,
                    subject));
            notificationKeys.add(key + 0);
            notificationKeyHistory.add(key + 0);
            notificationSources.add(key);
            notificationIntentList.add(intentMain);
        }
        // Needed because the adapter holds this same list and only redraws when told.
        notificationAdapter.notifyDataSetChanged();
    }

    /**
     * Returns two dots per step for 0..17, for example 5 gives ten dots, and an empty string for
     * any other count.
     */
    public String dotsForCount(int count) {
        String returnString = "";

        switch (count) {
            case 0:
                returnString = "";
                break;
            case 1:
                returnString = "..";
                break;
            case 2:
                returnString = "....";
                break;
            case 3:
                returnString = "......";
                break;
            case 4:
                returnString = "........";
                break;
            case 5:
                returnString = "..........";
                break;
            case 6:
                returnString = "............";
                break;
            case 7:
                returnString = "..............";
                break;
            case 8:
                returnString = "................";
                break;
            case 9:
                returnString = "..................";
                break;
            case 10:
                returnString = "....................";
                break;
            case 11:
                returnString = "......................";
                break;
            case 12:
                returnString = "........................";
                break;
            case 13:
                returnString = "..........................";
                break;
            case 14:
                returnString = "............................";
                break;
            case 15:
                returnString = "..............................";
                break;
            case 16:
                returnString = "................................";
                break;
            case 17:
                returnString = "..................................";
                break;
        }

        return returnString;
    }

    /**
     * Reads every setting into fields, creates the shared lists and handlers and turns the stored
     * indexes into millisecond values; findViews and the other setup methods depend on it running
     * first.
     */
    public void loadPreferences() {
        // Sends "homebtnservice" with servicesizebig 0; onUserLeaveHint sends 1 on the same
        // action.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("homebtnservice");
        broadcastIntent.putExtra("servicesizebig", 0);
        sendBroadcast(broadcastIntent);

        prefs = getSharedPreferences("attentivePrefsF",
                Context.MODE_PRIVATE);

        unlockTransition = prefs.getInt("attentive_unlock_transition",
                6);

        hoverVibration = prefs
                .getInt("attentive_hover_vibration", 1);

        unlockVibration = prefs.getInt("attentive_unlock_vibration", 0);

        activeAppsPref = prefs.getString("attentiveActiveApps", "");

        displayState = prefs.getInt("attentive_display_state", 1);

        notificationTimeoutIndex = prefs.getInt(
                "attentive_notification_timeout", 2);

        lockscreenTimeoutIndex = prefs.getInt(
                "attentive_lockscreen_timeout", 1);

        sleepStart = prefs.getString("attentive_sleep_start", "22:00");

        sleepEnd = prefs.getString("attentive_sleep_end", "06:00");

        notificationBacklight = prefs.getInt(
                "attentive_notification_backlight", 2);

        notificationReminder = prefs.getInt(
                "attentive_notification_reminder", 0);

        notificationIconStyle = prefs.getInt(
                "attentive_notification_iconstyle", 1);

        savedWidgetIndex = prefs.getInt("attentive_active_savedwidget",
                0);

        wallpaperTravel = prefs.getInt("attentive_wallpaper_travel", 1);

        screenMode = prefs.getInt("attentive_screenmode", 2);

        secMode = prefs.getInt("attentive_secmode", 0);

        pinSecret = prefs.getString("attentive_secmode_pin", "");

        privateMode = prefs.getInt("attentive_private_mode", 0);

        extSecStatusbar = prefs.getInt("attentive_extsec_statusbar", 1);

        extSecWidget = prefs.getInt("attentive_extsec_widget", 1);

        homeButtonSecurity = prefs.getInt(
                "attentive_extsec_homebuttonsec", 1);

        clickableNotificationsMode = prefs.getInt(
                "attentive_clickablenotifications_mode", 1);

        notificationSyncMode = prefs.getInt(
                "attentive_notificationsync_mode", 0);

        flashyEmptyFlag = prefs.getInt("attentive_notification_empty", 0);

        flashyServices = prefs.getInt(
                "attentive_services_flashynotifications", 1);

        alltimeNotifications = prefs.getInt(
                "attentive_alltime_notifications", 0);

        pocketModeStatus = prefs.getInt("attentive_pocketmode_status", 1);

        sleepModeActive = prefs.getInt("attentive_sleepmode_active", 0);

        sleepSoundMute = prefs.getInt(
                "attentive_sleepmode_soundschememute", 0);

        lockscreenText = prefs.getString("attentive_lockscreen_text", "");

        lockscreenPossibilities = prefs.getInt(
                "attentive_lockscreen_possibilities", 0);

        wallpaperOpacity = prefs.getInt("attentive_flashy_wpopactiy", 5);

        flashyClockColor = prefs.getString("attentive_flashy_clockcolor",
                "#FFFFFF");
        flashyDotsColor = prefs.getString("attentive_flashy_dotscolor",
                "#FFFFFF");
        flashyIconColor = prefs.getString("attentive_flashy_iconcolor",
                "#FFFFFF");
        notificationFontStyle = prefs.getInt(
                "attentive_notification_fontstyle", 0);
        ppbgMode = prefs.getInt("attentive_ppbg_mode", 1);

        flashyTheme = prefs.getInt("attentive_flashy_theme", 0);

        flashyWearBgColor = prefs.getString(
                "attentive_flashy_wear_bgcolor", "#FFFFFF");

        flashyCounterColor = prefs.getString(
                "attentive_flashy_countercolor", "#33B5E5");

        mapsPluginService = prefs.getInt("attentive_maps_plugin_service", 0);

        SoundPlayer.playSound(1, getBaseContext(), -1337);

        // Starts on the widget saved by cycleWidget; cycleWidget falls back to 0 if the slot no
        // longer exists.
        currentWidgetIndex = savedWidgetIndex;

        visibleFlag = 1;
        notificationKeys = new ArrayList<String>();
        notificationSources = new ArrayList();
        notificationKeyHistory = new ArrayList<String>();
        notificationTags = new ArrayList();
        widgetIds = new ArrayList();

        // Without the brightness setting systemBrightness stays 0, so index 0 in
        // applyScreenBrightnessLevel and restoreSystemBrightness set the window brightness to 0.
        try {
            systemBrightness = android.provider.Settings.System.getInt(
                    getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        mainHandler = new Handler();
        reminderHandler = new Handler();
        notificationHandler = new Handler();
        screenOffHandler = new Handler();
        // These run last because they read the indexes loaded above.
        applyNotificationTimeout();
        applyLockscreenTimeout();
        applyReminderDelay();
    }

    /**
     * Inflates the flashy layout for flashyTheme 0 or 1 into flashyContainer, colours it from
     * preferences and rebinds the shared flashy views; flashyTheme must be 0 or 1, because
     * otherwise view stays null and the lookups after the theme blocks fail.
     */
    public void applyFlashyTheme() {

        flashyClockColor = prefs.getString("attentive_flashy_clockcolor",
                "#FFFFFF");
        flashyDotsColor = prefs.getString("attentive_flashy_dotscolor",
                "#FFFFFF");
        flashyIconColor = prefs.getString("attentive_flashy_iconcolor",
                "#FFFFFF");
        notificationFontStyle = prefs.getInt(
                "attentive_notification_fontstyle", 0);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = null;

        if (flashyTheme == 0) {
            view = inflater.inflate(R.layout.theme_flashy_default,
                    flashyContainer,
                    false);

            flashyNotificationsBGContent = (RelativeLayout) view
                    .findViewById(R.id.flashyNotificationsBGContent);
            progressTimeoutBgText = (TextView) view
                    .findViewById(R.id.progressTimeoutBg);
            progressTimeoutText = (TextView) view
                    .findViewById(R.id.progressTimeout);
            progressTimeoutOpenedText = (TextView) view
                    .findViewById(R.id.progressTimeoutOpened);

            progressTimeoutBgOpenedText = (TextView) view
                    .findViewById(R.id.progressTimeoutBgOpened);

            progressTimeoutText.setTextColor(Color
                    .parseColor(flashyDotsColor));
            progressTimeoutBgText.setTextColor(Color
                    .parseColor(flashyDotsColor));

            unlockerIcon.setVisibility(View.GONE);
            unlockerText.setVisibility(View.GONE);

            // The theme background is loaded only on the first call; the dim level is applied on
            // every call.
            if (flashyThemeSetFlag == 0) {
                BitmapLoader.applyFlashyBackground(this, flashyBgImage, 0);
                flashyThemeSetFlag = 1;
            }
            applyWallpaperDim(wallpaperOpacity, flashyBgImage);

        }
        if (flashyTheme == 1) {
            view = inflater.inflate(R.layout.theme_flashy_wear,
                    flashyContainer, false);

            flashyNotificationsBGContent = (RelativeLayout) view
                    .findViewById(R.id.flashyNotificationsBGContent);

            progressTimeoutBgWearLayout = (RelativeLayout) view
                    .findViewById(R.id.progressTimeoutBg);
            progressTimeoutWearLayout = (RelativeLayout) view
                    .findViewById(R.id.progressTimeout);
            progressTimeoutOpenedWearLayout = (RelativeLayout) view
                    .findViewById(R.id.progressTimeoutOpened);
            progressTimeoutBgOpenedWearLayout = (RelativeLayout) view
                    .findViewById(R.id.progressTimeoutBgOpened);
            bgImageWear = (ImageView) view.findViewById(R.id.bgImageWear);
            bgImageWearUnlock = (View) view
                    .findViewById(R.id.bgImageWearUnlock);
            wearReplyIcon = (ImageView) view.findViewById(R.id.wearReply);
            wearDelIcon = (ImageView) view.findViewById(R.id.wearDel);

            notificationsPreviewLayout = (RelativeLayout) view
                    .findViewById(R.id.notificationsContentTextWearPreview);
            notificationsContentLayout = (RelativeLayout) view
                    .findViewById(R.id.notificationsContentTextWear);

            wearBtnReplyLayout = (RelativeLayout) view
                    .findViewById(R.id.wearBtnReply);
            wearBtnDeleteLayout = (RelativeLayout) view
                    .findViewById(R.id.wearBtnDelete);

            unlockerIcon.setVisibility(View.GONE);
            unlockerText.setVisibility(View.GONE);

            backOverviewWearLayout = (RelativeLayout) view
                    .findViewById(R.id.backOverviewWear);

            unlockFlashyContent = (LinearLayout) view
                    .findViewById(R.id.unlockFlashyContent);
            clockFlashyContent = (LinearLayout) view
                    .findViewById(R.id.clockFlashyContent);
            clockFlashyContentClickyLayout = (RelativeLayout) view
                    .findViewById(R.id.clockFlashyContentClicky);
            cancelUnlockWearLayout = (RelativeLayout) view
                    .findViewById(R.id.cancelUnlockWear);
            unlockdeviceWearLayout = (RelativeLayout) view
                    .findViewById(R.id.unlockdeviceWear);
            wearDescText = (TextView) view
                    .findViewById(R.id.shortcutDescWear);
            progressBelow = (View) view
                    .findViewById(R.id.progressBelow);
            progressBelow2 = (View) view
                    .findViewById(R.id.progressBelow2);

            progressTimeoutBgWearLayout.setBackgroundColor(Color
                    .parseColor(flashyWearBgColor));

            progressTimeoutWearLayout.setBackgroundColor(Color
                    .parseColor(flashyWearBgColor));
            progressTimeoutOpenedWearLayout
                    .setBackgroundColor(Color
                            .parseColor(flashyWearBgColor));
            progressTimeoutBgOpenedWearLayout
                    .setBackgroundColor(Color
                            .parseColor(flashyWearBgColor));
            progressTimeoutBgWearLayout.setBackgroundColor(Color
                    .parseColor(flashyWearBgColor));
            progressBelow.setBackgroundColor(Color
                    .parseColor(flashyWearBgColor));

            progressBelow2.setBackgroundColor(Color
                    .parseColor(flashyWearBgColor));
            notificationsPreviewLayout
                    .setBackgroundColor(Color
                            .parseColor(flashyWearBgColor));
            notificationsContentLayout
                    .setBackgroundColor(Color
                            .parseColor(flashyWearBgColor));

            // Theme 1 draws its background in bgImageWear, so the shared background image is
            // cleared to black.
            flashyBgImage.setImageDrawable(null);
            flashyBgImage.setBackgroundColor(Color.parseColor("#000000"));

            if (flashyThemeSetFlag == 0) {
                BitmapLoader.applyFlashyBackground(this, bgImageWear, 0);
                flashyThemeSetFlag = 1;
            }
            applyWallpaperDim(wallpaperOpacity, bgImageWear);

            clockFlashyContentClickyLayout.setOnClickListener(new LockscreenRevealClickListener(this));

            // Fixes the full bar width used by updateTimeoutText and resetNotificationTimeout; 244
            // dp is converted to pixels for this screen.
            widthPx = AttentiveUtils.dpToPixels(244, this);
        }

        // These lookups replace the views findViews bound under the same fields, so later code
        // works on the copies inside the inflated theme.
        secondaryTimeText = (TextView) view
                .findViewById(R.id.shortcutTime2);
        secondaryDateText = (TextView) view
                .findViewById(R.id.shortcutDate2);
        shortAppName = (TextView) view.findViewById(R.id.shortAppName);
        shortAppText = (TextView) view.findViewById(R.id.shortAppText);
        shortAppIcon = (ImageView) view.findViewById(R.id.shortAppIcon);
        previewFlashyContent = (LinearLayout) view
                .findViewById(R.id.previewFlashyContent);

        clockFlashyContent = (LinearLayout) view
                .findViewById(R.id.clockFlashyContent);

        shortAppTime = (TextView) view.findViewById(R.id.shortAppTime);
        shortAppReply = (TextView) view.findViewById(R.id.shortAppReply);
        shortAppDelete = (TextView) view.findViewById(R.id.shortAppDelete);
        flashyNotificationsLayout = (LinearLayout) view
                .findViewById(R.id.flashyNotifications);

        // Index 0 puts the theme view beneath the container's other children in drawing order.
        flashyContainer.addView(view, 0);

        flashyNotificationsBGContent.setVisibility(View.GONE);

        secondaryTimeText.setTextColor(Color
                .parseColor(flashyClockColor));
        secondaryDateText.setTextColor(Color
                .parseColor(flashyClockColor));

        applyClockFont(notificationFontStyle);

    }

    /**
     * Opens a dialog listing apps that can be set as shortcut slot id, 1 to 4; any other id writes
     * to slot 1.
     */
    public void showShortcutPicker(int id) {

        // The installed apps are listed, sorted and filtered only once; later calls reuse
        // appLabels and appPackages.
        if (appListLoaded == 0) {
            PackageManager packageManager = getPackageManager();
            installedPackages = packageManager
                    .getInstalledPackages(0);

            appPackages = new ArrayList<String>();
            appLabels = new ArrayList<String>();

            appLabelComparator = new LockscreenAppLabelComparator(this, packageManager);
            // Sorting happens before the filter, so the kept labels come out in the order
            // LockscreenAppLabelComparator gives.
            Collections.sort(installedPackages,
                    appLabelComparator);

            for (int x = 0; x < installedPackages.size(); x++) {
                // Every user-installed app passes; a system app
                // passes only if its package name contains one of the listed words. The exclusions
                // after the closing parenthesis apply to both kinds.
                if ((((installedPackages
                        .get(x).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("sms")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("messages")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("dialer")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("phone")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("mail")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("calendar")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("mms")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("mail")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("android.gm")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("update")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("apps.plus")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("chaton")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("kaiten")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("vending")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("search")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("skype")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("talk")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("messaging")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("joyn")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("keep")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("conversation")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("semc")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("alarm")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("deskclock")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("taxi")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("telekom")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("tmobile")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("verizon")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("messenger")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("twitter")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("facebook")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("fb")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("whatsapp")
                        || installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("exchange"))
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString()).contains("com.")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("livewallpaper")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("input")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("languagepack")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("languagepack")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("translate")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("knock.")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("widgetapp")
                        && !installedPackages
                        .get(x).applicationInfo.packageName
                        .contains("daydream")
                        && installedPackages.get(x).applicationInfo.icon != 0
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Daydream")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Attentive")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Samsung")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString()).contains("Home")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Themes")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("TalkBack")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Widget")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Storage")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Provider")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("Designs")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("speicher")
                        && !(installedPackages
                        .get(x).applicationInfo
                        .loadLabel(packageManager)
                        .toString())
                        .contains("temas")) {
                    // appLabels and appPackages are appended together, so a dialog position maps
                    // to the package at the same index.
                    appLabels
                            .add(installedPackages
                                    .get(x).applicationInfo
                                    .loadLabel(packageManager)
                                    .toString());
                    appPackages
                            .add(installedPackages.get(x).packageName);
                }
            }

            appListLoaded = 1;

        }
        try {
            // Stops the screen-off timer so the screen does not turn off while the user picks an
            // app.
            screenOffHandler.removeCallbacks(screenOffRunnable);
        } catch (Exception e) {
        }

        final CharSequence[] cs = appLabels
                .toArray(new CharSequence[appLabels.size()]);

        shortcutPrefKey = "attentive_shortcutapp_1";

        if (id == 1) {
            shortcutPrefKey = "attentive_shortcutapp_1";
        }

        if (id == 2) {
            shortcutPrefKey = "attentive_shortcutapp_2";
        }
        if (id == 3) {
            shortcutPrefKey = "attentive_shortcutapp_3";
        }
        if (id == 4) {
            shortcutPrefKey = "attentive_shortcutapp_4";
        }
        // LockscreenAppPickDialogListener receives the picked position and can use
        // shortcutPrefKey, set above, to know which slot to store.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose a Shortcut-App")
                .setItems(cs, new LockscreenAppPickDialogListener(this));

        builder.show();

    }

    /**
     * Sets the ringer, airplane and location icons from the current system state and loads the
     * icons of the four saved shortcut apps.
     */
    @SuppressLint("InlinedApi")
    public void loadShortcutIcons() {
        audioManager = (AudioManager) getBaseContext().getSystemService(
                Context.AUDIO_SERVICE);
        ringerMode = audioManager.getRingerMode();
        if (Build.VERSION.SDK_INT >= 17) {
            airplaneMode = android.provider.Settings.System.getInt(
                    getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        } else {
            airplaneMode = android.provider.Settings.System.getInt(
                    getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        }

        // A ringer mode outside the three listed leaves the volume icon unchanged.
        switch (ringerMode) {
            // volume off
            case AudioManager.RINGER_MODE_SILENT:
                volumeIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_lockscreen_unlocker_child_item_volume));
                break;

            // vibrating
            case AudioManager.RINGER_MODE_VIBRATE:
                volumeIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_lockscreen_unlocker_child_item_volume2));
                break;

            // volume on
            case AudioManager.RINGER_MODE_NORMAL:
                volumeIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_lockscreen_unlocker_child_item_volume3));
                break;
        }

        switch (airplaneMode) {

            // airplanemode off
            case 0:
                planeIcon
                        .setImageDrawable(getResources()
                                .getDrawable(
                                        R.drawable.ic_lockscreen_unlocker_child_item_plane2));
                break;

            // airplanemode on
            case 1:
                planeIcon
                        .setImageDrawable(getResources()
                                .getDrawable(
                                        R.drawable.ic_lockscreen_unlocker_child_item_plane));
                break;
        }

        // gps
        if (AttentiveUtils.isGpsEnabled(getBaseContext()) == false) {
            gpsIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_lockscreen_unlocker_child_item_gps));
        } else {
            gpsIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_lockscreen_unlocker_child_item_gps2));
        }

        // This check runs after the switch above, so its result decides which plane icon stays.
        if (AttentiveUtils.isAirplaneModeOn(getBaseContext()) == false) {
            planeIcon
                    .setImageDrawable(getResources()
                            .getDrawable(
                                    R.drawable.ic_lockscreen_unlocker_child_item_plane2));
        } else {
            planeIcon
                    .setImageDrawable(getResources()
                            .getDrawable(
                                    R.drawable.ic_lockscreen_unlocker_child_item_plane));
        }

        shortcutApp1Pkg = prefs.getString("attentive_shortcutapp_1",
                "-1337");
        shortcutApp2Pkg = prefs.getString("attentive_shortcutapp_2",
                "-1337");
        shortcutApp3Pkg = prefs.getString("attentive_shortcutapp_3",
                "-1337");
        shortcutApp4Pkg = prefs.getString("attentive_shortcutapp_4",
                "-1337");

        // "-1337" marks an empty slot; a package that is no longer installed makes
        // getApplicationIcon throw and leaves the slot's icon unchanged.
        if (shortcutApp1Pkg.equals("-1337") == false) {
            try {
                Drawable icon = getPackageManager().getApplicationIcon(
                        shortcutApp1Pkg);
                shortcutAppIcon1.setImageDrawable(icon);
            } catch (Exception e) {

            }

        }
        if (shortcutApp2Pkg.equals("-1337") == false) {
            try {
                Drawable icon = getPackageManager().getApplicationIcon(
                        shortcutApp2Pkg);
                shortcutAppIcon2.setImageDrawable(icon);
            } catch (Exception e) {

            }
        }
        if (shortcutApp3Pkg.equals("-1337") == false) {
            try {
                Drawable icon = getPackageManager().getApplicationIcon(
                        shortcutApp3Pkg);
                shortcutAppIcon3.setImageDrawable(icon);
            } catch (Exception e) {

            }
        }
        if (shortcutApp4Pkg.equals("-1337") == false) {
            try {
                Drawable icon = getPackageManager().getApplicationIcon(
                        shortcutApp4Pkg);
                shortcutAppIcon4.setImageDrawable(icon);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies one of 36 bundled fonts, index 0 to 35, to the secondary clock, with the date in
     * bold; another index passes null, which TextView takes as the default typeface.
     */
    public void applyClockFont(int clockFont) {
        Typeface clockTypeface = null;
        switch (clockFont) {
            case 0:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/robotocondensed.ttf");
                break;
            case 1:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Roboto-Thin.ttf");
                break;
            case 2:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/acidic.ttf");
                break;
            case 3:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/angelina.TTF");
                break;
            case 4:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/baldur.ttf");
                break;
            case 5:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/broken.ttf");
                break;
            case 6:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/cassandratwo.ttf");
                break;
            case 7:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/delectable.ttf");
                break;
            case 8:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/dolphinsans.ttf");
                break;
            case 9:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/fafers.ttf");
                break;
            case 10:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/lanecane.ttf");
                break;
            case 11:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/lanenarrow.ttf");
                break;
            case 12:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/lazysans.ttf");
                break;
            case 13:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/octobercrow.ttf");
                break;
            case 14:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/prisma.ttf");
                break;
            case 15:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/singermears.ttf");
                break;
            case 16:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/HappyHand.ttf");
                break;
            case 17:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Cheveuxdange.ttf");
                break;
            case 18:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/frazzle.ttf");
                break;
            case 19:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/jd_stars.ttf");
                break;
            case 20:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/mistervampire.ttf");
                break;
            case 21:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/BonAppetit.ttf");
                break;
            case 22:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/CutMeOut3.ttf");
                break;
            case 23:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Sendy.ttf");
                break;
            case 24:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Serunaitype-Regular.ttf");
                break;
            case 25:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/NerdplusDorkgleichNork.ttf");
                break;
            case 26:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Smiley_Sans_Regular_2.ttf");
                break;
            case 27:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/MissTerious.ttf");
                break;
            case 28:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Scissors-Cuts-Paper.ttf");
                break;
            case 29:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/CGFArchReactor.ttf");
                break;
            case 30:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/ice_sticks.ttf");
                break;
            case 31:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/ink.ttf");
                break;
            case 32:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/KA-BLAMO.ttf");
                break;
            case 33:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/PWPerspective.ttf");
                break;
            case 34:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/RobotoCondensed-Regular.ttf");
                break;
            case 35:
                clockTypeface = Typeface.createFromAsset(getBaseContext()
                        .getAssets(), "fonts/Roboto-Thinbold.ttf");
                break;
        }
        secondaryTimeText.setTypeface(clockTypeface);
        secondaryDateText.setTypeface(clockTypeface, Typeface.BOLD);
    }

    /**
     * Counts taps for the tap-to-lock feature while still passing every event on to the views
     * first; it always returns true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (pinPadShown == 0) {
                    if (lockscreenPossibilities == 1
                            || lockscreenPossibilities == 2) {

                        // Each down event adds one to the count; only the first down of a run
                        // schedules LockscreenClickerResetRunnable, 250 ms later for double tap or
                        // 500 ms for triple tap.
                        clickCount = clickCount + 1;

                        Log.w("com.jalnera.beta", "Clicker=" + clickCount);

                        Handler clickerHandler = new Handler();
                        Runnable clickerRunnable = new LockscreenClickerResetRunnable(this);

                        if (clickCount == 1) {
                            if (lockscreenPossibilities == 1) {
                                clickerHandler.postDelayed(
                                        clickerRunnable, 250);
                            }
                            if (lockscreenPossibilities == 2) {
                                clickerHandler.postDelayed(
                                        clickerRunnable, 500);
                            }
                        } else if (clickCount == 2) {
                            // In double-tap mode the second down calls AttentiveUtils.lockScreen;
                            // in triple-tap mode the third does. Both reset the count to 0.
                            if (lockscreenPossibilities == 1) {
                                clickCount = 0;

                                AttentiveUtils.lockScreen(getBaseContext());
                            }
                        } else if (clickCount == 3
                                && lockscreenPossibilities == 2) {
                            clickCount = 0;
                            AttentiveUtils.lockScreen(getBaseContext());
                        }
                    }
                }

                break;
            default:

                break;
        }
        return true; // processed
    }

    /**
     * Reapplies the dim level, clock font and clock colours; the dim goes to flashyBgImage in
     * either theme.
     */
    public void refreshFlashyColors() {
        applyWallpaperDim(wallpaperOpacity, flashyBgImage);
        applyClockFont(notificationFontStyle);

        secondaryTimeText.setTextColor(Color
                .parseColor(flashyClockColor));
        secondaryDateText.setTextColor(Color
                .parseColor(flashyClockColor));
    }

    /**
     * Only acts in flashyShown 0. It resets resumeCount, which onResume uses to show the lockscreen
     * again after a stop. state 1 also restores the widget area and the info text.
     */
    public void showLockscreen(int state) {
        if (flashyShown == 0) {
            resumeCount = 0;
            unlockerCenter.clearAnimation();
            unlockerCenter.setVisibility(View.VISIBLE);
            unlockerCenter.setAlpha(1);
            unlockerCenter.startAnimation(AnimationUtils.loadAnimation(
                    getBaseContext(), R.anim.lockerslideupanimation));
            if (state == 1) {
                widgetArea.clearAnimation();
                widgetArea.setVisibility(View.VISIBLE);
                widgetArea.setAlpha(1);
                infoText.setAlpha(1);
            }

        }

    }

    /**
     * flashyShown is cleared first, because showLockscreen does nothing otherwise. Only the flashy
     * parallel lists are cleared; notificationKeys and notificationItems are kept.
     */
    public void resetLockscreenState() {
        flashyShown = 0;
        showLockscreen(1);
        flashyNotificationsBGContent.clearAnimation();
        flashyNotificationsBGContent.setVisibility(View.GONE);
        flashyBgImage.setVisibility(View.GONE);
        if (flashyTheme == 0) {
            unlockerIcon.setVisibility(View.GONE);
            unlockerText.setVisibility(View.GONE);
        }

        notificationTags.clear();
        notificationTimes.clear();
        notificationTexts.clear();
        notificationIcons.clear();
        notificationBitmaps.clear();
        notificationCounts.clear();
        notificationIntents.clear();

        previewFlashyContent.clearAnimation();
        previewFlashyContent.setVisibility(View.GONE);
        clockFlashyContent.clearAnimation();
        clockFlashyContent.setVisibility(View.GONE);
        profilePic.clearAnimation();
        profilePic.setVisibility(View.GONE);

        try {
            flashyNotificationsLayout.removeAllViews();
        } catch (Exception e) {
        }
        notificationCount = 0;

        firstRunFlag = 1;

        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        try {
            mainHandler.removeCallbacks(sensorRunnable);
        } catch (Exception e) {
        }
        try {
            notificationHandler
                    .removeCallbacks(notificationRunnable);
        } catch (Exception e) {
        }
        try {
            countdownTimer.cancel();
        } catch (Exception e) {
        }
        try {
            reminderHandler.removeCallbacks(reminderRunnable);
        } catch (Exception e) {
        }
        restoreSystemBrightness();

        try {
            screenOffHandler.removeCallbacks(screenOffRunnable);
        } catch (Exception e) {
        }
        // Restarts the screen-off timer, since the lockscreen view now runs instead of the
        // notification countdown.
        screenOffHandler.postDelayed(
                screenOffRunnable = new LockscreenResetScreenOffRunnable(
                        this), lockscreenTimeoutMs);

        applySystemUiVisibility();
    }

    /**
     * Lights the LED through a newly opened camera unless flashOn is 1. blinkFlag 1 gives one
     * blink and 2 gives two, each releasing the camera; 3 leaves the torch on for FlashOffTimer2,
     * which runs 2000 ms with a 1000 ms tick; any other value leaves it on.
     */
    public void flashTorch(int blinkFlag) {
        try {

            if (flashOn == 0) {

                camera = Camera.open();
                try {
                    camera.setPreviewDisplay(previewHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Camera.Parameters cameraParameters = camera
                        .getParameters();
                cameraParameters
                        .setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                camera.setParameters(cameraParameters);
                camera.startPreview();

                // Turning the flash off means writing the parameters with FLASH_MODE_OFF and
                // stopping the preview; flag 2 keeps the camera open for the second blink.
                if (blinkFlag == 1 || blinkFlag == 2) {
                    cameraParameters
                            .setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                    camera.setParameters(cameraParameters);
                    camera.stopPreview();
                    if (blinkFlag == 1) {
                        camera.release();
                    }
                }

                if (blinkFlag == 2) {

                    cameraParameters
                            .setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                    camera.setParameters(cameraParameters);
                    camera.startPreview();

                    cameraParameters
                            .setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                    camera.setParameters(cameraParameters);
                    camera.stopPreview();
                    camera.release();

                }

                if (blinkFlag == 3) {
                    flashTimer = new FlashOffTimer2(this,
                            2000, 1000, cameraParameters).start();
                }

            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "LED flash caused a crash. " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Attaches the notification click, swipe and button listeners; shortAppReply and
     * shortAppDelete come from the theme layout, so applyFlashyTheme must run first.
     */
    public void bindListeners() {

        // Only theme 1 has these three buttons.
        if (flashyTheme == 1) {
            cancelUnlockWearLayout
                    .setOnClickListener(new CancelUnlockClickListener(this));

            backOverviewWearLayout
                    .setOnClickListener(new ResetClickListener(this));

            unlockdeviceWearLayout
                    .setOnClickListener(new UnlockDeviceClickListener(this));
        }

        shortAppReply.setOnClickListener(new UnlockerClickListener(this));
        shortAppDelete.setOnClickListener(new LockscreenRemoveNotificationClickListener(this));

        unlockerIcon.setOnClickListener(new LockscreenResumeNotificationsClickListener(this));

        notificationList.setOnItemClickListener(new LockscreenAppItemClickListener(this));

        // The same listener handles touches and scroll, so a swipe is not taken while the list
        // scrolls.
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
                notificationList, new LockscreenAppRemovalListener(this));

        notificationList.setOnTouchListener(touchListener);
        notificationList.setOnScrollListener(touchListener
                .createScrollListener());

    }

    /**
     * Closes an open notification preview and goes back to the overview; with none open it resets
     * the whole lockscreen instead.
     */
    public void resumeNotifications() {
        if (selectedNotification != -1) {

            clockFlashyContent.clearAnimation();
            previewFlashyContent.clearAnimation();

            secondaryDateText.setVisibility(View.VISIBLE);
            secondaryTimeText.setVisibility(View.VISIBLE);

            previewFlashyContent.setVisibility(View.GONE);
            clockFlashyContent.setVisibility(View.VISIBLE);
            flashyNotificationsLayout.setVisibility(View.VISIBLE);

            unlockerIcon.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeinanimationwo));
            unlockerIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_unlocker_flashy));
            if (flashyTheme == 0) {
                secondaryDateText.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.newunlockerslideinleft));
                secondaryTimeText.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.newunlockerslideinright));
            } else if (flashyTheme == 1) {
                secondaryTimeText.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.shortcutshowiconanimation));
                clockFlashyContent.startAnimation(AnimationUtils
                        .loadAnimation(getBaseContext(),
                                R.anim.wearzoomanimation));
                backOverviewWearLayout.setVisibility(View.GONE);
            }

            unlockerText.setText("TAP TO CLOSE");
            unlockerText.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeinanimationwo));

            // Cleared before the timeout restart, so the countdown covers the overview.
            selectedNotification = -1;
            resetNotificationTimeout();

            if (Build.VERSION.SDK_INT >= 17) {
                if (ppbgMode == 1 && flashyTheme == 0) {

                    profilePic.clearAnimation();

                    // fillAfter keeps the picture at zero alpha after the fade, since its
                    // visibility is not changed.
                    AlphaAnimation animationPP = new AlphaAnimation(1.0f, 0.0f);
                    animationPP.setDuration(400);
                    animationPP.setFillAfter(true);
                    profilePic.startAnimation(animationPP);
                }
            }

        } else {
            resetLockscreenState();
        }
    }

    /**
     * Removes the open notification from all seven parallel lists and rebuilds the rows;
     * selectedNotification must be a valid index.
     */
    public void removeSelectedNotification() {
        // With sync mode 1 the system notification is cancelled too, using the tag without its
        // trailing character.
        if (prefs.getInt("attentive_notificationsync_mode", 0) == 1) {

            AccessHelper.cancelNotification(getBaseContext(), trimLastChar(notificationTags
                    .get(selectedNotification)));
        }

        Log.w("com.jalnera.beta",
                "remove: "
                        + notificationTags.get(selectedNotification)
                        + " id: " + selectedNotification);

        Log.w("com.jalnera.beta", "re-add size: " + notificationTags.size());

        // Removing at the same index from each list keeps them aligned with notificationTags.
        notificationTags.remove(selectedNotification);
        notificationTimes.remove(selectedNotification);
        notificationIcons.remove(selectedNotification);
        notificationBitmaps.remove(selectedNotification);
        notificationTexts.remove(selectedNotification);
        notificationCounts.remove(selectedNotification);
        notificationIntents.remove(selectedNotification);

        Log.w("com.jalnera.beta", "re-add size: " + notificationTags.size());

        // With no rows left the lockscreen is reset, AttentiveUtils.lockScreen is called and a
        // reminder is posted.
        if (notificationTags.size() == 0) {
            resetLockscreenState();
            AttentiveUtils.lockScreen(getBaseContext());
            postReminder();
        } else {

            secondaryTimeText.clearAnimation();
            secondaryDateText.clearAnimation();
            shortAppName.clearAnimation();
            previewFlashyContent.clearAnimation();
            shortAppText.clearAnimation();

            secondaryDateText.setVisibility(View.VISIBLE);
            secondaryTimeText.setVisibility(View.VISIBLE);

            previewFlashyContent.setVisibility(View.GONE);
            flashyNotificationsLayout.setVisibility(View.VISIBLE);
            clockFlashyContent.setVisibility(View.VISIBLE);

            unlockerIcon.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeinanimationwo));
            unlockerIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_unlocker_flashy));

            secondaryDateText.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.newunlockerslideinleft));
            secondaryTimeText.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.newunlockerslideinright));
            unlockerText.setText("TAP TO CLOSE");
            unlockerText.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeinanimationwo));

            // selectedNotification still points at a row here, so resumeNotifications takes its
            // overview branch rather than resetting everything.
            resumeNotifications();
            selectedNotification = -1;

            // The rows are rebuilt because each one holds its position from when it was added;
            // after a removal the later positions have shifted by one.
            flashyNotificationsLayout.removeAllViews();
            notificationCount = 0;

            Log.w("com.jalnera.beta",
                    "re-add size: " + notificationTags.size());

            for (int x = 0; x < notificationTags.size(); x++) {
                Log.w("com.jalnera.beta", "re-add: "
                        + notificationTags.get(x) + " id: "
                        + x);

                // orderFlag 0 re-adds a row from the stored entries without appending to the lists
                // again.
                addFlashyNotification(
                        (Bitmap) notificationBitmaps.get(x),
                        notificationTags.get(x),
                        (String) notificationTexts.get(x),
                        (Bitmap) notificationIcons.get(x), 0,
                        (int) notificationCounts.get(x),
                        notificationIntents.get(x));
            }
        }

    }

    /**
     * TIME_TICK arrives once a minute and only reaches receivers registered at run time; onResume
     * registers the same receiver and filter kept here again.
     */
    public void registerTimeTickReceiver() {
        timeTickFilter = new IntentFilter("android.intent.action.TIME_TICK");
        timeTickReceiver = new LockscreenTimeTickReceiver(this);
        try {
            registerReceiver(timeTickReceiver, timeTickFilter);
        } catch (Exception e) {
        }

    }

    /**
     * Registers ScreenActions for screen on and off; onDestroy unregisters it.
     */
    public void registerScreenReceiver() {
        IntentFilter screenOnOff = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenOnOff.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenActions();
        registerReceiver(screenReceiver, screenOnOff);
    }

    /**
     * Removes the last digit, dims all four slots and lights one per digit left; on an empty entry
     * it only dims them.
     */
    public void deletePinDigit() {
        if (pinEntered.length() >= 1) {
            pinEntered = pinEntered.substring(0, pinEntered.length() - 1);
        }
        pinDigit1Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit2Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit3Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit4Text.setTextColor(Color.parseColor("#44ffffff"));
        if (pinEntered.length() >= 1) {
            pinDigit1Text.setTextColor(Color.parseColor("#ffffff"));
            pinDigit1Text.clearAnimation();
        }
        if (pinEntered.length() >= 2) {
            pinDigit2Text.setTextColor(Color.parseColor("#ffffff"));
            pinDigit2Text.clearAnimation();
        }
        if (pinEntered.length() >= 3) {
            pinDigit3Text.setTextColor(Color.parseColor("#ffffff"));
            pinDigit3Text.clearAnimation();
        }
        if (pinEntered.length() >= 4) {
            pinDigit4Text.setTextColor(Color.parseColor("#ffffff"));
            pinDigit4Text.clearAnimation();
        }
    }

    public void clearPinDisplay() {
        pinEntered = "";
        pinDigit1Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit2Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit3Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit4Text.setTextColor(Color.parseColor("#44ffffff"));
    }

    /**
     * Makes every unlocker and shortcut target accept drops and wires the PIN pad, shortcut slots
     * and widget swipes; it runs in onCreate after findViews.
     */
    public void setupDragListeners() {

        unlockerRight.setOnDragListener(new UnlockerDragListener(this));
        unlockerLeft.setOnDragListener(new UnlockerDragListener(this));
        lockOverlay.setOnDragListener(new UnlockerDragListener(this));
        shortcutApp1Layout.setOnDragListener(new UnlockerDragListener(this));
        shortcutApp2Layout.setOnDragListener(new UnlockerDragListener(this));
        shortcutApp3Layout.setOnDragListener(new UnlockerDragListener(this));
        shortcutApp4Layout.setOnDragListener(new UnlockerDragListener(this));
        shortcutSetting1Layout
                .setOnDragListener(new UnlockerDragListener(this));
        shortcutSetting2Layout
                .setOnDragListener(new UnlockerDragListener(this));
        shortcutSetting3Layout
                .setOnDragListener(new UnlockerDragListener(this));
        shortcutSetting4Layout
                .setOnDragListener(new UnlockerDragListener(this));
        editShortcuts.setOnDragListener(new UnlockerDragListener(this));

        // Drags start from a touch on lockOverlay and are handled by the drop listeners above.
        lockOverlay.setOnTouchListener(new LockscreenDragTouchListener(this));

        clickCount = 0;

        pinPadDel.setOnClickListener(new LockscreenDeletePinDigitClickListener(this));
        pinPadDel.setOnLongClickListener(new LockscreenLongClickListener(this));

        pinPad1.setOnClickListener(new LockscreenDigitOneListener(this));

        pinPad2.setOnClickListener(new LockscreenDigitTwoListener(this));

        pinPad3.setOnClickListener(new LockscreenDigitThreeListener(this));

        pinPad4.setOnClickListener(new LockscreenDigitFourListener(this));

        pinPad5.setOnClickListener(new LockscreenDigitFiveListener(this));

        pinPad6.setOnClickListener(new LockscreenDigitSixListener(this));

        pinPad7.setOnClickListener(new LockscreenDigitSevenListener(this));

        pinPad8.setOnClickListener(new LockscreenDigitEightListener(this));

        pinPad9.setOnClickListener(new LockscreenDigitNineListener(this));

        pinPad0.setOnClickListener(new LockscreenDigitZeroListener(this));

        pinPadBack.setOnClickListener(new LockscreenHidePinPadClickListener(this));

        editShortcuts.setOnClickListener(new LockscreenEditShortcutsClickListener(this));
        shortcutApp1Layout.setOnClickListener(new LockscreenSlotOneClickListener(this));
        shortcutApp2Layout.setOnClickListener(new LockscreenSlotTwoClickListener(this));
        shortcutApp3Layout.setOnClickListener(new LockscreenSlotThreeClickListener(this));
        shortcutApp4Layout.setOnClickListener(new LockscreenSlotFourClickListener(this));

        // The swipe handler goes on widgetAreaLocker, which findViews shows when extSecWidget is
        // 1, and otherwise on widgetArea itself.
        if (extSecWidget == 1) {
            widgetAreaLocker.setOnTouchListener(new LockscreenPrimaryWidgetSwipeHandler(this, this));
        } else {
            widgetArea.setOnTouchListener(new LockscreenSecondaryWidgetSwipeHandler(this, this));
        }
    }

    /**
     * Only acts while the pad is shown; the pending launch targets are kept, so a later correct
     * PIN still fires them.
     */
    public void hidePinPad() {
        if (pinPadShown == 1) {
            // resetShortcutsView also shows the unlocker again through showLockscreen(0).
            resetShortcutsView();
            pinPadShown = 0;
            lockscreenBgBlur.clearAnimation();
            lockscreenBgBlur
                    .setAlpha(0);
            lockscreenBgBlur.setVisibility(View.GONE);
            infoText.setAlpha(1);
            infoText.setVisibility(View.VISIBLE);

            infoText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeinanimation));
            Animation anim = AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.pinpadslidedownanimation);
            // LockscreenHideAnimationListener gets the end of the pad's slide-down.
            anim.setAnimationListener(new LockscreenHideAnimationListener(this));
            notificationList
                    .startAnimation(AnimationUtils.loadAnimation(
                            getBaseContext(), R.anim.fadeinanimation));
            notificationList.setVisibility(View.VISIBLE);
            notificationList.setAlpha(1);
            pinPad.startAnimation(anim);
            pinEntered = "";
            pinPadCode.startAnimation(AnimationUtils
                    .loadAnimation(getBaseContext(),
                            R.anim.fadeoutanimation));

        }
    }

    /**
     * Set in findViews and used by applySystemUiVisibility.
     */
    private View decorView;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Never calls super, so Back never closes the lockscreen; it only hides the PIN pad.
     */
    @Override
    public void onBackPressed() {
        if (pinPadShown == 1) {
            hidePinPad();
        }

        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreen);
        // These flags show the activity above the system keyguard and ask the system to dismiss a
        // keyguard that has no secure lock.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        // Stores display state 0 as soon as the lockscreen opens; onResume reads this preference
        // back.
        AttentiveUtils.putIntPref("attentive_display_state", 0, this);
        if (!AttentiveUtils.isServiceRunning(HomeButtonHelper.class, this)) {
            startService(new Intent(this, HomeButtonHelper.class));
        }
        AttentiveUtils.onLockscreenOpened(getBaseContext());

        // Order matters: preferences before findViews, findViews before the theme and system bars,
        // and those before showing and wiring the unlocker.
        loadPreferences();

        findViews();

        applyFlashyTheme();

        // With location on and wallpaper travel enabled the background loader gets mode 2,
        // otherwise mode 0.
        if (AttentiveUtils.isGpsEnabled(getBaseContext()) && wallpaperTravel == 1) {
            BitmapLoader.applyBackgroundWithAlpha(this, lockscreenBg, 2);
        } else {
            BitmapLoader.applyBackgroundWithAlpha(this, lockscreenBg, 0);
        }
        flashyBgImage.setAlpha(1.0f);

        applySystemUiVisibility();

        // flashyShown is still 0 here, so the unlocker slides in and the widget area and info text
        // are shown.
        showLockscreen(1);
        lockscreenShowing = 1;

        setupDragListeners();

        // keepIndex 1 keeps the saved widget index and skips the slide animation.
        cycleWidget(1, 1);

        registerScreenReceiver();
        // Registered after the views and lists exist, so a notification broadcast can be handled
        // right away.
        registerNotificationReceiver();

        loadActiveApps();
        setupNotificationList();

        updateSleepState();

        registerTimeTickReceiver();

        bindListeners();

        refreshFlashyColors();

        // The maps plugin is checked once here; later checks depend on other callers of
        // updateMapsPlugin.
        if (mapsPluginService == 1) {
            updateMapsPlugin();
        }

    }

    /**
     * Tears down what onCreate and onResume set up: the home-button service, receivers, pending
     * runnables, timers, widget host, sensor, LED and location updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("homebtnservice");
        broadcastIntent.putExtra("servicesizebig", 0);
        sendBroadcast(broadcastIntent);
        AttentiveUtils.stopPhoneListening(this);
        stopService(new Intent(this, HomeButtonHelper.class));
        visibleFlag = 1;
        unregisterTimeTickReceiver();
        // Cleared here so other classes see through the static field that the lockscreen is gone.
        lockscreenShowing = 0;
        AttentiveUtils.putIntPref("attentive_openlockscreen", 0, getBaseContext());
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
        try {
            sleepStateHandler.removeCallbacks(sleepStateRunnable);
        } catch (Exception e) {
        }
        try {
            screenOffHandler.removeCallbacks(screenOffRunnable);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
        }
        try {
            reminderHandler.removeCallbacks(reminderRunnable);
        } catch (Exception e) {
        }
        try {
            notificationHandler
                    .removeCallbacks(notificationRunnable);
        } catch (Exception e) {
        }
        try {
            countdownTimer.cancel();
        } catch (Exception e) {
        }

        System.gc();

        // Balances startListening in onStart so the host stops receiving widget updates.
        widgetHost.stopListening();

        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        turnOffFlash();
        // Releases a camera still held by flashTorch, which flashOn does not track; its timer
        // would use it after the release.
        try {
            flashTimer.cancel();
        } catch (Exception e) {
        }
        try {

            camera.stopPreview();
        } catch (Exception e) {
        }
        try {
            camera.release();
        } catch (Exception e) {
        }

        if (mapsPluginState == 1) {
            AttentiveUtils.removeGpsUpdates(getBaseContext());
        }

    }

    /**
     * Volume keys run windowFocusRunnable again after 500 ms; all keys then take the default
     * handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {

            uiHandler.postDelayed(windowFocusRunnable, 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the notification and screen-off timers and clears the PIN entry; onResume restarts
     * whichever timer flashyShown selects.
     */
    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;

        unregisterTimeTickReceiver();

        // Open shortcuts are closed so the lockscreen comes back without them.
        if (shortcutsShown == 1) {
            hideShortcuts();
        }

        pinDigit1Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit2Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit3Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit4Text.setTextColor(Color.parseColor("#44ffffff"));

        pinEntered = "";

        shortcutsOpen = 0;
        try {
            unregisterReceiver(powerReceiver);
        } catch (Exception e) {
        }

        // scheduleCollapsePanels posts nothing while paused is true.
        paused = true;
        try {
            notificationHandler
                    .removeCallbacks(notificationRunnable);
        } catch (Exception e) {
        }
        try {
            countdownTimer.cancel();
        } catch (Exception e) {
        }
        try {
            screenOffHandler.removeCallbacks(screenOffRunnable);
        } catch (Exception e) {
        }

    }

    /**
     * Adds to the count that onResume compares with 2 to show the lockscreen again, and resends
     * the "homebtnservice" broadcast with servicesizebig 0.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        resumeCount++;
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("homebtnservice");
        broadcastIntent.putExtra("servicesizebig", 0);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Restores system bars, clocks, battery and time receivers and the active timer;
     * super.onResume is called last.
     */
    @Override
    public void onResume() {
        visibleFlag = 1;
        applySystemUiVisibility();
        paused = false;

        // The built-in clock in the widget area is refreshed only when slot one holds it.
        if (widget1Id == -1337) {
            updateClock(clockText, calendarText, alertText);
        }
        registerBatteryReceiver();
        updateClock(shortcutTimeText, shortcutDateText,
                null);
        updateClock(secondaryTimeText, secondaryDateText,
                null);

        if (resumeState == 0) {
            resumeState = 1;

        }
        // Example: after a stop, onStop makes resumeCount 1 and onRestart makes it 2, so this call
        // shows the lockscreen again and showLockscreen sets the count back to 0.
        if (started == 0) {
            resumeCount++;
            showLockscreen(1);
        } else if (resumeCount == 2) {
            showLockscreen(1);
        }
        displayState = prefs.getInt("attentive_display_state", 1);
        // flashyShown 1 restarts the notification countdown; flashyShown 0 restarts the screen-off
        // timer. onPause stops both.
        if (flashyShown == 1) {
            resetNotificationTimeout();
        }

        // Registers the receiver kept by registerTimeTickReceiver again; onPause took it off.
        try {
            registerReceiver(timeTickReceiver, timeTickFilter);
        } catch (Exception e) {
        }
        if (flashyShown == 0) {
            try {
                screenOffHandler.removeCallbacks(screenOffRunnable);
            } catch (Exception e) {
            }
            screenOffHandler.postDelayed(
                    screenOffRunnable = new LockscreenResumeScreenOffRunnable(
                            this), lockscreenTimeoutMs);
        }
        super.onResume();
    }

    /**
     * Waits before acting on a proximity change, and each new reading cancels the pending one, so
     * only a reading that holds long enough takes effect.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float distance = event.values[0];

            // The pending runnable is removed before the call check, so a reading during a call
            // also cancels it.
            try {
                mainHandler.removeCallbacks(sensorRunnable);
            } catch (Exception e) {
            }

            if (prefs.getInt("attentive_is_in_call", 0) == 0) {

                // A distance of 0 counts as covered and runs LockscreenSensorEventRunnable after
                // 1000 ms; any other distance runs SensorReadTask after 500 ms.
                if (distance == 0) {
                    proximityState = 1;

                    mainHandler
                            .postDelayed(
                                    sensorRunnable = new LockscreenSensorEventRunnable(
                                            this, distance), 1000);

                } else if (distance != 0) {

                    proximityState = 0;

                    mainHandler.postDelayed(sensorRunnable = new SensorReadTask(this, distance), 500);

                }
            }

            lastProximity = distance;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = 1;
        // The widget host needs to listen to receive updates for the widgets it shows; onDestroy
        // stops it.
        widgetHost.startListening();
    }

    /**
     * Adds to resumeCount, clears started and stops the notification countdown and the pending
     * proximity runnable; onPause has already removed the screen-off runnable.
     */
    @Override
    public void onStop() {
        resumeCount++;
        onStopHook();

        resumeState = 0;
        started = 0;

        try {
            notificationHandler
                    .removeCallbacks(notificationRunnable);
        } catch (Exception e) {
        }
        try {
            countdownTimer.cancel();
        } catch (Exception e) {
        }

        try {
            mainHandler.removeCallbacks(sensorRunnable);
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * Every touch or key restarts whichever timer flashyShown selects, so the screen stays on
     * while the user is active.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if (flashyShown == 1) {
            resetNotificationTimeout();
        }

        if (flashyShown == 0) {
            try {
                screenOffHandler.removeCallbacks(screenOffRunnable);
            } catch (Exception e) {
            }

            screenOffHandler
                    .postDelayed(
                            screenOffRunnable = new InteractionScreenOffTask(
                                    this),
                            lockscreenTimeoutMs);
        }

    }

    /**
     * Pressing Home while homeButtonSecurity is 1 sends "homebtnservice" with servicesizebig 1,
     * unless userLeaveFlag is set; the flag is cleared in any case, so it covers one leave only.
     */
    @Override
    protected void onUserLeaveHint() {
        if ((userLeaveFlag == 0) && homeButtonSecurity == 1) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("homebtnservice");
            broadcastIntent.putExtra("servicesizebig", 1);
            sendBroadcast(broadcastIntent);
        }
        userLeaveFlag = 0;
        super.onUserLeaveHint();
    }

    /**
     * Gaining focus posts windowFocusRunnable at once; losing it with extSecStatusbar 1 asks
     * scheduleCollapsePanels to close the panels.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            uiHandler.post(windowFocusRunnable);
        }

        if (!hasFocus) {
            if (extSecStatusbar == 1) {
                scheduleCollapsePanels();
            }
        }
    }

    /**
     * Fades in the eight shortcut views one after another: start offsets run from 200 ms in 80 ms
     * steps, so the last starts at 760 ms, and each fade takes 350 ms.
     */
    public void animateShortcuts() {

        List<RelativeLayout> items = new ArrayList<RelativeLayout>();
        int delay = 200;
        items.clear();

        items.add(shortcutApp1Layout);
        items.add(shortcutApp2Layout);
        items.add(shortcutApp3Layout);
        items.add(shortcutApp4Layout);

        items.add(shortcutSetting1Layout);
        items.add(shortcutSetting2Layout);
        items.add(shortcutSetting3Layout);
        items.add(shortcutSetting4Layout);

        for (int i = 0; i < items.size(); i++) {

        }

        for (int x = 0; x < items.size(); x++) {
            AnimationSet animationSet = new AnimationSet(true);
            Animation animationFadeIn = new AlphaAnimation(0.0f, 1.0f);
            animationFadeIn.setInterpolator(new DecelerateInterpolator());
            animationFadeIn.setDuration(350);
            animationFadeIn.setFillAfter(true);
            animationFadeIn.setStartOffset(delay);
            animationSet.addAnimation(animationFadeIn);
            items.get(x).startAnimation(animationSet);
            delay = delay + 80;

        }
    }

    /**
     * Puts the shortcut and PIN views back to the plain unlocker state at once, without animation,
     * and dims the PIN slots.
     */
    public void resetShortcutsView() {

        pinDigit1Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit2Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit3Text.setTextColor(Color.parseColor("#44ffffff"));
        pinDigit4Text.setTextColor(Color.parseColor("#44ffffff"));

        secondRowShortcuts.setAlpha(1);
        unlockerChild.setAlpha(1);

        editShortcuts.setBackgroundColor(Color
                .parseColor("#00ffffff"));
        editShortcutsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_lockscreen_shortcut_settings));

        try {
            shortcutTimer.cancel();
        } catch (Exception e) {
        }
        // Wrapped because unlockerChildLayout may be unset when this runs.
        try {
            unlockerChildLayout
                    .setBackgroundResource(R.drawable.bg_lockscreen_unlocker_child_item);
        } catch (Exception e) {
        }


        // State 0 shows the unlocker again without touching the widget area.
        showLockscreen(0);

        shortCutApps.setVisibility(View.GONE);
        shortCutApps.setAlpha(0);
        shortCutsBg.setVisibility(View.GONE);
        shortCutsBg.setAlpha(0);

        lockscreenBgBlur.clearAnimation();
        lockscreenBgBlur
                .setAlpha(0);
        lockscreenBgBlur.setVisibility(View.GONE);

        pinPad.clearAnimation();

        unlockerCenter.setVisibility(View.VISIBLE);

        lockOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Finishes the activity and applies the transition chosen by unlockTransition;
     * overridePendingTransition has to follow finish to take effect, and a value outside 0..6
     * keeps the system default.
     */
    public void finishUnlock() {
        finish();

        if (unlockTransition == 1) {
            overridePendingTransition(R.anim.unlocktransitionelegantp1, R.anim.unlocktransitionelegantp2);
        }
        if (unlockTransition == 2) {
            overridePendingTransition(R.anim.unlocktransitionslidep1, R.anim.unlocktransitionslidep2);
        }
        if (unlockTransition == 3) {
            overridePendingTransition(R.anim.unlocktransitionfadep1, R.anim.unlocktransitionfadep2);
        }
        if (unlockTransition == 4) {
            overridePendingTransition(R.anim.unlocktransitionovershootp1, R.anim.unlocktransitionovershootp2);
        }
        if (unlockTransition == 5) {
            overridePendingTransition(R.anim.unlocktransitionglidep1, R.anim.unlocktransitionglidep2);
        }
        if (unlockTransition == 6) {
            overridePendingTransition(R.anim.unlocktransitionbouncep1, R.anim.unlocktransitionbouncep2);
        }
        if (unlockTransition == 0) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Empty hook called from onStop, before the timers there are stopped.
     */
    public void onStopHook() {

    }

    /**
     * Animates the shortcut panel closed and restores the unlocker;
     * LockscreenFadeOutAnimationListener gets the end of the slide, and shortcutsShown is cleared
     * straight away.
     */
    public void hideShortcuts() {

        secondRowShortcuts.setAlpha(1);
        unlockerChild.setAlpha(1);

        editShortcuts.setBackgroundColor(Color
                .parseColor("#00ffffff"));
        editShortcutsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_lockscreen_shortcut_settings));

        try {
            shortcutTimer.cancel();
        } catch (Exception e) {
        }
        try {
            unlockerChildLayout
                    .setBackgroundResource(R.drawable.bg_lockscreen_unlocker_child_item);
        } catch (Exception e) {
        }
        hideUnlockerChild();

        showLockscreen(0);

        lockscreenBgBlur.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeoutanimationwo));

        Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shortcuthideanimation);
        shortCutsBg.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadeoutanimationwo));

        anim.setAnimationListener(new LockscreenFadeOutAnimationListener(this));

        shortCutApps.startAnimation(anim);

        shortcutsShown = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * Attaches the new surface to the camera's preview if a camera is open; with none open the
     * exception is ignored and the holder is simply stored.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        try {
            camera.setPreviewDisplay(previewHolder);
        } catch (Exception e) {
        }
    }

    /**
     * Stops any running preview and drops the holder, so a later camera open attaches a null
     * display until the surface comes back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }
        previewHolder = null;
    }

    /**
     * Fades out the info text and slides both unlocker side backgrounds in with the child panel;
     * hideUnlockerChild plays the mirror animations.
     */
    public void showUnlockerChild() {

        infoText.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.fadeoutanimation));
        unlockerChild.setVisibility(View.VISIBLE);
        unlockerChild.clearAnimation();
        unlockerChild.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.unlockerchildfadeinanimation));

        unlockerRightBg.clearAnimation();
        unlockerRightBg.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.newunlockerslideinright));
        unlockerLeftBg.clearAnimation();
        unlockerLeftBg.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.newunlockerslideinleft));

    }

    public void hideUnlockerChild() {

        infoText.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.fadeinanimation));

        unlockerChild.clearAnimation();
        unlockerChild.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.unlockerchildfadeoutanimation));

        unlockerRightBg.clearAnimation();
        unlockerRightBg.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.newunlockerslideoutright));
        unlockerLeftBg.clearAnimation();
        unlockerLeftBg.startAnimation(AnimationUtils
                .loadAnimation(getBaseContext(),
                        R.anim.newunlockerslideoutleft));

    }

    /**
     * Makes the unlocker visible and fully opaque before its slide-down so the animation is seen
     * even if it was hidden or faded.
     */
    public void showLockerDown() {
        unlockerCenter.clearAnimation();
        unlockerCenter.setVisibility(View.VISIBLE);
        unlockerCenter.setAlpha(1);
        unlockerCenter
                .startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.lockerslidedownanimation));
    }

    /**
     * Creates delayHandler on first use and posts LockscreenCollapsePanelsRunnable 300 ms later,
     * unless keyguardHandled is set or the activity is paused.
     */
    public void scheduleCollapsePanels() {
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        if (keyguardHandled == false && paused == false) {
            delayHandler.postDelayed(new LockscreenCollapsePanelsRunnable(this), 300);
        }
    }

    /**
     * Created with the activity, so both are ready before the first focus change or volume key
     * uses them.
     */
    private Handler uiHandler = new Handler();
    private Runnable windowFocusRunnable = new LockscreenSystemUiRunnable(this);

    /**
     * A wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on even though it is released at
     * once, and ON_AFTER_RELEASE keeps the screen on a little longer after the release.
     */
    public void wakeAndUnlock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        PowerManager.WakeLock wakelock = pm
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "tag");
        wakelock.acquire();
        wakelock.release();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags = lp.flags
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

}
