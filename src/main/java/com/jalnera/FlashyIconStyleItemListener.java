/*
 * Uses the clicked position as the icon style and saves it as "attentive_notification_iconstyle"
 * when access is set. It then refreshes the notification preview.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class FlashyIconStyleItemListener implements AdapterView.OnItemClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyIconStyleItemListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        activity.iconStyle = position;

        if (activity.access) {
            AttentiveUtils.putIntPref("attentive_notification_iconstyle", activity.iconStyle, activity.getBaseContext());
        }

        // The refresh runs after the field is set, so the preview shows the new style.
        activity.refreshNotificationPreview();
    }
}
