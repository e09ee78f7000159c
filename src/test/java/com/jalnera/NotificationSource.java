/*
 * Static helpers that stand in for Android's package, task, power and screen state and for the
 * outside notification feed. All of them act on the Robolectric application's shadows and its
 * "attentivePrefsF" preferences, so whatever they set lasts for the rest of the test. setUp and
 * install must run before the lockscreen opens, so it finds the chosen apps installed. post() and
 * onAndroidWithoutCollapse idle the main looper themselves, so receivers have finished by the time
 * they return.
 */
package com.jalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * What Android and the notification source outside the app do in the tests: installed apps, the
 * task in front, the screen state, and notifications posted as notificationUpdateSC broadcasts.
 */
final class NotificationSource {
    static final String CHAT = "com.chat.one";
    static final String MAIL = "com.mail.two";
    static final String GAME = "com.game.other";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
    }

    /** CHAT and MAIL are chosen in the settings, GAME is not; all three are installed. */
    static void setUp() {
        // A comma-separated list of chosen packages; GAME is left out.
        prefs().edit().putString("attentiveActiveApps", CHAT + "," + MAIL).commit();
        for (String pkg : new String[] {CHAT, MAIL, GAME}) {
            install(pkg);
        }
        // The launcher's home activity is the running task in front, matching the home resolve
        // entry LockscreenTest adds.
        inFront(new ComponentName("com.android.launcher", "com.android.launcher.Home"));
    }

    /** An installed app with an icon and a launcher activity, labelled by four letters of its name. */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Characters 4 to 7 of the package name: "com.chat.one" gives "chat". A name shorter than
        // 8 characters would throw.
        info.applicationInfo.nonLocalizedLabel = pkg.substring(4, 8);
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A blank 48 by 48 bitmap serves as the app icon.
        shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new BitmapDrawable(app().getResources(),
                Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter on the .Main activity is what gives the package a launch
        // intent.
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The app stays installed but has no launcher activity any more: Android has no launch intent for it. */
    static void withoutLauncher(String pkg) {
        // Removing .Main takes its launcher filter with it, while the package stays installed.
        shadowOf(app().getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".Main"));
    }

    /**
     * Runs the action, and the main looper for half a second, on an Android whose status bar
     * manager has no collapse method under the name the app looks up for its version.
     */
    static void onAndroidWithoutCollapse(Runnable action) {
        // SDK_INT is saved so the finally block can put it back even if the action throws;
        // otherwise later tests would run on version 16.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            action.run();
            // Half a second of looper time runs delayed reactions while version 16 is still in
            // force.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    static LockscreenServiceWatchdog startWatchdog() {
        ServiceController<LockscreenServiceWatchdog> controller = Robolectric.buildService(LockscreenServiceWatchdog.class);
        // the watchdog binds to itself: Android hands it the binder of its onBind
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LockscreenServiceWatchdog.class), controller.get().onBind(null));
        LockscreenServiceWatchdog watchdog = controller.create().startCommand(0, 0).get();
        // Draining this entry keeps a later getNextStartedService from returning it.
        shadowOf(app()).getNextStartedService(); // Robolectric lists that binding as a start
        return watchdog;
    }

    static void inFront(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The given component becomes the top activity of the only running task.
        task.topActivity = top;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Newer Android lists only the app's own tasks: none while it is in the background. */
    static void noTaskListed() {
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
    }

    static void screenOn(boolean on) {
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
    }

    /** Sleep mode on, in a window from an hour ago to an hour from now. */
    static void sleepNow() {
        Calendar c = Calendar.getInstance();
        // Current time in minutes since midnight.
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        prefs().edit().putInt("attentive_sleepmode_active", 1)
                .putString("attentive_sleep_start", time(now - 60))
                .putString("attentive_sleep_end", time(now + 60)).commit();
    }

    private static String time(int minutes) {
        // Wraps into one day and prints hours without padding, minutes with two digits. Traced: at
        // 00:30, now - 60 = -30 becomes 1410, "23:30"; now + 60 = 90 gives "1:30"; 65 would give
        // "1:05".
        minutes = (minutes + 24 * 60) % (24 * 60);
        return minutes / 60 + ":" + (minutes % 60 < 10 ? "0" : "") + minutes % 60;
    }

    /** The notification's own content intent: it opens the app's Chat screen. */
    static Intent contentTarget(String pkg) {
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".Chat"));
    }

    static PendingIntent content(String pkg) {
        // The package's hash code is the request code, so each package gets its own PendingIntent
        // instead of sharing one.
        return PendingIntent.getActivity(app(), pkg.hashCode(), contentTarget(pkg), PendingIntent.FLAG_IMMUTABLE);
    }

    static void post(String pkg, String text) {
        post(pkg, text, content(pkg));
    }

    /** A notification whose own intent is content, or that has none (null). */
    static void post(String pkg, String text, PendingIntent content) {
        // Extras as the lockscreen's notificationUpdateSC receiver reads them: an "added" update
        // with package, app name, text, content intent and a not-ongoing flag; the package name
        // doubles as the app name.
        Intent update = new Intent("notificationUpdateSC")
                .putExtra("notificationUpdateType", "added")
                .putExtra("notificationPackageNameSC", pkg)
                .putExtra("notificationAppNameSC", pkg)
                .putExtra("notificationTextSC", text)
                .putExtra("notificationPendingToOpen", content)
                .putExtra("notificationOnGoing", false);
        app().sendBroadcast(update);
        // Runs the main looper so the receiver has handled the notification when post returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
