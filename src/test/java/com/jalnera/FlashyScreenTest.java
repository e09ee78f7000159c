/*
 * Tests the notification screen that opens when a notification arrives with the display off. setUp
 * prepares NotificationSource with the screen off. wakeUpWith starts the watchdog, posts a CHAT
 * notification with a content intent, takes the activity start the watchdog issued and builds
 * LockscreenAlternativeActivity from it. Preferences written before wakeUpWith choose the clock
 * colour, brightness, LED flash, theme and timeout, and adminActive makes the app an active device
 * admin. Later posts reach the running screen, and each test checks started activities,
 * broadcasts, window brightness, the camera and the keyguard.
 */
package com.jalnera;

import static com.jalnera.NotificationSource.CHAT;
import static com.jalnera.NotificationSource.GAME;
import static com.jalnera.NotificationSource.app;
import static com.jalnera.NotificationSource.post;
import static com.jalnera.NotificationSource.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FlashyScreenTest {

    @Before
    public void setUp() {
        NotificationSource.setUp();
        NotificationSource.screenOn(false);
    }

    /** The watchdog gets the notification with the screen off and opens the flashy screen. */
    private LockscreenAlternativeActivity wakeUpWith(String text) {
        // Defaults to the notification's normal content intent; the two-argument form also accepts
        // null for an app that supplies none.
        return wakeUpWith(text, NotificationSource.content(CHAT));
    }

    private LockscreenAlternativeActivity wakeUpWith(String text, PendingIntent content) {
        NotificationSource.startWatchdog();
        post(CHAT, text, content);
        // This is null if the watchdog opened nothing, and buildActivity would then get no intent.
        Intent flashy = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(LockscreenAlternativeActivity.class, flashy).setup().get();
    }

    /** The user let the app turn the display off (device admin). */
    private static void adminActive() {
        // The delete and timeout tests call this first and then expect the keyguard to report the
        // device locked.
        shadowOf((DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(AttentiveUtils.adminComponent(app()));
    }

    private static String text(LockscreenAlternativeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void flashyScreenShowsTheNotificationAndHandsItToTheLockscreen() {
        prefs().edit().putString("attentive_flashy_clockcolor", "#FF0000").commit();
        LockscreenAlternativeActivity screen = wakeUpWith("Hello <b>you</b>");
        // The #FF0000 written before wake-up equals Color.RED, so the clock takes the stored
        // colour.
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.shortcutTime2)).getCurrentTextColor());
        ViewGroup icons = (ViewGroup) screen.findViewById(R.id.flashyNotifications);
        // One notification gives one icon.
        assertEquals(1, icons.getChildCount());

        icons.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.previewFlashyContent).getVisibility());
        assertEquals("chat", text(screen, R.id.shortAppName));
        // The bold markup in the posted text is dropped, leaving the plain text "Hello you".
        assertEquals("Hello you", text(screen, R.id.shortAppText));

        screen.findViewById(R.id.shortAppReply).performClick();
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The last broadcast is the one the reply button sent, so any earlier broadcasts are
        // skipped.
        Intent transfer = sent.get(sent.size() - 1);
        assertEquals("flashyTransfer", transfer.getAction());
        // The transfer names the CHAT package in classToStart, and the screen finishes after
        // sending it.
        assertEquals(CHAT, transfer.getStringExtra("classToStart"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wakingTheScreenDimsItAndFlashesTheLedAsSet() {
        // LED flash index 3 is stored before wake-up.
        prefs().edit().putInt("attentive_notification_leflash", 3).commit();
        LockscreenAlternativeActivity screen = wakeUpWith("Hello");
        // The window brightness is 0.1 on wake.
        assertEquals(0.1f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        // The camera preview runs for the flash, and within two seconds of looper time the camera
        // is released.
        assertTrue(shadowOf(screen.camera).isPreviewing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shadowOf(screen.camera).isReleased());
    }

    // backlight 0 is the system's level, which runs 0..255 where the window's runs 0..1
    @Test
    public void wakingTheScreenAtTheSystemBacklightKeepsTheSystemBrightness() {
        prefs().edit().putInt("attentive_notification_backlight", 0).commit();
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        LockscreenAlternativeActivity screen = wakeUpWith("Hello");
        // System brightness 102 of 255 gives 102 / 255 = 0.4 on the window's scale.
        assertEquals(0.4f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void wearThemeCountsTheNotificationsAndMovesBetweenItsPages() {
        // Flashy theme 1 uses the wear layout, with its own counter text and pages.
        prefs().edit().putInt("attentive_flashy_theme", 1).commit();
        LockscreenAlternativeActivity screen = wakeUpWith("Hello");
        // The second CHAT post reaches the open screen, and the counter includes both.
        post(CHAT, "again");
        assertEquals("You have 2 new notifications", text(screen, R.id.shortcutDescWear));
        View list = screen.findViewById(R.id.flashyNotifications);
        ((ViewGroup) list).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.previewFlashyContent).getVisibility());
        // Back returns from the preview to the list, and the clock then opens the unlock page,
        // which hides the list until cancelled.
        screen.findViewById(R.id.backOverviewWear).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.previewFlashyContent).getVisibility());
        screen.findViewById(R.id.clockFlashyContentClicky).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unlockFlashyContent).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        screen.findViewById(R.id.cancelUnlockWear).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.unlockFlashyContent).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void withoutTheLockscreenOpeningSendsTheNotificationsOwnIntent() {
        // A value of 0 turns the lockscreen off, so a long press opens the notification directly.
        prefs().edit().putInt("attentive_services_attentive", 0).commit();
        LockscreenAlternativeActivity screen = wakeUpWith("Hello");
        ((ViewGroup) screen.findViewById(R.id.flashyNotifications)).getChildAt(0).performLongClick();
        // A long press starts the notification's own content intent and finishes the screen.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(NotificationSource.contentTarget(CHAT).getComponent(), opened.getComponent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheLockscreenOrAnIntentALongPressOnAnAppWithoutLauncherActivityCloses() {
        prefs().edit().putInt("attentive_services_attentive", 0).commit();
        NotificationSource.withoutLauncher(CHAT);
        // With no launcher activity and a null content intent there is nothing to start, yet the
        // screen still closes.
        LockscreenAlternativeActivity screen = wakeUpWith("Hello", null);
        ((ViewGroup) screen.findViewById(R.id.flashyNotifications)).getChildAt(0).performLongClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laterNotificationsJoinTheScreenOnlyForChosenApps() {
        LockscreenAlternativeActivity screen = wakeUpWith("first");
        // The GAME post adds no icon, while the second CHAT post joins the first icon instead of
        // adding another.
        post(GAME, "not chosen");
        post(CHAT, "second");
        ViewGroup icons = (ViewGroup) screen.findViewById(R.id.flashyNotifications);
        assertEquals(1, icons.getChildCount());
        // The counter shows +1 for the one notification beyond the first, and the preview joins
        // both texts with a newline.
        assertEquals("+1", ((TextView) icons.getChildAt(0).findViewById(R.id.nCounter)).getText().toString());
        icons.getChildAt(0).performClick();
        assertEquals("first\nsecond", text(screen, R.id.shortAppText));
    }

    @Test
    public void deletingTheLastNotificationClosesAndLocks() {
        adminActive();
        LockscreenAlternativeActivity screen = wakeUpWith("Hello");
        ((ViewGroup) screen.findViewById(R.id.flashyNotifications)).getChildAt(0).performClick();
        // Deleting the only notification finishes the screen and leaves the device locked.
        screen.findViewById(R.id.shortAppDelete).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked());
    }

    @Test
    public void screenTurnsOffAfterTheChosenTimeout() {
        adminActive();
        // Timeout index 1 is stored before wake-up.
        prefs().edit().putInt("attentive_notification_timeout", 1).commit();
        wakeUpWith("Hello");
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
        // The device is still unlocked at 9 seconds and locked by 11, so timeout index 1 ends
        // between the two.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(keyguard.isDeviceLocked());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(keyguard.isDeviceLocked());
    }
}
