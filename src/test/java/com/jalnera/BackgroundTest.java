/*
 * Robolectric tests of the two background setup screens, driven as a user would drive them. The
 * change button opens a picture dialog, and the chosen item starts a picker. The pick starts a
 * crop, and the cropped file is saved into the Attentive folder on external storage. The menu
 * opens an effects dialog and a restore item, and both are checked against the stored preferences,
 * the saved files and the toasts.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The lockscreen (job 19, day/night/travel) and flashy (job 27) backgrounds: pick, crop, save, effects. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);
    /**
     * Where saved backgrounds are expected; pickAndCrop creates it before each pick.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Attentive");

    /** An image as a gallery or a crop app would hand it over, as a file Uri. */
    Intent image(String name) throws Exception {
        // Both picked and cropped images live under DCIM, each overwriting any earlier file of the
        // same name.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        // A solid red 70 by 100 JPEG, which the screens decode, save and blur in these tests.
        Bitmap bitmap = Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Taps the given choice of the picture dialog, picks an image there and crops it. */
    void pickAndCrop(Activity activity, int choice) throws Exception {
        folder.mkdirs();
        activity.findViewById(R.id.backgroundChange).performClick();
        // Clicking an item must start an activity for result; if nothing started, the next line
        // fails on a null.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric runs no other app, so each result is handed back by hand for the request
        // recorded just above.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, image("picked.jpg"));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Receiving the pick must start the platform crop action, which the test answers with a
        // second file.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, image("cropped.jpg"));
    }

    /** Restores the default background, then taps blur on the same screen: refused, nothing stored. */
    void restoreRefusesBlur(Activity activity, String suffix) {
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.action_settings_restore);
        // The default here is the empty string, so this passes only if restore really wrote 0, not
        // if the key was merely absent.
        assertEquals("0", prefs.getString("attentive_bg_path" + suffix, ""));
        tickEffect(activity, 0);
        assertEquals("Blur is not enabled for default backgrounds!", ShadowToast.getTextOfLatestToast());
        // Both callers had set the blur flag to 1 before restoring. Refusing blur leaves that
        // stored flag unchanged.
        assertEquals(1, prefs.getInt("attentive_bg_blurred" + suffix, 0));
    }

    /** Opens the effects dialog from the menu and ticks one effect. */
    void tickEffect(Activity activity, int effect) {
        // Each call reopens the dialog from the menu, so every tick acts on a freshly shown
        // dialog.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AlertDialog effects = ShadowAlertDialog.getLatestAlertDialog();
        // Effect 0 is blur and 1 is darkening, as the assertions after each tick show.
        shadowOf(effects).clickOnItem(effect);
    }

    /** Both screens' dialogs open where the theme has no title divider; leaving a screen ends only it. */
    @Test
    public void dialogsOpenWithoutTitleDividerAndLeavingClosesOnlyTheScreen() {
        for (Class<? extends Activity> screen : List.of(SetupLockscreenBackgroundActivity.class,
                SetupFlashyBackgroundActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.get().setTheme(android.R.style.Theme_Material_Light);
            controller.get().findViewById(R.id.backgroundChange).performClick();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(controller.get()).clickMenuItem(R.id.action_settings);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // Destroying a screen must not end the process; the assertion after the loop checks
            // that neither destroy killed it.
            controller.destroy();
        }
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nightBackgroundIsPickedCroppedSavedAndDimmed() throws Exception {
        SetupLockscreenBackgroundActivity activity =
                Robolectric.buildActivity(SetupLockscreenBackgroundActivity.class).setup().get();
        activity.findViewById(R.id.selectWpType).performClick();
        PopupMenu times = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the night item, because a click on the
        // shown menu is not simulated.
        shadowOf(times).getOnMenuItemClickListener().onMenuItemClick(times.getMenu().findItem(R.id.chooseNight));
        assertEquals(app.getString(R.string.setup_lockscreen_bg_title_night),
                ((TextView) activity.findViewById(R.id.picInfoText)).getText().toString());

        pickAndCrop(activity, 2);
        // The preference keeps only the bare file name; the file itself is checked in the
        // Attentive folder next.
        assertEquals("attentive_bg_night.jpg", prefs.getString("attentive_bg_path_night", "0"));
        assertTrue(new File(folder, "attentive_bg_night.jpg").exists());
        // On this screen the blurred copy already exists before blur is ticked.
        assertTrue(new File(folder, "blurred_attentive_bg_night.jpg").exists());

        tickEffect(activity, 0);
        tickEffect(activity, 1);
        assertEquals(1, prefs.getInt("attentive_bg_blurred_night", 0));
        assertEquals(1, prefs.getInt("attentive_bg_dark_night", 0));
        // Darkening shows in the preview as an alpha of 0.6, within 0.01.
        assertEquals(0.6f, ((ImageView) activity.findViewById(R.id.imageViewLockscreenBGpreview)).getAlpha(), 0.01f);
        restoreRefusesBlur(activity, "_night");
    }

    @Test
    public void flashyBackgroundRefusesBlurUntilAnImageIsChosen() throws Exception {
        SetupFlashyBackgroundActivity activity =
                Robolectric.buildActivity(SetupFlashyBackgroundActivity.class).setup().get();
        // With no image chosen yet, blur is refused and the flag stays at the default it never
        // left.
        tickEffect(activity, 0);
        assertEquals("Blur is not enabled for default backgrounds!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("attentive_bg_blurred_flashy", 0));

        pickAndCrop(activity, 1);
        assertEquals("attentive_bg_flashy.jpg", prefs.getString("attentive_bg_path_flashy", "0"));
        assertTrue(new File(folder, "attentive_bg_flashy.jpg").exists());
        tickEffect(activity, 0);
        assertEquals(1, prefs.getInt("attentive_bg_blurred_flashy", 0));
        // Unlike on the night screen, the blurred copy is asserted here only after blur is ticked.
        assertTrue(new File(folder, "blurred_attentive_bg_flashy.jpg").exists());
        restoreRefusesBlur(activity, "_flashy");
    }
}
