/*
 * Robolectric tests of the lockscreen activity, driven as a user would drive it. Notifications
 * arrive as "notificationUpdateSC" broadcasts, touches and drags are dispatched to its views, and
 * most tests end by checking whether the activity finishes. setUp chooses and installs one app,
 * com.example.mail, whose notifications are the ones listed, and fakes the running task. Other
 * tests set preferences before start to switch on the PIN check, saved widgets or a system
 * brightness, so these are in place when the activity is created.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LockscreenActivityTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notifications are listed only for the apps chosen in the settings.
        app.getSharedPreferences("attentivePrefsF", 0).edit()
                .putString("attentiveActiveApps", "com.example.mail").commit();
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        shadowOf(app.getPackageManager()).installPackage(mail);
        // The icon is a blank 48x48 bitmap, so the app has a drawable to show in its rows.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.mail", new BitmapDrawable(
                app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // Android always reports the caller's own task; the lock and unlock sounds look at it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, LockscreenActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    LockscreenActivity start() {
        // setup runs the activity through create, start, resume and visible, so its views exist
        // when the test looks them up.
        return Robolectric.buildActivity(LockscreenActivity.class,
                new Intent(app, LockscreenActivity.class)).setup().get();
    }

    /** Touches the unlocker handle and drags it onto the right-hand target, as Android delivers it. */
    void slideToUnlock(LockscreenActivity a) {
        long t = SystemClock.uptimeMillis();
        // The touch on the overlay comes first, as on a device; the drag events follow while it is
        // not released.
        a.findViewById(R.id.lockOverlay).dispatchTouchEvent(
                MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View target = a.findViewById(R.id.unlockerRight);
        int[] at = new int[2];
        // The drop point is the centre of unlockerRight in window coordinates: its top-left from
        // getLocationInWindow plus half its width and height.
        target.getLocationInWindow(at);
        // The four events come in Android's drag order, all at that same point, and are dispatched
        // from the decor view so they reach the target as a real drag would.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            a.getWindow().getDecorView().dispatchDragEvent(DragEventBuilder.newBuilder()
                    .setAction(action).setX(at[0] + target.getWidth() / 2f)
                    .setY(at[1] + target.getHeight() / 2f).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A mail notification without an intent of its own; mail has no launcher activity. */
    void postMail() {
        // Same action and extras as the "removed" broadcast that AccessHelper.cancelNotification
        // sends, here with the type "added", the app's name, text and id 7.
        app.sendBroadcast(new Intent("notificationUpdateSC")
                .putExtra("notificationUpdateType", "added")
                .putExtra("notificationPackageNameSC", "com.example.mail")
                .putExtra("notificationAppNameSC", "Mail")
                .putExtra("notificationTextSC", "Lunch at noon?")
                .putExtra("notificationIDSC", 7));
        // Robolectric delivers the broadcast to the activity's receiver only when the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsClockListsANotificationAndUnlocksBySlide() {
        LockscreenActivity a = start();
        TextView clock = (TextView) a.findViewById(R.id.textViewClock);
        // Only the HH:MM shape is checked, two digits on each side, since the time itself depends
        // on the clock.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.unlockerCenter).getVisibility());

        postMail();
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        // One broadcast gives one row, titled from notificationAppNameSC and with text from
        // notificationTextSC.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mail", ((TextView) row.findViewById(R.id.notificationItemTitle)).getText().toString());
        assertEquals("Lunch at noon?", ((TextView) row.findViewById(R.id.notificationItemText)).getText().toString());

        slideToUnlock(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void openingANotificationWhoseAppHasNoLauncherActivityUnlocks() {
        LockscreenActivity a = start();
        postMail();
        ListView list = (ListView) a.findViewById(R.id.listViewNotifications);
        // The item click passes a fresh row view with position and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(a.isFinishing());
        // with the screen off it shows as a flashy icon: a long press, or the reply of its preview
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // Each round builds a new activity and posts the mail again, trying the long press in one
        // round and the tap followed by the preview's reply in the other; both must finish the
        // activity.
        for (boolean longPress : new boolean[]{true, false}) {
            a = start();
            postMail();
            View icon = ((ViewGroup) a.findViewById(R.id.flashyNotifications)).getChildAt(0);
            if (longPress) {
                icon.performLongClick();
            } else {
                icon.performClick();
                a.findViewById(R.id.shortAppReply).performClick();
            }
            assertTrue(a.isFinishing());
        }
        // Neither the list click nor the icon paths started a screen, since mail has no launcher
        // activity to open.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Where the status bar's collapse method is not found, losing focus leaves the lockscreen standing. */
    @Test
    public void withoutTheStatusBarsCollapseMethodLosingFocusKeepsTheLockscreen() {
        LockscreenActivity a = start();
        // The focus loss is delivered from inside onAndroidWithoutCollapse, so it is handled under
        // that condition.
        NotificationSource.onAndroidWithoutCollapse(() -> a.onWindowFocusChanged(false));
        assertFalse(a.isFinishing());
    }

    @Test
    public void withSecurityModeTheSlideAsksForThePin() {
        // attentive_secmode 1 turns the check on, and the PIN is stored as the string "2580".
        app.getSharedPreferences("attentivePrefsF", 0).edit().putInt("attentive_secmode", 1)
                .putString("attentive_secmode_pin", "2580").commit();
        LockscreenActivity a = start();
        slideToUnlock(a);
        // The slide alone does not finish; it brings up pinPad.
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pinPad).getVisibility());

        // Four 1s make a wrong PIN, and the activity stays.
        for (int key : new int[]{R.id.pinPad1, R.id.pinPad1, R.id.pinPad1, R.id.pinPad1}) {
            a.findViewById(key).performClick();
        }
        assertFalse(a.isFinishing());
        // Under Robolectric, SystemClock.sleep moves the fake clock by 400 ms and idle runs what
        // that made due, so handling of the wrong entry is over before the next keys.
        SystemClock.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();

        // 2, 5, 8, 0 matches the stored PIN, and the activity finishes.
        for (int key : new int[]{R.id.pinPad2, R.id.pinPad5, R.id.pinPad8, R.id.pinPad0}) {
            a.findViewById(key).performClick();
        }
        assertTrue(a.isFinishing());
    }

    // the third widget was shown before a slot was cleared: the first widget shows, as itself
    @Test
    public void aSavedWidgetIndexPastTheSlotsShowsTheFirstWidget() {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        // Only id 7 is bound to a provider; the id 8 saved in slot 2 has nothing behind it.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, clock);
        app.getSharedPreferences("attentivePrefsF", 0).edit().putInt("attentive_widget_1_id", 7)
                .putInt("attentive_widget_2_id", 8).putInt("attentive_active_savedwidget", 2).commit();
        LockscreenActivity a = start();
        // The first child of widgetArea is the widget shown; both its id and its provider come
        // from slot 1.
        AppWidgetHostView shown = (AppWidgetHostView) a.widgetArea.getChildAt(0);
        assertEquals(7, shown.getAppWidgetId());
        assertEquals(clock.provider, shown.getAppWidgetInfo().provider);
    }

    // the system brightness runs 0..255, the window's 0..1
    @Test
    public void closingTheNotificationsGivesBackTheSystemBrightness() {
        // 102 on the system scale gives 102 / 255 = 0.4 on the window's scale, checked within
        // 0.001.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        LockscreenActivity a = start();
        // Tapping unlockerIcon closes the notifications, after which the window brightness must
        // match the system value again.
        a.findViewById(R.id.unlockerIcon).performClick();
        assertEquals(0.4f, a.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
