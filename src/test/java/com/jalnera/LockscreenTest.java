/*
 * Robolectric tests that drive the lockscreen the way Android and the user reach it. A screen-off
 * broadcast through the watchdog's receiver, or a boot broadcast, starts LockscreenActivityNew,
 * and open() builds that activity from the started intent. Each test then feeds it notifications
 * through NotificationSource, drag gestures, PIN taps, touch events and broadcasts, and checks
 * views, started intents and values in "attentivePrefsF". Settings are written before the
 * lockscreen opens. The main looper runs paused, so every helper idles it before the test looks at
 * the result. The controller field holds the activity open() built, so tearDown can take it down.
 */
package com.jalnera;

import static com.jalnera.NotificationSource.CHAT;
import static com.jalnera.NotificationSource.GAME;
import static com.jalnera.NotificationSource.contentTarget;
import static com.jalnera.NotificationSource.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {

    /**
     * Installed in setUp but not among the chosen apps; the travel-card test posts under this
     * package and lists it as a running foreground process.
     */
    static final String MAPS = "com.google.android.apps.maps";

    Application app;
    /**
     * Set only by open(); tearDown destroys whatever activity it holds.
     */
    ActivityController<LockscreenActivityNew> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CHAT and MAIL are chosen, GAME is not; the home screen is in front, Android knows it as the launcher
        NotificationSource.setUp();
        // setUp only installs CHAT, MAIL and GAME, so the maps package is added here.
        NotificationSource.install(MAPS);
        // Answers the home-screen query with the same launcher component that
        // NotificationSource.setUp puts in front as the running task.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new android.content.pm.ActivityInfo();
        home.activityInfo.packageName = "com.android.launcher";
        home.activityInfo.name = "com.android.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // the first-setup sound and the shortcut picker's app list run at once
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Android destroys the lockscreen once it is gone: its charging timer thread stops then. */
    @After
    public void tearDown() {
        // Stays null when a test fails before open() has built an activity.
        if (controller != null) {
            // Runs the lifecycle back down in Android's order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Callers must commit the returned editor themselves, and do so before the lockscreen opens so
     * it sees the values.
     */
    SharedPreferences.Editor prefs() {
        return app.getSharedPreferences("attentivePrefsF", 0).edit();
    }

    String pref(String key) {
        // Any stored type comes back as text, so an int 0 and a string "0" both compare equal to
        // "0"; a missing key yields "null".
        return String.valueOf(app.getSharedPreferences("attentivePrefsF", 0).getAll().get(key));
    }

    void idle() {
        // Runs only tasks already due; delayed posts wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(long ms) {
        // Moves the paused clock forward by ms, so posts delayed up to that long run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    Intent nextStarted() {
        // Start requests made from posted tasks only exist after the looper has run. When nothing
        // was started, the result is null, which several tests assert.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Android reports the display going off to the receiver that the watchdog registers. */
    LockscreenActivityNew screenOff() throws Exception {
        // The receiver has to be registered first; otherwise the screen-off broadcast reaches
        // nobody and no lockscreen starts.
        LockscreenServiceWatchdog.startScreenReceiver(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        return open(nextStarted());
    }

    LockscreenActivityNew open(Intent started) throws Exception {
        // Fails early when the broadcast started some other activity.
        assertEquals(LockscreenActivityNew.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and makes it visible, using the
        // intent Android was asked to start.
        controller = Robolectric.buildActivity(LockscreenActivityNew.class, started).setup();
        LockscreenActivityNew a = controller.get();
        // its HandlerPostThread hands the list set-up to the UI thread
        Hub.waitFor(() -> a.notificationAdapter != null);
        // Lets delayed UI posts made during start-up run before the test acts.
        idleFor(200);
        return a;
    }

    void drag(LockscreenActivityNew a, int action, float x, float y) {
        // Every drag goes to the lockscreen background view, with only action and position set; a
        // drop passes no clip data.
        a.bgLockscreenView.dispatchDragEvent(
                DragEvent.obtain(action, x, y, 0, 0, 0, null, null, null, null, null, false));
        idle();
    }

    /** Drags the unlocker up and lets go at x (right of the left third unlocks). */
    void slide(LockscreenActivityNew a, float x) {
        // Starts low at y 400 and moves up to y 100 before the drop, all at the same x, so the
        // gesture is a pure upward slide.
        drag(a, DragEvent.ACTION_DRAG_STARTED, x, 400);
        drag(a, DragEvent.ACTION_DRAG_LOCATION, x, 100);
        drag(a, DragEvent.ACTION_DRAG_LOCATION, x, 100);
        drag(a, DragEvent.ACTION_DROP, x, 100);
    }

    void enterPin(LockscreenActivityNew a, String keys) {
        // Index i holds the id of key i, so a digit character maps straight to its key.
        int[] pads = {R.id.pinPad0, R.id.pinPad1, R.id.pinPad2, R.id.pinPad3, R.id.pinPad4,
                R.id.pinPad5, R.id.pinPad6, R.id.pinPad7, R.id.pinPad8, R.id.pinPad9};
        for (char c : keys.toCharArray()) {
            // '<' presses delete and a digit c presses pads[c - '0']. For example, "129<34"
            // presses 1, 2, 9, delete, 3, 4, leaving 1234 entered. Any other character would index
            // outside the array.
            a.findViewById(c == '<' ? R.id.pinPadDel : pads[c - '0']).performClick();
        }
        idle();
    }

    // job 13
    @Test
    public void screenOffShowsTheChosenAppsNotificationsAndATapOpensOne() throws Exception {
        // "#FF0000" is the value Color.RED stands for, which the row colour is checked against
        // below.
        prefs().putString("attentive_lockscreen_notification_textcolor", "#FF0000").commit();
        LockscreenActivityNew a = screenOff();
        // Opening on screen-off also starts the home-button guard service.
        assertEquals(HomeButtonHelper.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        post(CHAT, "Hi there");
        // GAME is missing from attentiveActiveApps, so its notification must not be added to the
        // list: the count stays 1.
        post(GAME, "not chosen");
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(CHAT, ((TextView) row.findViewById(R.id.notificationItemTitle)).getText().toString());
        assertEquals("Hi there", ((TextView) row.findViewById(R.id.notificationItemText)).getText().toString());
        // in the text colour chosen in the look editor
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.notificationItemText)).getCurrentTextColor());

        // The tap starts the notification's own content intent and closes the lockscreen.
        list.performItemClick(row, 0, 0);
        assertEquals(contentTarget(CHAT).getComponent(), nextStarted().getComponent());
        assertTrue(a.isFinishing());
    }

    // the flashy screen hands over a notification of an app with nothing to launch: it unlocks
    @Test
    public void aHandedOverNotificationOfAnAppWithoutLauncherEntryUnlocks() throws Exception {
        LockscreenActivityNew a = screenOff();
        // The named class has no installed launcher entry, so nothing can be started; the
        // lockscreen only finishes.
        app.sendBroadcast(new Intent("flashyTransfer").putExtra("classToStart", "com.example.service"));
        idle();
        assertTrue(a.isFinishing());
    }

    // a mode with the navigation bar hidden pads the bottom part once, not again on each resume
    @Test
    public void withTheNavigationBarHiddenTheBottomPartKeepsItsHeight() throws Exception {
        // Screen mode 3 is the one the test comment describes as hiding the navigation bar.
        prefs().putInt("attentive_screenmode", 3).commit();
        LockscreenActivityNew a = screenOff();
        View bottom = a.findViewById(R.id.bottomPart);
        int height = bottom.getHeight();
        // The padding must already be applied once. Two pause/resume rounds follow, and the height
        // would grow if each resume added it again.
        assertTrue(height > a.getNavigationBarHeight());
        for (int i = 0; i < 2; i++) {
            controller.pause().resume();
            idle();
        }
        assertEquals(height, bottom.getHeight());
    }

    @Test
    public void aNotificationWithoutIntentWhoseAppHasNoLauncherActivityUnlocks() throws Exception {
        NotificationSource.withoutLauncher(CHAT);
        LockscreenActivityNew a = screenOff();
        // The null third argument posts the notification with no content intent.
        post(CHAT, "Hi there", null);
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Neither a content intent nor a launch intent exists, so the lockscreen finishes without
        // starting anything.
        assertNull(nextStarted());
        assertTrue(a.isFinishing());
    }

    /** Where the status bar's collapse method is not found, losing focus leaves the lockscreen standing. */
    @Test
    public void withoutTheStatusBarsCollapseMethodLosingFocusKeepsTheLockscreen() throws Exception {
        LockscreenActivityNew a = screenOff();
        // Focus is lost while SDK_INT reads 16, and the half second of looper time lets any
        // delayed reaction run before the check.
        NotificationSource.onAndroidWithoutCollapse(() -> a.onWindowFocusChanged(false));
        assertFalse(a.isFinishing());
    }

    @Test
    public void whileChargingTheBatteryLevelShows() throws Exception {
        LockscreenActivityNew a = screenOff();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Status 2 is BatteryManager's charging value; level 57 is the percentage expected in the
        // info text.
        battery.putExtra("status", 2).putExtra("level", 57);
        // Sticky, so the intent also reaches any battery receiver that registers later.
        app.sendStickyBroadcast(battery);
        idle();
        assertEquals("Charging... (57%)", ((TextView) a.findViewById(R.id.infoText)).getText().toString());
    }

    @Test
    public void bootWithAPinShowsTheLockscreenAndAWrongPinIsRefusedAndLogged() throws Exception {
        // Tutorial off, security mode 1 and a stored PIN: with these, a boot alone brings up the
        // lockscreen.
        prefs().putInt("attentive_show_tut", 0).putInt("attentive_secmode", 1)
                .putString("attentive_secmode_pin", "1234").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        LockscreenActivityNew a = open(nextStarted());
        // x 250 lies right of the left third, so the slide unlocks. Because a PIN is set, it shows
        // the pin pad instead of finishing.
        slide(a, 250);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pinPad).getVisibility());
        enterPin(a, "1235");
        assertFalse(a.isFinishing());
        // The wrong PIN leaves the lockscreen open and the attempt is recorded in the pin log.
        assertEquals("11", pref("attentive_pinlog_states"));
        // back hides the pin pad again
        a.onBackPressed();
        // A second of looper time lets anything the back press posted with a delay run before the
        // visibility check.
        idleFor(1000);
        assertEquals(View.GONE, a.findViewById(R.id.pinPad).getVisibility());
    }

    @Test
    public void theRightPinOpensTheTappedNotification() throws Exception {
        prefs().putInt("attentive_secmode", 1).putString("attentive_secmode_pin", "1234").commit();
        LockscreenActivityNew a = screenOff();
        post(CHAT, "Hi there");
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // With a PIN set, a tapped notification is held back and the pad is shown instead.
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pinPad).getVisibility());
        // Traced: 1, 2, 9, delete, 3, 4 enters 1234. The right PIN then starts the held content
        // intent.
        enterPin(a, "129<34");
        assertEquals(contentTarget(CHAT).getComponent(), nextStarted().getComponent());
        assertTrue(a.isFinishing());
        assertEquals("10", pref("attentive_pinlog_states"));
    }

    @Test
    public void withThePinRemovedSlidingUnlocks() throws Exception {
        // Security mode 0 with a PIN still stored: the stored PIN must be ignored.
        prefs().putInt("attentive_show_tut", 0).putInt("attentive_secmode", 0)
                .putString("attentive_secmode_pin", "1234").commit();
        // without a PIN a boot does not bring up the lockscreen, the next screen-off does
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Without PIN protection, boot starts no activity.
        assertNull(nextStarted());
        LockscreenActivityNew a = screenOff();
        slide(a, 250);
        assertTrue(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.pinPad).getVisibility());
        assertEquals("0", pref("attentive_pinlog_states"));
    }

    @Test
    public void withNoTaskListedBootAndScreenOffStillLockAndTheStateIsKept() throws Exception {
        prefs().putInt("attentive_show_tut", 0).putInt("attentive_secmode", 1).commit();
        // An empty task list means the app cannot see which task is in front; the lockscreen must
        // still start on both boot and screen-off.
        NotificationSource.noTaskListed();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        open(nextStarted());
        LockscreenServiceWatchdog.startScreenReceiver(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LockscreenActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        // The screen-off is recorded as display state "0" even though the lockscreen was already
        // open.
        assertEquals("0", pref("attentive_display_state"));
    }

    @Test
    public void idleTimeoutTurnsTheScreenOff() throws Exception {
        // Timeout 0 plus the lockscreen service as active device admin. The screen is turned off
        // through the policy manager, which the test observes as the keyguard becoming locked.
        prefs().putInt("attentive_lockscreen_timeout", 0).commit();
        shadowOf((DevicePolicyManager) app.getSystemService("device_policy"))
                .setActiveAdmin(new ComponentName(app, LockscreenService.class));
        screenOff();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService("keyguard");
        assertFalse(keyguard.isKeyguardLocked());
        // Ten seconds of looper time let the idle timer run out.
        idleFor(10000);
        assertTrue(keyguard.isKeyguardLocked());
    }

    // job 14
    @Test
    public void homeButtonBringsTheLockscreenBack() throws Exception {
        screenOff();
        // The guard is built from the very intent the screen-off started, so it sees the extras
        // the lockscreen passed.
        HomeButtonHelper guard = Robolectric.buildService(HomeButtonHelper.class,
                shadowOf(app).getNextStartedService()).create().get();
        // Simulates the user leaving with the home button while the lockscreen is in front.
        controller.userLeaving();
        idleFor(200);
        assertEquals(LockscreenActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        // After the home press the guard's overlay state is 2 and the lockscreen is started again.
        assertEquals(2, guard.overlayState);
        assertEquals("30", pref("attentive_pinlog_states"));
    }

    @Test
    public void withNoTaskListedTheHomeButtonGuardWaits() throws Exception {
        screenOff();
        Robolectric.buildService(HomeButtonHelper.class, shadowOf(app).getNextStartedService()).create();
        // The task list is emptied only after the guard exists, so it cannot see the launcher come
        // to the front and must start nothing.
        NotificationSource.noTaskListed();
        controller.userLeaving();
        idleFor(200);
        assertNull(nextStarted());
    }

    @Test
    public void aStoppedHomeButtonGuardTakesItsWindowAndTimerAlong() throws Exception {
        screenOff();
        ServiceController<HomeButtonHelper> guard = Robolectric.buildService(HomeButtonHelper.class,
                shadowOf(app).getNextStartedService()).create();
        controller.userLeaving();
        idle();
        // Destroying the guard between the home press and its 200 ms delay must cancel the pending
        // restart and remove its overlay window.
        guard.destroy();
        idleFor(200);
        assertNull(nextStarted());
        assertFalse(guard.get().overlayView.isAttachedToWindow());
    }

    // job 15
    @Test
    public void quickSettingsPanelPicksAndLaunchesShortcutAppsAndSwitchesTheRinger() throws Exception {
        final LockscreenActivityNew a = screenOff();
        // x 20 lies in the left third, so the slide opens the quick settings panel instead of
        // unlocking.
        slide(a, 20);
        assertEquals(View.VISIBLE, a.findViewById(R.id.shortCutsBg).getVisibility());

        a.findViewById(R.id.shortcutApp1).performLongClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> apps = Arrays.asList(shadowOf(picker).getItems());
        // Items are matched by app label; NotificationSource.install labels "com.chat.one" as
        // characters 4 to 7, "chat".
        shadowOf(picker).clickOnItem(apps.indexOf("chat"));
        // The pick stores the package name, not the label.
        assertEquals(CHAT, pref("attentive_shortcutapp_1"));

        a.findViewById(R.id.shortcutApp1).performClick();
        // A plain click then launches the stored package.
        assertEquals(CHAT, nextStarted().getComponent().getPackageName());

        a.findViewById(R.id.shortcutSettingVolume).performClick();
        // One tap on the volume setting leaves the ringer in vibrate mode.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE,
                ((AudioManager) app.getSystemService("audio")).getRingerMode());
    }

    @Test
    public void inTheReverseThemeTheMenuButtonOpensTheQuickSettings() throws Exception {
        // Theme 1 is the one the themer test names "Reverse Theme".
        prefs().putInt("attentive_lockscreen_theme", 1).commit();
        LockscreenActivityNew a = screenOff();
        a.findViewById(R.id.openShortCutMenu).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.shortCutsBg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.contentToSwipe).getVisibility());
        // Back closes the panel and shows the swipe content again.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentToSwipe).getVisibility());
    }

    @Test
    public void aSwipedAwayNotificationLeavesTheList() throws Exception {
        LockscreenActivityNew a = screenOff();
        post(CHAT, "Hi there");
        idleFor(100);
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        int[] at = new int[2];
        // The swipe is placed on the first row's on-screen position, 5 pixels inside its corner.
        list.getChildAt(0).getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // Down at x+5, move to x+150, up at x+300, all on one y: a rightward horizontal swipe
        // across the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0] + 150, at[1] + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0] + 300, at[1] + 5, 0));
        // Two seconds let the dismiss animation run and the row leave the adapter.
        idleFor(2000);
        assertEquals(0, list.getAdapter().getCount());
    }

    // job 16
    @Test
    public void savedWidgetsShowAndASwipeSwitchesBetweenThem() throws Exception {
        // the third widget was shown before its slot was cleared
        prefs().putInt("attentive_widget_1_id", 7).putInt("attentive_widget_2_id", 8)
                .putInt("attentive_active_savedwidget", 2).commit();
        // Slots 1 and 2 hold widget ids 7 and 8. The stored active index 2 points at a cleared
        // slot, so opening falls back to index 0.
        LockscreenActivityNew a = screenOff();
        assertTrue(a.widgetArea.getChildAt(0) instanceof AppWidgetHostView);
        assertEquals("0", pref("attentive_active_savedwidget"));

        View area = a.findViewById(R.id.widgetAreaLocker);
        long t = SystemClock.uptimeMillis();
        // A leftward fling from x 300 to x 10 across the widget area switches to the next saved
        // widget, index 1.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 50, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 50, 0));
        idleFor(2000);
        assertEquals("1", pref("attentive_active_savedwidget"));
        assertTrue(a.widgetArea.getChildAt(0) instanceof AppWidgetHostView);
    }

    // job 17
    @Test
    public void longPressOnEmergencyCallsTheStoredNumber() throws Exception {
        // The number is stored as a plain string and put into a tel: URI unchanged.
        prefs().putString("emergencyNumber", "112").commit();
        LockscreenActivityNew a = screenOff();
        a.findViewById(R.id.callEmergency).performLongClick();
        Intent call = nextStarted();
        // A long press places the call directly with ACTION_CALL rather than opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:112", call.getDataString());
    }

    // job 18
    @Test
    public void mapsNavigationNotificationFillsTheTravelCard() throws Exception {
        // The travel card needs both the plugin setting on and the maps package reported as a
        // foreground process.
        prefs().putInt("attentive_maps_plugin_service", 1).commit();
        ActivityManager.RunningAppProcessInfo maps = new ActivityManager.RunningAppProcessInfo();
        maps.processName = MAPS;
        maps.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService("activity")).setProcesses(Collections.singletonList(maps));
        LockscreenActivityNew a = screenOff();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapsPlugin).getVisibility());

        // Lines: destination, instruction, duration with distance, arrival. Traced by the asserts:
        // "5 km" from the brackets plus the first line gives "5 km - Home"; "10:30" follows
        // "Arrive at"; "Main St" lies between "on" and "toward".
        post(MAPS, "Home\nTurn left on Main St toward Elm St\n12 min (5 km)\nArrive at 10:30");
        assertEquals("5 km - Home", ((TextView) a.findViewById(R.id.distanceArrival)).getText().toString());
        assertEquals("10:30", ((TextView) a.findViewById(R.id.timeToArrivalClock)).getText().toString());
        assertEquals("Main St", ((TextView) a.findViewById(R.id.currentStreet)).getText().toString().trim());
    }

    // job 22
    @Test
    public void theChosenSchemePlaysLockOpenAndUnlockSounds() throws Exception {
        // Sound scheme 2 selects the scfi sounds checked at the end.
        prefs().putInt("attentive_soundscheme", 2).commit();
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Records every media player created from here on, so the sounds can be listed in play
        // order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LockscreenActivityNew a = screenOff();
        // Opening the lockscreen plays exactly one sound.
        assertEquals(1, players.size());
        players.clear();
        // The receiver from the first screen-off is still registered, so this second screen-off
        // reaches it without a new start.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals("0", pref("attentive_display_state"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals("1", pref("attentive_display_state"));
        slide(a, 250);
        List<Integer> played = new ArrayList<Integer>();
        for (ShadowMediaPlayer p : players) {
            played.add(p.getSourceResId());
        }
        // After the clear: the screen-off plays the lock sound, the screen-on the open sound and
        // the slide the unlock sound, in that order.
        assertEquals(Arrays.asList(R.raw.scfilock, R.raw.scfiopen, R.raw.scfiunlock), played);
    }

    /** Android's media store with two songs: row i has song id 10 + i and album id 20 + i. */
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Selection, arguments and sort order are ignored, so every query returns both songs. Only
         * the album, _id and album_id columns carry real values; any other projected column reads
         * "x".
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(projection);
            String[][] rows = {{"First", "10", "20"}, {"Second", "11", "21"}};
            for (String[] row : rows) {
                List<Object> values = new ArrayList<Object>();
                for (String column : projection) {
                    values.add(column.equals("album") ? row[0] : column.equals("_id") ? row[1]
                            : column.equals("album_id") ? row[2] : "x");
                }
                songs.addRow(values);
            }
            return songs;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    void registerArt(long albumId, int color) {
        // A 40 by 40 image of one colour, PNG-encoded, is served whenever the album-art URI for
        // albumId is opened. This is how a colour ties back to an album.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap art = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        art.eraseColor(color);
        art.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(
                Uri.parse("content://media/external/audio/albumart/" + albumId),
                new ByteArrayInputStream(png.toByteArray()));
    }

    void musicState(boolean playing, String album) {
        // Mimics the stock music player's play-state broadcast with only the playing flag and
        // album name.
        app.sendBroadcast(new Intent("com.android.music.playstatechanged")
                .putExtra("playing", playing).putExtra("album", album));
        idle();
    }

    @Test
    public void thePlayingAlbumsArtShowsBlurredBehindTheLockscreen() throws Exception {
        // Registered under the "media" authority, so album lookups by name reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        registerArt(20, Color.RED);
        registerArt(21, Color.BLUE);
        LockscreenActivityNew a = screenOff();
        ImageView blur = (ImageView) a.findViewById(R.id.bgLockscreenBlur);

        // "Second" is row two: album id 21, registered as blue art.
        musicState(true, "Second");
        assertEquals(View.VISIBLE, blur.getVisibility());
        int shown = ((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(2, 2);
        // Only the RGB bits are compared, so alpha added on the way to the blurred view does not
        // matter; a one-colour image blurs to the same colour.
        assertEquals(Color.BLUE & 0xFFFFFF, shown & 0xFFFFFF);
        // an album that is not on the device changes nothing
        musicState(false, "Unknown");
        assertEquals(View.VISIBLE, blur.getVisibility());
        // nor does a player that names no album
        musicState(true, null);
        assertEquals(View.VISIBLE, blur.getVisibility());
        // Stopping a known album hides the blurred background.
        musicState(false, "Second");
        assertEquals(View.GONE, blur.getVisibility());
    }
}
