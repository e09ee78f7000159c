/*
 * Switches the lockscreen setup activity between unlocker and notification settings from a
 * spinner. Position 0 shows the unlocker-only view and its settings; position 1 hides that view
 * and shows the notification settings. Other positions and an empty selection change nothing, and
 * spinnerMode records the chosen mode.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class ThemeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SetupLockscreenLockscreenActivity activity;

    ThemeSpinnerListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0){
            activity.spinnerMode = 0;
            activity.unlockerOnlyView.clearAnimation();
            activity.unlockerOnlyView.setVisibility(View.VISIBLE);
            activity.showUnlockerSettings();
        }  else if (position == 1) {
            activity.spinnerMode = 1;
            activity.unlockerOnlyView.clearAnimation();
            activity.unlockerOnlyView.setVisibility(View.GONE);
            activity.showNotificationSettings();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
