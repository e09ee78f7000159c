/*
 * Drives the lockscreen, flashy and banner theme lists under Robolectric and checks what tapping a
 * theme's use button does. open builds a list with its "access" extra already set from a
 * FlashSupport purchase check. theme picks a row of themeContent by position. use taps that row's
 * button, drains the main looper, requires the list to finish and returns the newest app-wide
 * broadcast once its action matches. Each test then compares the broadcast's themeId extra with
 * the int saved in the attentivePrefsF preferences.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** The three theme lists: a tap sends the int extra themeId and saves the theme; locked without purchase. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same preferences file and mode the lists save into, so a test can read back the theme a tap
     * stored.
     */
    final SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);

    @Rule
    public final Hub.Unpaid unpaid = new Hub.Unpaid();

    /** Opens a list the way its editor does, with the editor's purchase check as "access". */
    Activity open(Class<? extends Activity> list, boolean access) {
        Intent intent = new Intent(app, list).putExtra("access", access);
        return Robolectric.buildActivity(list, intent).setup().get();
    }

    View theme(Activity list, int index) {
        return ((ViewGroup) list.findViewById(R.id.themeContent)).getChildAt(index);
    }

    /** Taps "use" on a theme and returns the broadcast the editor's receiver gets. */
    Intent use(Activity list, int index, String action) {
        theme(list, index).findViewById(R.id.useTheme).performClick();
        // Runs whatever the click posted to the main looper, so the finish and the broadcast are
        // done before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast counts, so earlier ones sent while the list was set up are
        // ignored. If nothing was sent, size() - 1 is -1 and get throws, which fails the test.
        Intent change = sent.get(sent.size() - 1);
        assertEquals(action, change.getAction());
        return change;
    }

    /** Back or a rotation ends the list's screen, not the app's process. */
    @Test
    public void leavingAListClosesOnlyItsScreen() {
        for (Class<? extends Activity> list : List.of(SetupLockscreenThemes.class, SetupFlashyThemes.class,
                SetupBannerThemes.class)) {
            // Each list is built without the "access" extra and then destroyed at once, which
            // covers leaving it by back or by rotation.
            Robolectric.buildActivity(list, new Intent(app, list)).setup().destroy();
        }
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lockscreenThemesAreLockedWithoutPurchase() {
        Activity list = open(SetupLockscreenThemes.class, FlashSupport.hasVipOrLockscreen());
        TextView button = theme(list, 1).findViewById(R.id.buttonText);
        assertEquals("LOCKED", button.getText().toString());
        theme(list, 1).findViewById(R.id.useTheme).performClick();
        assertFalse(list.isFinishing());
        // The default of 0 means that "nothing saved" and "theme 0 saved" read the same, so this
        // only shows that no theme other than 0 was stored.
        assertEquals(0, prefs.getInt("attentive_lockscreen_theme", 0));
    }

    @Test
    public void flashyThemeIsSentAndSaved() {
        // The purchase comes before FlashSupport.setup because f's inventory query hands back a
        // copy of the owned set as it stands at that moment.
        f.purchaseForTest("attentive_flashy_unlock");
        FlashSupport.setup(app);
        Activity list = open(SetupFlashyThemes.class, FlashSupport.hasVipOrFlashy());
        assertEquals(1, use(list, 1, "themeChangeFlashy").getIntExtra("themeId", -1));
        assertEquals(1, prefs.getInt("attentive_flashy_theme", 0));
    }

    @Test
    public void bannerThemeIsSentAndSavedUnderItsStoredId() {
        f.purchaseForTest("attentive_vip_package");
        FlashSupport.setup(app);
        Activity list = open(SetupBannerThemes.class, FlashSupport.hasVipOrBanner());
        // The third row (index 2) sends and saves id 3, so banner ids are not row positions.
        assertEquals(3, use(list, 2, "themeChangeBanner").getIntExtra("themeId", -1));
        assertEquals(3, prefs.getInt("attentive_banner_theme", 0));
    }
}
