/*
 * Uses the clicked list position as the font style index and applies it to the activity. When
 * access is set, it also saves the index as "attentive_notification_fontstyle".
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class FlashyFontStyleItemListener implements AdapterView.OnItemClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyFontStyleItemListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The position is stored unchanged, so list order and style index are the same number.
        activity.fontStyle = position;

        activity.applyFontStyle(position);

        //Save font
        if (activity.access) {
            AttentiveUtils.putIntPref("attentive_notification_fontstyle", activity.fontStyle, activity.getBaseContext());
        }
    }
}
