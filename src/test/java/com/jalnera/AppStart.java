/*
 * Replays the launch chain. The launcher intent starts ActivityHelper. While the current activity
 * is finishing and has started another, that next activity is built from its intent. The last
 * screen's visible texts, and those of a dialog still showing, are printed.
 */
package com.jalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches the app as the launcher does and prints the screen the user then
 * sees. Not a test (its name is outside surefire's pattern); run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dprefs=key=value,...]
 * where the preset preferences (e.g. attentive_show_tut=0 for a later start) go to
 * attentivePrefsF before the start, as ints when they are numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The preferences are written before any activity exists, so the first screen already
        // reads them.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("attentivePrefsF", 0).edit();
        // Without the property the string is empty. It splits into one empty entry with no equals
        // sign, and that entry is skipped.
        for (String pref : System.getProperty("prefs", "").split(",")) {
            // The limit of 2 keeps further equals signs in the value, so a=b=c stores the string
            // b=c under a.
            String[] keyValue = pref.split("=", 2);
            if (keyValue.length == 2) {
                try {
                    prefs.putInt(keyValue[0].trim(), Integer.parseInt(keyValue[1].trim()));
                } catch (NumberFormatException e) {
                    // Unlike the key, a string value keeps its surrounding spaces, because only
                    // the int branch trims it.
                    prefs.putString(keyValue[0].trim(), keyValue[1]);
                }
            }
        }
        // commit writes synchronously, so the values are in place before the launch below.
        prefs.commit();

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnera");
        Activity activity = Robolectric.buildActivity(ActivityHelper.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows only activities that finish after starting another activity with an explicit
        // component. The loop stops at the first screen that stays open or starts nothing.
        while (activity.isFinishing() && next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(nextClass, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // Idling the main looper runs posted work, so a successor started from a posted task
            // is seen by the next check.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // at its root.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
