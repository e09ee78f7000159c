/*
 * Robolectric tests of AttentiveUtils against the attentivePrefsF preferences. They cover the
 * sleep window check, the PIN attempt log, and direct versus broadcast preference writes.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AttentiveUtilsTest {

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = context.getSharedPreferences("attentivePrefsF", 0);

    /** Sets the sleep window to now plus the given minutes and reads the sleep state. */
    int sleepState(int active, int startOffset, int endOffset) {
        // Offsets are relative to the current minute, so the cases hold at any time of day, and
        // clock wraps them across midnight.
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        prefs.edit().putInt("attentive_sleepmode_active", active)
                .putString("attentive_sleep_start", clock(minute + startOffset))
                .putString("attentive_sleep_end", clock(minute + endOffset)).commit();
        return AttentiveUtils.isSleepModeActive(context);
    }

    static String clock(int minute) {
        // Adding 1440 before the modulo keeps negative offsets in range: -5 becomes 1435, which
        // prints 23:55, and 1445 becomes 5, which prints 0:05. Hours are not padded.
        minute = (minute + 1440) % 1440;
        return (minute / 60) + ":" + String.format("%02d", minute % 60);
    }

    @Test
    public void sleepModeFollowsTheWindowWhileSwitchedOn() {
        // Now lies between five minutes ago and five minutes ahead. A window starting ten minutes
        // from now does not contain it.
        assertEquals(1, sleepState(1, -5, 5));
        assertEquals(0, sleepState(1, 10, 20));
        // A start after the end runs over midnight.
        assertEquals(1, sleepState(1, 20, 10));
        // Starting in ten minutes and ending ten minutes ago spans almost a whole day over
        // midnight, yet it still leaves out now.
        assertEquals(0, sleepState(1, 10, -10));
        // A window that contains now still gives 0 while the active flag is 0.
        assertEquals(0, sleepState(0, -5, 5));
    }

    @Test
    public void securityLogAppendsCodesAndTimesWhileLoggingIsOn() {
        prefs.edit().putString("attentive_pinlog_states", "-1337").putString("attentive_pinlog_times", "-1337").commit();
        AttentiveUtils.recordPinAttempt(10, context);
        AttentiveUtils.recordPinAttempt(11, context);
        // The preset value is not kept; after two records the log holds only these two codes.
        assertEquals("10,11", prefs.getString("attentive_pinlog_states", ""));
        String[] times = prefs.getString("attentive_pinlog_times", "").split(",");
        assertEquals(2, times.length);
        // Each time must be two digits, two digits and four digits separated by dots, then a time
        // of day. The value itself serves as the failure message.
        assertTrue(times[1], times[1].matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // Switched off, the log keeps only its own off and on events.
        prefs.edit().putInt("attentive_seclog_status", 0).commit();
        AttentiveUtils.recordPinAttempt(0, context);
        AttentiveUtils.recordPinAttempt(51, context);
        // While the status is 0, code 0 leaves no entry and code 51 is appended.
        assertEquals("10,11,51", prefs.getString("attentive_pinlog_states", ""));
    }

    @Test
    public void savedPrefsArriveInAttentivePrefsDirectlyAndThroughSaveManager() {
        AttentiveUtils.putIntPref("attentive_secmode", 1, context);
        AttentiveUtils.putStringPref("attentive_secmode_pin", "1234", context);
        AttentiveUtils.broadcastSaveInt("attentiveFirstAppSelection", 1, context);
        AttentiveUtils.broadcastSaveString("attentiveActiveApps", "com.whatsapp,", context);
        // broadcastSaveInt has not written yet; the value stays absent until the main looper
        // delivers the broadcast.
        assertEquals(0, prefs.getInt("attentiveFirstAppSelection", 0));
        // After idling, the direct writes and the broadcast writes are all visible in the same
        // file.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs.getInt("attentive_secmode", 0));
        assertEquals("1234", prefs.getString("attentive_secmode_pin", ""));
        assertEquals(1, prefs.getInt("attentiveFirstAppSelection", 0));
        assertEquals("com.whatsapp,", prefs.getString("attentiveActiveApps", ""));
    }
}
