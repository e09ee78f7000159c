/*
 * Applies a font picked from the list on the lockscreen setup activity, using the list position as
 * the font index. settingsTarget 0 sets the unlocker text font and 1 sets the notification title
 * and text. The preview always changes, but the choice is saved as a preference only when
 * hasAccess is true.
 */
package com.jalnera;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontPickListener implements AdapterView.OnItemClickListener {

    final SetupLockscreenLockscreenActivity activity;

    FontPickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        if (activity.settingsTarget == 0) {
            activity.unlockerFont = position;

            if (activity.hasAccess) {
                AttentiveUtils.putIntPref("attentive_lockscreen_unlocker_textFont", activity.unlockerFont, activity.getBaseContext());
            }

            activity.unlockerText.setTypeface(AttentiveUtils.loadFont(activity.unlockerFont, activity.getBaseContext()));
        } else if (activity.settingsTarget == 1) {
            activity.notificationFont = position;

            if (activity.hasAccess) {
                AttentiveUtils.putIntPref("attentive_lockscreen_notification_textFont", activity.notificationFont, activity.getBaseContext());
            }

            // The title keeps the bold style on top of the chosen face; the body text does not.
            activity.notificationTitle.setTypeface(AttentiveUtils.loadFont(activity.notificationFont, activity.getBaseContext()), Typeface.BOLD);
            activity.notificationText.setTypeface(AttentiveUtils.loadFont(activity.notificationFont, activity.getBaseContext()));
        }

    }

}
