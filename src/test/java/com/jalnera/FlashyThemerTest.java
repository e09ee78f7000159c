/*
 * Tests the flashy screen editor reached from the themer row on the flashy page. openFromThemerRow
 * also taps the preview overlay. pickClockColourAndFont taps the clock twice to open its colour
 * panel, picks a colour, finishes the action mode, and then picks a font from the font panel.
 * After purchaseForTest, both picks show in the preview and are saved. Without it, the picks and a
 * theme sent through the themeChangeFlashy broadcast change only the preview.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashyThemerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", 0);

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    // the themer row of the settings hub's flashy page
    private SetupLockscreenFlashyActivity openFromThemerRow() {
        SetupLockscreenFlashyActivity editor =
                Hub.openFromRow(3, R.id.itemFlashyThemer, SetupLockscreenFlashyActivity.class);
        // Both tests start after this tap on the preview overlay; the paid test later expects
        // overlayView visible.
        editor.findViewById(R.id.previewOverlay).performClick();
        return editor;
    }

    // the clock tapped twice opens its colours, then the font list from the window
    private TextView pickClockColourAndFont(SetupLockscreenFlashyActivity editor) {
        TextView clock = (TextView) editor.findViewById(R.id.shortcutTime2);
        clock.performClick();
        clock.performClick();
        // Colour panel item 4 is the #F44336 asserted in both tests.
        Hub.pick(editor, R.id.colorPanel, 4);
        editor.actionMode.finish();
        editor.findViewById(R.id.fontButton).performClick();
        Hub.pick(editor, R.id.fontPanel, 2);
        return clock;
    }

    @Test
    public void pickedColourAndFontShowInThePreviewAndAreSaved() {
        f.purchaseForTest("attentive_flashy_unlock");
        SetupLockscreenFlashyActivity editor = openFromThemerRow();
        // The typeface before picking is kept for an identity comparison.
        Typeface fontBefore = ((TextView) editor.findViewById(R.id.shortcutTime2)).getTypeface();

        TextView clock = pickClockColourAndFont(editor);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.overlayView).getVisibility());
        assertEquals(Color.parseColor("#F44336"), clock.getCurrentTextColor());
        assertNotSame(fontBefore, clock.getTypeface());
        assertEquals("#F44336", prefs.getString("attentive_flashy_clockcolor", null));
        assertEquals(2, prefs.getInt("attentive_notification_fontstyle", -1));
    }

    @Test
    public void withoutPurchasePicksAndThemeShowButAreNotSaved() {
        SetupLockscreenFlashyActivity editor = openFromThemerRow();
        TextView clock = pickClockColourAndFont(editor);
        // Theme id 1 arrives as the broadcast the theme list would send, and idling lets the
        // receiver run.
        context.sendBroadcast(new Intent("themeChangeFlashy").putExtra("themeId", 1));
        shadowOf(Looper.getMainLooper()).idle();

        View wearCard = editor.findViewById(R.id.notificationsContentTextWear);
        // The wear clock is looked up next to the wear card, because the same id also names the
        // now hidden default clock.
        TextView wearClock = (TextView) ((View) wearCard.getParent()).findViewById(R.id.shortcutTime2);
        assertTrue(wearCard.isShown());
        assertFalse(clock.isShown());
        // The wear layout takes over the unsaved colour and font picked on the default layout.
        assertEquals(Color.parseColor("#F44336"), wearClock.getCurrentTextColor());
        assertEquals(clock.getTypeface(), wearClock.getTypeface());
        assertEquals("Wear Theme", ((TextView) editor.findViewById(R.id.themeName)).getText().toString());
        // Nothing is saved without the purchase: no colour, font or theme key.
        assertFalse(prefs.contains("attentive_flashy_clockcolor"));
        assertFalse(prefs.contains("attentive_notification_fontstyle"));
        assertFalse(prefs.contains("attentive_flashy_theme"));
    }
}
