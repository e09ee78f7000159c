/*
 * Drives the banner service end to end. setUp turns the screen on, enables banners in preferences
 * and starts the watchdog. show posts a notification through NotificationSource, takes the service
 * start the watchdog issued, and feeds it to a single PopupActivity created on first use. Tests
 * then inspect popupContainer, whose children are tagged with the package name plus "content", and
 * use overlayShown to idle the main looper before checking whether the root view is still
 * attached. Length, mode and theme are written to preferences before the first show, and taps,
 * swipes and timers decide whether a banner opens, hides or stops the service.
 */
package com.jalnera;

import static com.jalnera.NotificationSource.CHAT;
import static com.jalnera.NotificationSource.MAIL;
import static com.jalnera.NotificationSource.app;
import static com.jalnera.NotificationSource.post;
import static com.jalnera.NotificationSource.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Null until the first show; later shows reuse it, so all banners stack in one service
     * instance.
     */
    PopupActivity banners;

    @Before
    public void setUp() {
        NotificationSource.setUp();
        NotificationSource.screenOn(true);
        // Written before startWatchdog, so banners are enabled for every later post.
        prefs().edit().putInt("attentive_services_popupnotifications", 1).commit();
        NotificationSource.startWatchdog();
    }

    /** Posts the notification; Android hands the watchdog's start to the one banner service. */
    private void show(String pkg, String text) {
        post(pkg, text);
        // If the watchdog started no service, this is null; tests that expect no banner call post
        // directly instead of show.
        Intent start = shadowOf(app()).getNextStartedService();
        if (banners == null) {
            banners = Robolectric.buildService(PopupActivity.class, start).create().get();
        }
        // The same startId of 1 is passed on every call, including the first one right after
        // create.
        banners.onStartCommand(start, 0, 1);
    }

    private View banner(String pkg) {
        // Each banner's root is found by this tag, so the lookup gives one banner per package.
        return banners.popupContainer.findViewWithTag(pkg + "content");
    }

    private boolean overlayShown() {
        // Idling first lets queued removals run, so the attachment check sees the settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return banners.rootView.isAttachedToWindow();
    }

    @Test
    public void bannersStackAndEachOpensOrDismissesItsNotification() {
        show(CHAT, "Hello");
        show(MAIL, "New mail");
        assertTrue(overlayShown());
        assertEquals(2, banners.popupContainer.getChildCount());
        // Child 0 holds the notification posted second, so banners stack newest first.
        assertEquals("New mail", ((TextView) banners.popupContainer.getChildAt(0).findViewById(R.id.shortAppText)).getText().toString());

        banner(MAIL).findViewById(R.id.buttonShow).performClick();
        assertEquals(NotificationSource.contentTarget(MAIL).getComponent(), shadowOf(app()).getNextStartedActivity().getComponent());
        // Opening hides only that banner, and the overlay stays while another banner is left.
        assertEquals(View.GONE, banner(MAIL).getVisibility());
        assertTrue(overlayShown());

        banner(CHAT).findViewById(R.id.buttonDelete).performClick();
        // Deleting the last visible banner detaches the overlay, and the service stops itself.
        assertFalse(overlayShown());
        assertTrue(shadowOf(banners).isStoppedBySelf());
    }

    @Test
    public void aBannerHidesAfterItsLengthAndNewTextRestartsIt() {
        // Length index 0 is stored before the first show, so the banner uses it from the start.
        prefs().edit().putInt("attentive_banner_length", 0).commit();
        show(CHAT, "one");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        show(CHAT, "two");
        // The second text for the same package merges into the existing banner, joined by a
        // newline, instead of adding a child.
        assertEquals(1, banners.popupContainer.getChildCount());
        assertEquals("one\ntwo", ((TextView) banner(CHAT).findViewById(R.id.shortAppText)).getText().toString());
        // The first text was shown 8 seconds before the final check, yet the banner survives 4
        // seconds after "two" and is gone by 6. So the timer counts from the latest text, and
        // length 0 lasts between 4 and 6 seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(overlayShown());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(overlayShown());
    }

    @Test
    public void landscapeOnlyModeShowsNoBannerUpright() {
        prefs().edit().putInt("attentive_banner_mode", 1).commit();
        post(CHAT, "Hello");
        // With mode 1 on the upright test screen, the watchdog starts no service at all, so no
        // service intent is expected.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void noBannerWhileTheLockscreenIsInFront() {
        NotificationSource.inFront(new ComponentName(app(), LockscreenActivityNew.class));
        show(CHAT, "Hello");
        // The service still starts, but it adds no banner and stops itself while the lockscreen
        // activity is the front task.
        assertEquals(0, banners.popupContainer.getChildCount());
        assertTrue(shadowOf(banners).isStoppedBySelf());
    }

    @Test
    public void withNoTaskListedTheBannerShows() {
        // With an empty task list, the front-task check finds no lockscreen and the banner is
        // shown.
        NotificationSource.noTaskListed();
        show(CHAT, "Hello");
        assertEquals(1, banners.popupContainer.getChildCount());
    }

    @Test
    public void tapOnARoundBannerOpensTheNotification() {
        prefs().edit().putInt("attentive_banner_theme", 2).commit();
        show(CHAT, "Hello");
        // Theme 2 uses a RoundedImageView for the large icon, and a tap on the whole banner opens
        // the notification's own content target.
        assertTrue(banner(CHAT).findViewById(R.id.shortAppIconLarge) instanceof RoundedImageView);
        banner(CHAT).performClick();
        assertEquals(NotificationSource.contentTarget(CHAT).getComponent(), shadowOf(app()).getNextStartedActivity().getComponent());
        assertFalse(overlayShown());
    }

    @Test
    public void tapOnABannerWithButtonsOpensTheApp() {
        show(CHAT, "Hello");
        banner(CHAT).performClick();
        // With the default theme the banner has buttons, so a tap on its body launches the app's
        // component, named with the package plus ".Main", instead of the content intent.
        assertEquals(new ComponentName(CHAT, CHAT + ".Main"), shadowOf(app()).getNextStartedActivity().getComponent());
        assertFalse(overlayShown());
    }

    @Test
    public void aSwipedBannerIsDismissedWithoutOpening() {
        show(CHAT, "Hello");
        show(MAIL, "New mail");
        View mail = banner(MAIL);
        long t = SystemClock.uptimeMillis();
        // A horizontal drag from x 10 to 300 within 100 ms acts as a swipe; idling one second lets
        // the dismissal finish before the check.
        mail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mail.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 10, 0));
        mail.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, mail.getVisibility());
        // No started activity shows that the swipe did not also count as a click.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(overlayShown());
    }
}
