/*
 * Shared steps for the Robolectric tests. launch builds the setup hub the way a real start reaches
 * it and keeps its ActivityController in the static controller. open, dialog, nextStarted and
 * returnTo all act on that hub, so launch must run first in a test, and each launch replaces the
 * controller of the one before. Taps and lifecycle moves are followed by idle, so work posted to
 * the main looper runs before the test checks the result. Unpaid resets purchase state held in
 * statics, which Robolectric's per-test reset does not reach.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;

import com.android.vending.billing.f;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: reaches the settings hub and the screens its rows open as their user does, and
 * runs the main looper.
 */
class Hub {

    /**
     * Set by launch and read by dialog, nextStarted and returnTo; being static, it keeps the
     * previous test's hub until the next launch.
     */
    static ActivityController<SetupMainActivity> controller;

    /**
     * A rule: nothing is bought before and after each test. FlashSupport keeps the purchase state
     * in statics, so billing is set up again each time.
     */
    static class Unpaid extends ExternalResource {
        @Override
        protected void before() {
            f.clearPurchasesForTest();
            FlashSupport.setup(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void after() {
            // Running the same reset after the test keeps a purchase made in one test from
            // reaching the next, whatever order the tests run in.
            before();
        }
    }

    /** A later start (the intro was seen) from the launcher intent; returns the hub it opens. */
    static SetupMainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // attentive_show_tut is set to 0 before ActivityHelper runs, and the intent that helper
        // starts next is the one the hub is built from.
        app.getSharedPreferences("attentivePrefsF", 0).edit().putInt("attentive_show_tut", 0).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.jalnera");
        Activity helper = Robolectric.buildActivity(ActivityHelper.class, launcher).setup().get();
        Intent next = shadowOf(helper).getNextStartedActivity();
        controller = Robolectric.buildActivity(SetupMainActivity.class, next).setup();
        idle();
        return controller.get();
    }

    /** Opens the drawer and taps its row. */
    static void open(SetupMainActivity hub, int row) {
        // Each step is followed by idle so the drawer's opening and the row's handling finish
        // before the caller looks at the page.
        hub.drawerLayout.openDrawer(hub.drawerList);
        idle();
        shadowOf(hub.drawerList).performItemClick(row);
        idle();
    }

    /** A new start of the hub at the page of a drawer row. */
    static SetupMainActivity openPage(int page) {
        SetupMainActivity hub = launch();
        open(hub, page);
        return hub;
    }

    /** Taps a row of a page and opens the screen that it starts, as Android does. */
    static <T extends Activity> T openFromRow(int page, int row, Class<T> screen) {
        SetupMainActivity hub = openPage(page);
        hub.findViewById(row).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        // Fails the test at once if the row starts a screen other than the expected one, before
        // anything is built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Taps a row of the page shown and returns the dialog it opens. */
    static AlertDialog dialog(int row) {
        controller.get().findViewById(row).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pickAndSave(AlertDialog dialog, int item) {
        // A negative item skips the list click, for dialogs with a text field instead of a list;
        // the positive button then saves.
        if (item >= 0) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The class of the screen that the hub started last. */
    static String nextStarted() {
        // getNextStartedActivity consumes the intent, so a second call after one tap sees the next
        // start or null, and null makes getComponent throw.
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps an item of a screen's list or grid. */
    static void pick(Activity screen, int list, int position) {
        AbsListView view = (AbsListView) screen.findViewById(list);
        // The view passed is a fresh one from the adapter, and the position doubles as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** The user leaves the hub for another screen and comes back. */
    static void returnTo() {
        // Drives the full stop-and-restart lifecycle, so whatever the hub recomputes on restart,
        // start or resume runs again.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    static void idle() {
        // Runs every task now due on the paused main looper; without it, posted work in these
        // tests would not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads post to it), up to a minute. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 60,000,000,000 ns is the one-minute limit; each round sleeps 10 ms and then idles, so
        // results that background threads post to the main looper arrive.
        long deadline = System.nanoTime() + 60000000000L;
        while (!condition.call() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.call());
    }
}
