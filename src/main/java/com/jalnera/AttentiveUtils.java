/*
 * Collects the app-wide helpers: preference writes that mirror the whole preference file to a
 * serialized backup on external storage, and broadcasts to a save receiver. It also holds service
 * and device-admin checks, the sleep-window and security-log logic, and bitmap blurring. Two
 * static listeners, one for GPS speed and one for call state, are shared state; register them only
 * through the matching init, request or open methods, and release them with the remove or stop
 * methods. Blurring copies the pixels into an array, runs separable box-blur passes over it and
 * writes the result into a copy of the bitmap.
 */
package com.jalnera;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the screens, services and receivers. Every preference lives in the one
 * file "attentivePrefsF".
 */
public class AttentiveUtils {

    /** Font files by font index, in the order of LockscreenActivityNew.createTypeface. */
    static final String[] FONT_FILES = {"robotocondensed.ttf", "Roboto-Thin.ttf", "acidic.ttf", "angelina.TTF",
            "baldur.ttf", "broken.ttf", "cassandratwo.ttf", "delectable.ttf", "dolphinsans.ttf", "fafers.ttf",
            "lanecane.ttf", "lanenarrow.ttf", "lazysans.ttf", "octobercrow.ttf", "prisma.ttf", "singermears.ttf",
            "HappyHand.ttf", "Cheveuxdange.ttf", "frazzle.ttf", "jd_stars.ttf", "mistervampire.ttf",
            "BonAppetit.ttf", "CutMeOut3.ttf", "Sendy.ttf", "Serunaitype-Regular.ttf",
            "NerdplusDorkgleichNork.ttf", "Smiley_Sans_Regular_2.ttf", "MissTerious.ttf",
            "Scissors-Cuts-Paper.ttf", "CGFArchReactor.ttf", "ice_sticks.ttf", "ink.ttf", "KA-BLAMO.ttf",
            "PWPerspective.ttf", "RobotoCondensed-Regular.ttf", "Roboto-Thinbold.ttf"};

    /**
     * Shared GPS listener, null until initLocationListener runs. requestGpsUpdates and
     * removeGpsUpdates both return early while it is null, and both must use this same instance.
     */
    static LocationSpeedListener speedListener;
    /**
     * Call-state listener that is registered while a lockscreen is open. It is null whenever none
     * is registered, which keeps at most one alive.
     */
    static PhoneStateListener phoneListener;

    public static void putIntPref(String key, int value, Context context) {
        // commit writes synchronously before the backup runs, so the copy already holds the new
        // value. Every write rewrites the whole backup file.
        context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
        writePrefsBackup(context);
    }

    public static void putStringPref(String key, String value, Context context) {
        context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE).edit().putString(key, value).commit();
        writePrefsBackup(context);
    }

    /** The copy of attentivePrefsF in the app's folder on external storage. */
    static File prefsBackupFile() {
        // The Attentive folder is not created here. If it is missing, opening the file fails with
        // an IOException that writePrefsBackup swallows.
        return new File(Environment.getExternalStorageDirectory() + "/Attentive/", "attentivePrefsF.backup");
    }

    static void writePrefsBackup(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(prefsBackupFile()))) {
            // The preference map is copied into a HashMap, which is Serializable, and the file is
            // overwritten with it on each call.
            out.writeObject(new HashMap<String, Object>(context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE).getAll()));
        } catch (IOException e) {
        }
    }

    /**
     * Hands the value to SaveManager, which stores it in the app's own process.
     */
    public static void broadcastSaveInt(String key, int value, Context context) {
        // setPackage limits delivery to receivers in this app. The receiver reads the type, name
        // and savethis extras, so those keys must stay as they are.
        Intent save = new Intent("saveManager").setPackage(context.getPackageName());
        save.putExtra("type", "int");
        save.putExtra("name", key);
        save.putExtra("savethis", value);
        context.sendBroadcast(save);
    }

    public static void broadcastSaveString(String key, String value, Context context) {
        Intent save = new Intent("saveManager").setPackage(context.getPackageName());
        save.putExtra("type", "string");
        save.putExtra("name", key);
        save.putExtra("savethis", value);
        context.sendBroadcast(save);
    }

    /**
     * Called when attentivePrefsF is empty: reads the copy that putIntPref and putStringPref keep
     * back into it. True when something was restored.
     */
    public static boolean restorePrefsBackup(Context context) {
        Map<?, ?> saved;
        // A missing or unreadable file returns false before the preferences are touched.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(prefsBackupFile()))) {
            saved = (Map<?, ?>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE).edit();
        for (Map.Entry<?, ?> entry : saved.entrySet()) {
            // Only Integer and String values are written back; any other value type in the map is
            // skipped silently.
            if (entry.getValue() instanceof Integer) {
                editor.putInt((String) entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                editor.putString((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // The editor adds to the existing entries without clearing them. An empty saved map
        // returns false even when commit succeeds.
        return editor.commit() && !saved.isEmpty();
    }

    /**
     * The callers hold fragment or application contexts, so the activity opens in a new task.
     */
    public static void startActivityByClass(Class<?> activityClass, Context context) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. A match is made by fully qualified
        // class name only.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the watchdog service, which keeps the screen and notification receivers registered,
     * when it is not running yet.
     */
    public static void ensureWatchdogRunning(Context context) {
        // Checking first means startService is called only when no instance is listed.
        if (!isServiceRunning(LockscreenServiceWatchdog.class, context)) {
            context.startService(new Intent(context, LockscreenServiceWatchdog.class));
        }
    }

    /**
     * 1 while sleep mode is switched on and the time of day lies in the window from
     * attentive_sleep_start to attentive_sleep_end ("H:mm"); a window whose end is before its start
     * runs over midnight. 0 otherwise.
     */
    public static int isSleepModeActive(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        if (prefs.getInt("attentive_sleepmode_active", 0) != 1) {
            return 0;
        }
        // Unset times fall back to 22:00 and 06:00.
        int start = minutesOfDay(prefs.getString("attentive_sleep_start", "22:00"));
        int end = minutesOfDay(prefs.getString("attentive_sleep_end", "06:00"));
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean inWindow;
        // Example: start 22:00 is 1320 and end 06:00 is 360, so the else branch applies. 23:30
        // (1410) and 05:59 (359) fall inside, while 06:00 (360) does not. Equal start and end give
        // an empty window, so the result is 0.
        if (start <= end) {
            inWindow = current >= start && current < end;
        } else {
            inWindow = current >= start || current < end;
        }
        return inWindow ? 1 : 0;
    }

    static int minutesOfDay(String time) {
        // Example: "7:05" gives 7*60+5 = 425. No range check is made, and a string without a colon
        // or with non-digits throws.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /**
     * Appends an event code and its time to the security log, in the comma lists
     * attentive_pinlog_states and attentive_pinlog_times ("-1337" is the empty log). While logging
     * is off (attentive_seclog_status 0) only the log's own on and off events (50, 51) are kept.
     */
    public static void recordPinAttempt(int code, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        // An unset status counts as 1, so logging stays on until attentive_seclog_status is set to
        // 0.
        if (prefs.getInt("attentive_seclog_status", 1) == 0 && code != 50 && code != 51) {
            return;
        }
        // The timestamp uses the device's default locale and time zone.
        String time = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date());
        String states = prefs.getString("attentive_pinlog_states", "-1337");
        String times = prefs.getString("attentive_pinlog_times", "-1337");
        // Example: on the empty log, code 20 gives states "20". A following 30 gives "20,30", and
        // the times list grows in step at the same positions.
        if (states.equals("-1337")) {
            states = Integer.toString(code);
            times = time;
        } else {
            states = states + "," + code;
            times = times + "," + time;
        }
        // Written with a direct commit rather than putStringPref, so log entries do not refresh
        // the external-storage backup.
        prefs.edit().putString("attentive_pinlog_states", states).putString("attentive_pinlog_times", times).commit();
    }

    static ComponentName adminComponent(Context context) {
        // LockscreenService is the device-admin component. isAdminActive and lockScreen must both
        // use this same ComponentName.
        return new ComponentName(context, LockscreenService.class);
    }

    public static boolean isAdminActive(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(adminComponent(context));
    }

    /**
     * Turns the display off through the device admin (LockscreenService); without admin rights
     * the screen stays as it is.
     */
    public static void lockScreen(Context context) {
        // lockNow throws SecurityException for a caller that is not an active admin, so the check
        // comes first.
        if (isAdminActive(context)) {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            dpm.lockNow();
        }
    }

    /**
     * A cancelled PendingIntent is ignored.
     */
    public static void sendPendingIntent(PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
        }
    }

    /**
     * The app's label, or the package name when the app is not installed.
     */
    public static String getAppLabel(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Example: an installed package gives its display label, while an unknown name comes
            // back unchanged.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * Font index 0 to 35 as in the font lists; other indexes give null.
     */
    public static Typeface loadFont(int index, Context context) {
        // Example: index 1 loads fonts/Roboto-Thin.ttf from the assets. A negative index or 36
        // gives null before any asset is opened.
        if (index < 0 || index >= FONT_FILES.length) {
            return null;
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + FONT_FILES[index]);
    }

    public static int dpToPixels(int dp, Context context) {
        // Example: 16 dp at density 2.75 is 44.0, which rounds to 44 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and the method then returns
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, so airplane mode counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isProcessRunningInForeground(String packageName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null. When it does not, it is called a second time for
        // the loop.
        if (manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Matching on processName finds only a process whose name equals the package, as the
            // main process's name does by default.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * The speed from GPS (travel mode) goes to the given view.
     */
    public static void initLocationListener(Context context, TextView speedText) {
        // Each call replaces the shared listener bound to this view. The view gets speeds only
        // after requestGpsUpdates registers the listener.
        speedListener = new LocationSpeedListener(speedText);
    }

    public static void requestGpsUpdates(Context context) {
        if (speedListener == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Updates come at most every 1000 ms, with no minimum distance. Without location
            // permission the SecurityException is dropped and nothing is registered.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, speedListener);
        } catch (SecurityException e) {
        }
    }

    public static void removeGpsUpdates(Context context) {
        if (speedListener == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unregisters the instance held in speedListener, which stays set afterwards.
        lm.removeUpdates(speedListener);
    }

    /**
     * While a lockscreen is open, attentive_is_in_call follows the phone: 1 while it rings or a
     * call is on, else 0.
     */
    public static void onLockscreenOpened(final Context context) {
        // Stopping first removes any listener left from an earlier open, so only one is ever
        // registered.
        stopPhoneListening(context);
        phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Example: CALL_STATE_RINGING or CALL_STATE_OFFHOOK stores 1, and CALL_STATE_IDLE
                // stores 0. Going through putIntPref also rewrites the backup on each change.
                putIntPref("attentive_is_in_call", state == TelephonyManager.CALL_STATE_IDLE ? 0 : 1, context);
            }
        };
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A missing phone-state permission makes listen throw SecurityException. It is
            // ignored, which leaves phoneListener set but not registered.
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
        }
    }

    public static void stopPhoneListening(Context context) {
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }

    /**
     * True when the new text is the one already shown last for this notification, so it is not
     * added again. The texts of one notification are joined with "<br>", newest first on the
     * lockscreen and newest last on the flashy screen.
     */
    public static boolean isNotificationDuplicate(Context context, String oldText, String newText,
            int oldRealId, int oldId, int flags) {
        if (oldText == null || newText == null) {
            return false;
        }
        // Example: old "Hi<br>Bye" matches new "Hi" through startsWith, and new "Bye" through
        // endsWith. New "Hello" matches neither.
        return oldText.equals(newText) || oldText.startsWith(newText + "<br>") || oldText.endsWith("<br>" + newText);
    }

    /**
     * Blurs a quarter-size copy; the caller's view scales it back up.
     */
    public static Bitmap blurBitmapDownscaled(Context context, Bitmap source) {
        // Example: 1080x1920 shrinks to 270x480 before a radius-6 blur. Math.max keeps each side
        // at least one pixel.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        return stackBlurBitmap(context, Bitmap.createScaledBitmap(source, width, height, true), 6);
    }

    public static Bitmap blurBitmapSameSize(Context context, Bitmap source) {
        // Radius 25 becomes two passes of radius-12 box blurs at full resolution.
        return stackBlurBitmap(context, source, 25);
    }

    /**
     * Blur with the stack blur's triangular kernel of the given radius, made of two box blurs of
     * half the radius in each direction.
     */
    public static Bitmap stackBlurBitmap(Context context, Bitmap source, int radius) {
        // copy leaves source untouched and gives a mutable ARGB_8888 bitmap, so setPixels can
        // write into it.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Example: radius 6 gives boxes of radius 3, and radius 0 or 1 still gives 1.
        int half = Math.max(1, radius / 2);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, width, height, half, true);
            boxBlur(pixels, width, height, half, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass over rows (horizontal) or columns, with edge pixels repeated.
     */
    static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each line is copied out first, because the loop below writes results into pixels while
        // it still needs the unblurred values.
        int[] line = new int[length];
        // Example: radius 3 gives a window of 7 pixels.
        int window = radius * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the window for position 0 with the edges clamped. With radius 2, line[0] is
            // counted three times (for -2, -1 and 0), then line[1] and line[2] once each.
            for (int i = -radius; i <= radius; i++) {
                int p = line[Math.min(length - 1, Math.max(0, i))];
                // The unsigned shift keeps alpha from going negative for pixels whose top bit is
                // set.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel average, so a channel sum of 1274 over 5
                // pixels gives 254.
                pixels[horizontal ? l * width + i : i * width + l] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step. The pixel leaving on the left and the one entering
                // on the right are both clamped to the line's ends.
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * The colour grids of the look editors: each colour ("RRGGBB") shows as a swatch, a run of
     * the given number of spaces on that background colour.
     */
    static List<CharSequence> colorSwatches(String[] colors, int width) {
        List<CharSequence> swatches = new ArrayList<CharSequence>();
        for (String color : colors) {
            // new char[width] holds width NUL characters. These are replaced by non-breaking
            // spaces, which do not collapse or wrap.
            SpannableString swatch = new SpannableString(new String(new char[width]).replace('\0', '\u00A0'));
            // Color.parseColor throws IllegalArgumentException on a string that is not a valid hex
            // colour.
            swatch.setSpan(new BackgroundColorSpan(Color.parseColor("#" + color)), 0, width, 0);
            swatches.add(swatch);
        }
        return swatches;
    }

    /**
     * The font lists' adapters draw their rows by position: one empty row a font.
     */
    static List fontRows() {
        // Builds 36 empty maps, one for each FONT_FILES entry, so the list's length tracks the
        // font table.
        List rows = new ArrayList();
        for (int i = 0; i < FONT_FILES.length; i++) {
            rows.add(new HashMap());
        }
        return rows;
    }
}
