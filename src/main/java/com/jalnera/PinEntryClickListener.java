/*
 * OK-button handler for the PIN setup screen, working as a state machine over the activity's
 * fields. changePinMode 1 sets a new PIN in two presses, enter then confirm. Mode 0 removes the
 * PIN once the saved one is typed. Mode 2 checks the saved PIN and then moves to mode 1. On
 * success the secmode and PIN preferences are written. A wrong PIN shows a toast, calls
 * showErrorAndCountdown and clears the input.
 */
package com.jalnera;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class PinEntryClickListener implements View.OnClickListener {
    final SetupLockscreenSecActivity activity;

    PinEntryClickListener(SetupLockscreenSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.changePinMode == 1) {
            // Clicks are ignored until entryState is 1, and every branch resets it to 0.
            if (this.activity.entryState == 1) {
                // First press: the typed PIN is kept in pinBuffer, and the screen switches to the
                // confirm prompt with the save label and a greyed OK text.
                if (this.activity.confirmState == 0) {
                    this.activity.entryState = 0;
                    this.activity.confirmState = 1;
                    this.activity.pinBuffer = this.activity.pinInput.getText().toString();
                    this.activity.pinInput.setText("");
                    this.activity.titleText.setText(this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_repeatpin));
                    this.activity.okText.setText(this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_save));
                    this.activity.okText.setTextColor(Color.parseColor("#999999"));
                    this.activity.entryState = 0;
                } else if (this.activity.confirmState == 1) {
                    // Whole strings are compared. "1234" then "1234" saves; "1234" then "1243"
                    // shows the error.
                    if (this.activity.pinBuffer.equals(this.activity.pinInput.getText().toString())) {
                        // finish only schedules the close, so the toast and preference writes
                        // below still run.
                        this.activity.finish();
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinsaved), Toast.LENGTH_LONG).show();
                        // secmode 1 and the PIN are saved together. recordPinAttempt gets 40 here
                        // and 41 on removal.
                        AttentiveUtils.putIntPref("attentive_secmode", 1, this.activity.getBaseContext());
                        AttentiveUtils.putStringPref("attentive_secmode_pin", this.activity.pinBuffer, this.activity.getBaseContext());
                        AttentiveUtils.recordPinAttempt(40, this.activity.getBaseContext());
                        return;
                    }
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinerror), Toast.LENGTH_LONG).show();
                    // On a mismatch, confirmState stays 1 and pinBuffer is kept, so only the
                    // confirmation has to be retyped.
                    this.activity.showErrorAndCountdown();
                    this.activity.pinInput.setText("");
                    this.activity.okText.setTextColor(Color.parseColor("#999999"));
                    this.activity.entryState = 0;
                }
            }
        } else if (this.activity.changePinMode == 0) {
            if (this.activity.entryState == 1) {
                // Removal needs the saved PIN. On success secmode is set to 0 and the stored PIN
                // is overwritten with an empty string.
                if (this.activity.savedPin.equals(this.activity.pinInput.getText().toString())) {
                    this.activity.finish();
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinremoved), Toast.LENGTH_LONG).show();
                    AttentiveUtils.putIntPref("attentive_secmode", 0, this.activity.getBaseContext());
                    AttentiveUtils.putStringPref("attentive_secmode_pin", "", this.activity.getBaseContext());
                    AttentiveUtils.recordPinAttempt(41, this.activity.getBaseContext());
                    return;
                }
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinerror), Toast.LENGTH_LONG).show();
                this.activity.showErrorAndCountdown();
                this.activity.pinInput.setText("");
                this.activity.okText.setTextColor(Color.parseColor("#999999"));
                this.activity.entryState = 0;
            }
        } else if (this.activity.changePinMode == 2 && this.activity.entryState == 1) {
            if (this.activity.savedPin.equals(this.activity.pinInput.getText().toString())) {
                // After verification, changePinMode becomes 1, so the next press with entryState 1
                // is handled by the set-new-PIN branch.
                this.activity.changePinMode = 1;
                this.activity.okText.setText(this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_continue));
                this.activity.titleText.setText(this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_setpin));
                this.activity.pinInput.setText("");
                this.activity.okText.setTextColor(Color.parseColor("#999999"));
                this.activity.entryState = 0;
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_pinerror), Toast.LENGTH_LONG).show();
            this.activity.showErrorAndCountdown();
            this.activity.pinInput.setText("");
            this.activity.okText.setTextColor(Color.parseColor("#999999"));
            this.activity.entryState = 0;
        }
    }
}
