/*
 * Exercises LockscreenServiceWatchdog through NotificationSource helpers, with the screen reported
 * off before each test. startWatchdog returns the notification the service passed to
 * startForeground. flashyText pops the next started activity, requires it to be
 * LockscreenAlternativeActivity and returns its "incomeNotificationText" extra, or null when
 * nothing started. Tests post notifications as CHAT or GAME and check whether the flashy screen
 * woke: after the closer broadcast, after onDestroy, in the sleep window and for empty text.
 */
package com.jalnera;

import static com.jalnera.NotificationSource.CHAT;
import static com.jalnera.NotificationSource.GAME;
import static com.jalnera.NotificationSource.app;
import static com.jalnera.NotificationSource.post;
import static com.jalnera.NotificationSource.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WatchdogTest {

    @Before
    public void setUp() {
        NotificationSource.setUp();
        NotificationSource.screenOn(false);
    }

    private Notification startWatchdog() {
        return shadowOf(NotificationSource.startWatchdog()).getLastForegroundNotification();
    }

    private static String flashyText() {
        // Each call consumes one started activity, so a later call sees only starts caused by
        // later posts.
        Intent started = shadowOf(app()).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        // A start of any other activity fails the test instead of being skipped.
        assertEquals(LockscreenAlternativeActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("incomeNotificationText");
    }

    @Test
    public void watchdogWakesTheFlashyScreenForChosenAppsUntilClosed() {
        Notification status = startWatchdog();
        assertEquals("Attentive // Running!", status.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Active components: Lockscreen & Notification screen.",
                status.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, status.actions.length);

        post(GAME, "not chosen");
        assertNull(flashyText());
        post(CHAT, "Hello");
        assertEquals("Hello", flashyText());

        app().sendBroadcast(new Intent("serviceCloser").putExtra("close", "true"));
        // The broadcast reaches the receiver only when the main looper runs, so the stopped
        // service is looked up after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockscreenServiceWatchdog.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        post(CHAT, "after close");
        assertNull(flashyText());
    }

    @Test
    public void withNoTaskListedTheFlashyScreenStillWakes() {
        startWatchdog();
        NotificationSource.noTaskListed();
        post(CHAT, "Hello");
        assertEquals("Hello", flashyText());
    }

    @Test
    public void aWatchdogThatAndroidDestroyedNoLongerLocksOrWakes() {
        // onDestroy is called directly, as Android would call it, so the closer broadcast plays no
        // part here.
        NotificationSource.startWatchdog().onDestroy();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        post(CHAT, "after destroy");
        // Any started activity fails this check, including one the screen-off broadcast could
        // cause, not just the flashy screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void inTheSleepWindowTheStatusSaysSoWithinAMinuteAndNothingWakes() {
        startWatchdog();
        NotificationSource.sleepNow();
        // Advances the clock a full minute so that a timed status update falls inside it.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Notification status = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(13371);
        assertEquals("Attentive // Sleep mode active!", status.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        post(CHAT, "at night");
        assertNull(flashyText());
    }

    @Test
    public void emptyTextIsSkippedOnlyWhenTheSettingSaysSo() {
        startWatchdog();
        // 1 makes empty text skipped and 0 lets it through. An empty post then yields "" rather
        // than null, which keeps the two outcomes apart.
        prefs().edit().putInt("attentive_notification_empty", 1).commit();
        post(CHAT, "");
        assertNull(flashyText());
        prefs().edit().putInt("attentive_notification_empty", 0).commit();
        post(CHAT, "");
        assertEquals("", flashyText());
    }
}
