/*
 * Timer task that asks the input method manager to show the soft keyboard for the PIN field.
 * SHOW_IMPLICIT marks the request as implicit rather than forced by the user.
 */
package com.jalnera;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final SetupLockscreenSecActivity activity;

    ShowKeyboardTask(SetupLockscreenSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.pinInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
