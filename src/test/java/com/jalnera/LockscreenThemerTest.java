/*
 * Tests the lockscreen look editor, opened the way a user reaches it from the hub's lockscreen
 * page. Each test picks colours, fonts, icons, a theme, a window position or the preview. It then
 * checks both the live preview views and what lands in "attentivePrefsF". Tests that call
 * f.purchaseForTest expect font choices to be saved. Without that call, font and icon still show
 * in the preview but only colours are stored. Panel picks go through Hub.pick by index, and
 * actionMode.finish ends one edit before the next begins.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.f;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockscreenThemerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same store the lockscreen reads, so saved values are what the lockscreen would show.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", 0);

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    // the user's way: the hub's lockscreen page (drawer row 5), its themer row
    private SetupLockscreenLockscreenActivity openFromThemerRow() {
        // Drawer row 5 leads to the lockscreen page, and the themer row there opens the editor.
        return Hub.openFromRow(5, R.id.itemLockscreenThemer, SetupLockscreenLockscreenActivity.class);
    }

    @Test
    public void pickedColourAndFontShowInThePreviewAndAreSaved() {
        // Marks the unlock item as bought, so font choices are saved too.
        f.purchaseForTest("attentive_lockscreen_unlock");
        SetupLockscreenLockscreenActivity editor = openFromThemerRow();
        TextView unlocker = (TextView) editor.findViewById(R.id.unlockerText);

        editor.findViewById(R.id.textColorButton).performClick();
        // Index 4 of the colour panel is the colour asserted below as #F44336.
        Hub.pick(editor, R.id.colorPickerPanel, 4);
        // Ends the text-colour edit; only then is the font button used.
        editor.actionMode.finish();
        editor.findViewById(R.id.fontButton).performClick();
        Object fontBefore = unlocker.getTypeface();
        Hub.pick(editor, R.id.fontPickerPanel, 2);

        assertEquals(Color.parseColor("#F44336"), unlocker.getCurrentTextColor());
        // Only checks that the typeface object changed, not which font it is.
        assertNotSame(fontBefore, unlocker.getTypeface());
        assertEquals("#F44336", prefs.getString("attentive_lockscreen_unlocker_textColor", null));
        assertEquals(2, prefs.getInt("attentive_lockscreen_unlocker_textFont", -1));
    }

    @Test
    public void withoutPurchaseFontAndIconShowButOnlyTheColourIsSaved() throws Exception {
        File icons = new File(Environment.getExternalStorageDirectory(), "Attentive/Media/UnlockerIcons");
        // Puts one 8 by 8 PNG into the folder the icon list reads, so the list has an entry to
        // pick.
        icons.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(icons, "arrow.png"));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SetupLockscreenLockscreenActivity editor = openFromThemerRow();

        editor.findViewById(R.id.fontButton).performClick();
        Hub.pick(editor, R.id.fontPickerPanel, 2);
        editor.findViewById(R.id.unlockerView).performClick();
        Hub.pick(editor, R.id.iconList, 1);
        editor.actionMode.finish();
        editor.findViewById(R.id.bgColorButton).performClick();
        // Background colour index 3; it is saved as "#000000" below even without purchase.
        Hub.pick(editor, R.id.colorPickerPanel, 3);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.customIcon).getVisibility());
        // The editor keeps the unpaid font choice in its field while leaving the store without it.
        assertEquals(2, editor.unlockerFont);
        assertFalse(prefs.contains("attentive_lockscreen_unlocker_textFont"));
        assertFalse(prefs.contains("attentive_lockscreen_unlocker_iconstylepath"));
        assertEquals("#000000", prefs.getString("attentive_lockscreen_unlocker_bgcolor", null));
    }

    @Test
    public void notificationChoiceStylesTheNotification() {
        SetupLockscreenLockscreenActivity editor = openFromThemerRow();
        ((Spinner) editor.findViewById(R.id.themeSpinner)).setSelection(1);
        // Runs the spinner's selection callback, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Choice 1 of the spinner styles the notification, so the unlocker-only view hides.
        assertEquals(View.GONE, editor.findViewById(R.id.unlockerOnlyView).getVisibility());
        editor.findViewById(R.id.textColorButton).performClick();
        // Index 8 of the colour panel is the colour asserted below as #2196F3.
        Hub.pick(editor, R.id.colorPickerPanel, 8);
        editor.actionMode.finish();
        editor.findViewById(R.id.styleButton).performClick();
        ((SeekBar) editor.findViewById(R.id.opacitySeekBar)).setProgress(2);

        TextView text = (TextView) editor.findViewById(R.id.notificationText);
        assertEquals(Color.parseColor("#2196F3"), text.getCurrentTextColor());
        // Opacity progress 2 is low enough to show the hint.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lowOpacityHint).getVisibility());
        assertEquals("#2196F3", prefs.getString("attentive_lockscreen_notification_textcolor", null));
        assertEquals(2, prefs.getInt("attentive_lockscreen_notification_opacity", -1));
        // A notification colour must not leak into the unlocker's colour key.
        assertFalse(prefs.contains("attentive_lockscreen_unlocker_textColor"));
    }

    @Test
    public void layoutPageOpensTheThemeListTakesItsChoiceAndCentresTheWindow() {
        f.purchaseForTest("attentive_lockscreen_unlock");
        SetupLockscreenLockscreenActivity editor = openFromThemerRow();
        editor.findViewById(R.id.layoutButton).performClick();
        editor.findViewById(R.id.themeListButton).performClick();
        // The theme list button starts SetupLockscreenThemes, whose intent is picked up here and
        // built into that activity.
        Intent themes = shadowOf(editor).getNextStartedActivity();
        SetupLockscreenThemes list = Robolectric.buildActivity(SetupLockscreenThemes.class, themes).setup().get();
        ((ViewGroup) list.findViewById(R.id.themeContent)).getChildAt(1).findViewById(R.id.useTheme).performClick();
        // Lets the theme choice reach the editor before the position button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.positionCenter).performClick();

        assertEquals(1, prefs.getInt("attentive_lockscreen_theme", -1));
        assertEquals("Reverse Theme", ((TextView) editor.findViewById(R.id.themeName)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.themePanel).getVisibility());
        View window = editor.findViewById(R.id.editorWindow);
        // Centring stores the window's x and y for layout 3; the window's left margin must match
        // the stored x.
        assertEquals(prefs.getInt("attentive_visualeditor_windowx3", -1),
                ((RelativeLayout.LayoutParams) window.getLayoutParams()).leftMargin);
        assertTrue(prefs.getInt("attentive_visualeditor_windowy3", 0) > 0);
    }

    @Test
    public void previewShowsTheLockscreenWithoutTheEditorUntilTheEditingEnds() {
        SetupLockscreenLockscreenActivity editor = openFromThemerRow();
        View preview = editor.findViewById(R.id.actionButton);
        // The action button starts the preview: the toolbar hides and the button stays disabled
        // while it runs.
        preview.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.toolbarPanel).getVisibility());
        assertFalse(preview.isEnabled());

        // After two seconds the preview has settled: the overlay stays hidden and the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, editor.findViewById(R.id.overlayView).getVisibility());
        assertTrue(preview.isEnabled());
        // Ending the action mode brings back the toolbar and the overlay.
        editor.actionMode.finish();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolbarPanel).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.overlayView).getVisibility());
    }
}
