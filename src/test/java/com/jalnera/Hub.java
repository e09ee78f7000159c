package com.jalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: reaches the settings hub as its user does.
 */
class Hub {

    static ActivityController<SetupMainActivity> controller;

    /** A later start (the intro was seen) from the launcher intent; returns the hub it opens. */
    static SetupMainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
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
        hub.drawerLayout.openDrawer(hub.drawerList);
        idle();
        shadowOf(hub.drawerList).performItemClick(row);
        idle();
    }

    /** The user leaves the hub for another screen and comes back. */
    static void returnTo() {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
