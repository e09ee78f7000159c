/*
 * Click handler that closes the security setup activity it was created with.
 */
package com.jalnera;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final SetupLockscreenSecActivity activity;

    FinishClickListener2(SetupLockscreenSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
