/*
 * Tests the lockscreen widget picker, the lockscreen that shows the picked widgets, and the
 * empty-lockscreen editor under Robolectric. Before each test a package com.example.clock with one
 * widget provider, labelled "Clock", is installed into the shadow package and widget managers.
 * open reaches the picker through Hub's settings row and presets the id its widget host allocates
 * next. pickFirstWidget taps a slot button and then clicks the grid's first entry. Slots are ints
 * in attentivePrefsF, and -1337 is what an empty slot holds. The lockscreen a test builds is torn
 * down in @After.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WidgetPickerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", 0);
    /**
     * One provider shared by all steps of a test; some tests change its configure or icon before
     * opening the picker, so those changes apply to that test's picks.
     */
    private final AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
    private ShadowAppWidgetManager widgets;
    /**
     * Stays null unless a test builds the lockscreen, which is what closeLockscreen checks.
     */
    private ActivityController<LockscreenActivityNew> lockscreen;

    // an installed app with one widget
    @Before
    public void installClockWidget() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.clock";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // The provider's owning package is installed so lookups by that package name find an app.
        shadowOf(context.getPackageManager()).installPackage(app);
        clock.provider = new ComponentName(app.packageName, "com.example.clock.ClockWidget");
        clock.label = "Clock";
        clock.icon = android.R.drawable.sym_def_app_icon;
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        widgets.addInstalledProvider(clock);
        NotificationSource.inFront(new ComponentName("com.android.launcher", "com.android.launcher.Home"));
    }

    // the widgets row of the settings hub's lockscreen page; Android hands out widgetId next
    private SetupLockscreenWidgetActivity open(int widgetId) {
        SetupLockscreenWidgetActivity picker =
                Hub.openFromRow(5, R.id.itemLockscreenWidgets, SetupLockscreenWidgetActivity.class);
        // The host's next allocateAppWidgetId returns widgetId, so the ids asserted later equal
        // the number passed here.
        shadowOf(picker.widgetHost).setAppWidgetIdToAllocate(widgetId);
        return picker;
    }

    /** Android destroys the lockscreen once it is gone: its charging timer thread stops then. */
    @After
    public void closeLockscreen() {
        if (lockscreen != null) {
            lockscreen.pause().stop().destroy();
        }
    }

    // button: addWidgetButton for a slot, shortcutWidgetButton for the widget under the shortcuts
    private static void pickFirstWidget(SetupLockscreenWidgetActivity picker, int button) {
        picker.findViewById(button).performClick();
        GridView grid = (GridView) picker.findViewById(R.id.widgetGrid);
        // The adapter's items are provider labels, so the first item must be "Clock".
        assertEquals("Clock", grid.getAdapter().getItem(0));
        // Clicks position 0 with a freshly built row view as the clicked view and 0 as its id.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    private void assertShowsClock(int widgetId, ViewGroup area) {
        // Casts the area's first child, so a view of another type fails here with a
        // ClassCastException.
        AppWidgetHostView shown = (AppWidgetHostView) area.getChildAt(0);
        assertEquals(widgetId, shown.getAppWidgetId());
        assertEquals(clock.provider, shown.getAppWidgetInfo().provider);
    }

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // job 16
    @Test
    public void aPickedWidgetIsSavedShownOnTheLockscreenAndRemoved() throws Exception {
        // With the bind right granted, the pick binds at once and no permission screen is started.
        widgets.setAllowedToBindAppWidgets(true);
        SetupLockscreenWidgetActivity picker = open(5);
        pickFirstWidget(picker, R.id.addWidgetButton);
        assertEquals(5, prefs.getInt("attentive_widget_1_id", -1337));
        // The second pick gets id 6, so the slot and the shortcut widget hold different ids.
        shadowOf(picker.widgetHost).setAppWidgetIdToAllocate(6);
        pickFirstWidget(picker, R.id.shortcutWidgetButton);
        assertEquals(6, prefs.getInt("attentive_widget_shortcut", -1337));

        lockscreen = Robolectric.buildActivity(LockscreenActivityNew.class).setup();
        // its HandlerPostThread hands the list and widget set-up to the UI thread
        Hub.waitFor(() -> lockscreen.get().notificationAdapter != null);
        // Gives the widget set-up that was handed to the UI thread two seconds of looper time to
        // run.
        idleFor(2000);
        // Checked before assertShowsClock so that a missing widget fails on this plain assertion
        // rather than on the cast.
        assertTrue(lockscreen.get().widgetArea.getChildAt(0) instanceof AppWidgetHostView);
        // each shows its own widget
        assertShowsClock(5, lockscreen.get().widgetArea);
        assertShowsClock(6, lockscreen.get().additionalWidgetArea);

        picker.findViewById(R.id.removeWidgetButton).performClick();
        // The default here is 0, so reading -1337 shows that -1337 was written and the key was not
        // deleted.
        assertEquals(-1337, prefs.getInt("attentive_widget_1_id", 0));
    }

    // without the right to bind, Android is asked first; the widget's configure step follows the grant
    @Test
    public void withoutBindRightAndroidIsAskedThenTheWidgetIsConfiguredAndSaved() {
        // With a configure activity set, the picker must start it once the bind is granted.
        clock.configure = new ComponentName("com.example.clock", "com.example.clock.Setup");
        SetupLockscreenWidgetActivity picker = open(6);
        pickFirstWidget(picker, R.id.addWidgetButton);
        ShadowActivity.IntentForResult bind = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        // The bind request carries the id the host allocated, 6.
        assertEquals(6, bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // Simulates Android granting the bind.
        shadowOf(picker).receiveResult(bind.intent, Activity.RESULT_OK, new Intent());
        // Lets the step posted after the grant run, which starts the widget's configure activity.
        idleFor(100);
        ShadowActivity.IntentForResult configure = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(clock.configure, configure.intent.getComponent());
        // The default is also -1337, so this passes whether the slot is unset or explicitly empty;
        // it only proves 6 is not saved yet.
        assertEquals(-1337, prefs.getInt("attentive_widget_1_id", -1337));

        shadowOf(picker).receiveResult(configure.intent, Activity.RESULT_OK, new Intent());
        // The slot takes the id only after the configure activity returns RESULT_OK.
        assertEquals(6, prefs.getInt("attentive_widget_1_id", -1337));
    }

    @Test
    public void aRefusedBindLeavesTheSlotEmpty() {
        SetupLockscreenWidgetActivity picker = open(7);
        pickFirstWidget(picker, R.id.addWidgetButton);
        // a widget with no configure step takes its slot while Android asks
        assertEquals(7, prefs.getInt("attentive_widget_1_id", -1337));
        ShadowActivity.IntentForResult bind = shadowOf(picker).getNextStartedActivityForResult();
        // A refusal comes back as RESULT_CANCELED with no data intent.
        shadowOf(picker).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        // The default is -1337 here too, so the slot either had the key removed or was written as
        // empty.
        assertEquals(-1337, prefs.getInt("attentive_widget_1_id", -1337));
    }

    // no preview image and no icon, so nothing decodes to a bitmap: the grid still lists it
    @Test
    public void aWidgetWithoutPreviewOrIconIsListed() {
        // AsyncTask work runs inline on the calling thread, so the row's image loading finishes
        // within getView.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 0 is no resource, so the provider has no icon to load.
        clock.icon = 0;
        SetupLockscreenWidgetActivity picker = open(8);
        picker.findViewById(R.id.addWidgetButton).performClick();
        GridView grid = (GridView) picker.findViewById(R.id.widgetGrid);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Clock", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
    }

    // nothing starts the empty editor: it opens by its own intent
    @Test
    public void theEmptyEditorOpensAndShowsThePinPadForAWhile() {
        // Built with a default intent and no extras, so the editor opens by itself.
        SetupLockscreenEmptyActivity editor = Robolectric.buildActivity(SetupLockscreenEmptyActivity.class).setup().get();
        View button = editor.findViewById(R.id.emptyPinpadButton);
        button.performClick();
        // The button is disabled right after the tap; five seconds later the panel is hidden and
        // the button is enabled again.
        assertFalse(button.isEnabled());
        idleFor(5000);
        assertEquals(View.GONE, editor.findViewById(R.id.emptyPanel).getVisibility());
        assertTrue(button.isEnabled());
    }
}
