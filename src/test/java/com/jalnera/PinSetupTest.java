/*
 * Drives the PIN setup screen under Robolectric: open stores the change-PIN mode and builds the
 * activity, enter submits one PIN, and title reads the prompt so each state can be followed.
 * Outcomes are checked in the preferences file the app writes, with the latest toast as the
 * visible result, so the mode must always be stored before the screen is opened.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The PIN screen (job 12): set, repeat, save; a differing repeat; removal. */
@RunWith(RobolectricTestRunner.class)
public class PinSetupTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read directly rather than through AttentiveUtils so the assertions see exactly what the
     * activity committed under attentive_secmode and attentive_secmode_pin.
     */
    final SharedPreferences prefs = app.getSharedPreferences("attentivePrefsF", 0);
    SetupLockscreenSecActivity activity;

    /** Opens the screen in the mode LockscreenPinModeListener stores before starting it. */
    void open(int changePinMode) {
        // Must come before setup, which runs onCreate; as the tests below show, mode 1 sets a new
        // PIN and mode 0 removes the stored one.
        AttentiveUtils.putIntPref("attentive_changepinmode", changePinMode, app);
        activity = Robolectric.buildActivity(SetupLockscreenSecActivity.class).setup().get();
    }

    /**
     * setText replaces any earlier text, so each call is one complete attempt rather than extra
     * digits appended to the last.
     */
    void enter(String pin) {
        ((EditText) activity.findViewById(R.id.pinCodeText)).setText(pin);
        activity.findViewById(R.id.dialogButtonOK).performClick();
    }

    String title() {
        return ((TextView) activity.findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void newPinIsEnteredRepeatedAndSaved() {
        open(1);
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_setpin), title());
        // A three-digit PIN is refused without leaving the set-PIN prompt, while the four-digit
        // one then moves on to the repeat prompt.
        enter("123");
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_setpin), title());
        enter("1234");
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_repeatpin), title());
        enter("1234");
        assertTrue(activity.isFinishing());
        assertEquals(1, prefs.getInt("attentive_secmode", 0));
        assertEquals("1234", prefs.getString("attentive_secmode_pin", ""));
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinsaved),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void differingRepeatIsRefusedWithTheErrorCountdown() {
        open(1);
        enter("1234");
        enter("4321");
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_error), title());
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinerror),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("attentive_secmode", 0));
        // Advancing the main looper 800 ms lets the error countdown run out; the title goes back
        // to the repeat prompt and the first PIN is kept, so one matching entry saves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_repeatpin), title());
        enter("1234");
        assertEquals("1234", prefs.getString("attentive_secmode_pin", ""));
    }

    @Test
    public void pinIsRemovedWithTheCurrentPin() {
        AttentiveUtils.putIntPref("attentive_secmode", 1, app);
        AttentiveUtils.putStringPref("attentive_secmode_pin", "1234", app);
        open(0);
        enter("1234");
        assertTrue(activity.isFinishing());
        // The defaults 1 and x make these checks fail if the keys were removed rather than written
        // back as 0 and an empty string.
        assertEquals(0, prefs.getInt("attentive_secmode", 1));
        assertEquals("", prefs.getString("attentive_secmode_pin", "x"));
        assertEquals(app.getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinremoved),
                ShadowToast.getTextOfLatestToast());
    }
}
