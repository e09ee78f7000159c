/*
 * Exercises the banner theme editor reached from the themer row on the banner page. The first
 * option sets text and background colours from grids, the second option sets the font, and the
 * theme list reports its choice back through a themeChangeBanner broadcast. When purchaseForTest
 * runs first, the picks update the preview and are written to preferences. Without it, the preview
 * still changes, but no colour or font key appears and the theme key set before opening stays as
 * it was. editor.actionMode is finished before the themes button is used.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerThemerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the file the editor writes to, read directly to prove what was saved.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", 0);

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    // the themer row of the settings hub's banner page
    private SetupLockscreenBannerActivity openFromThemerRow() {
        return Hub.openFromRow(4, R.id.itemBannerThemer, SetupLockscreenBannerActivity.class);
    }

    @Test
    public void pickedColoursFontAndThemeShowInTheBannerAndAreSaved() {
        f.purchaseForTest("attentive_banner_unlock");
        SetupLockscreenBannerActivity editor = openFromThemerRow();
        // Clicking the preview container makes the banner preview visible before any option is
        // used.
        editor.findViewById(R.id.previewContainer).performClick();
        View banner = editor.findViewById(R.id.bannerPreview);
        assertEquals(View.VISIBLE, banner.getVisibility());

        editor.findViewById(R.id.firstOption).performClick();
        editor.findViewById(R.id.textButton).performClick();
        // Text grid item 4 is the colour asserted below as #F44336, and background grid item 8 is
        // the #2196F3 asserted later.
        Hub.pick(editor, R.id.textColorGrid, 4);
        editor.findViewById(R.id.backgroundButton).performClick();
        Hub.pick(editor, R.id.backgroundColorGrid, 8);
        editor.findViewById(R.id.secondOption).performClick();
        TextView name = (TextView) banner.findViewById(R.id.shortAppName);
        // The typeface is kept before the pick so the change can be detected by identity.
        Object fontBefore = name.getTypeface();
        Hub.pick(editor, R.id.secondPanel, 2);

        assertEquals(Color.parseColor("#F44336"), name.getCurrentTextColor());
        assertNotSame(fontBefore, name.getTypeface());
        assertEquals("#2196F3", prefs.getString("attentive_banner_bgcolor", null));
        assertEquals("#F44336", prefs.getString("attentive_banner_textcolor", null));
        assertEquals(2, prefs.getInt("attentive_banner_fontstyle", -1));

        // the theme list, back through themeChangeBanner: the material banner takes the colours
        editor.actionMode.finish();
        editor.findViewById(R.id.themesButton).performClick();
        Intent themes = shadowOf(editor).getNextStartedActivity();
        assertEquals(SetupBannerThemes.class.getName(), themes.getComponent().getClassName());
        // The access extra is true because the unlock was bought before the editor opened.
        assertTrue(themes.getBooleanExtra("access", false));
        // The editor only starts the theme list, so the test sends the list's answer itself, theme
        // 3, and then idles the looper so the receiver runs.
        context.sendBroadcast(new Intent("themeChangeBanner").putExtra("themeId", 3));
        shadowOf(Looper.getMainLooper()).idle();

        View titleBar = banner.findViewById(R.id.titleColor);
        assertNotNull(titleBar);
        // The title bar exists only in theme 3's layout, and both it and the text take the colours
        // saved earlier, so a theme switch keeps the picked colours.
        assertEquals(Color.parseColor("#2196F3"), ((ColorDrawable) titleBar.getBackground()).getColor());
        assertEquals(Color.parseColor("#F44336"), ((TextView) banner.findViewById(R.id.shortAppText)).getCurrentTextColor());
        assertEquals(3, prefs.getInt("attentive_banner_theme", -1));
    }

    @Test
    public void withoutThePurchasePicksShowButNothingIsSaved() {
        // Theme 5 is stored before the editor opens, so the editor starts from it.
        prefs.edit().putInt("attentive_banner_theme", 5).commit();
        SetupLockscreenBannerActivity editor = openFromThemerRow();
        editor.findViewById(R.id.firstOption).performClick();
        Hub.pick(editor, R.id.backgroundColorGrid, 3);
        editor.findViewById(R.id.secondOption).performClick();
        Hub.pick(editor, R.id.secondPanel, 5);
        ((Spinner) editor.findViewById(R.id.styleSpinner)).setSelection(1);
        // The spinner's selection is delivered through the main looper, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();

        // the light minimal banner (theme 6), without buttons, in the picked background
        View banner = editor.findViewById(R.id.bannerPreview);
        assertEquals(View.GONE, banner.findViewById(R.id.buttonForm).getVisibility());
        // Background grid item 3 is black, and the preview shows it even though nothing is saved.
        assertEquals(Color.BLACK, ((ColorDrawable) banner.findViewById(R.id.previewPopupContent).getBackground()).getColor());
        // The stored theme is still 5, even though the preview changed.
        assertEquals(5, prefs.getInt("attentive_banner_theme", -1));
        assertFalse(prefs.contains("attentive_banner_bgcolor"));
        assertFalse(prefs.contains("attentive_banner_fontstyle"));
    }
}
