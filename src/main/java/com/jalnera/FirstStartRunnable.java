/*
 * Leaves the first-start screen for the setup screen with a fade transition, and finishes the
 * first-start activity so back navigation does not return to it.
 */
package com.jalnera;

import android.content.Intent;

class FirstStartRunnable implements Runnable {

    final FirstStartActivity activity;

    FirstStartRunnable(FirstStartActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, SetupMainActivity.class));
        activity.overridePendingTransition(R.anim.unlocktransitionfadep1, R.anim.unlocktransitionfadep2);
        activity.finish();
        System.gc();
    }
}
