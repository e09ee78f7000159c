/*
 * Handles a tap in a color grid on the lockscreen setup activity. The hex string at the tapped
 * position, prefixed with '#', is applied to whichever element colorTarget selects, kept in the
 * matching activity field and saved as a string preference. Targets 0 to 2 are the unlocker
 * background, text and icon; 3 and 4 are the notification background and text. The first set of
 * checks updates previews and views and the second persists the field, so each save reads a value
 * already set above.
 */
package com.jalnera;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ColorPickListener implements AdapterView.OnItemClickListener {

    final SetupLockscreenLockscreenActivity activity;

    /**
     * Hex color values without the leading '#'; the grid position indexes straight into this
     * array, so its order must match the grid's items.
     */
    private final String[] colors;


    ColorPickListener(SetupLockscreenLockscreenActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        Log.w("com.jalnera.beta", "Color: "+colors[position]+" --- ColorID: "+position);

        // Targets 0 and 3 share bgColorPreview, and 1 and 4 share textColorPreview; a colorTarget
        // outside 0 to 4 changes and saves nothing.
        if (activity.colorTarget == 0) {
            activity.applyColor(activity.bgColorPreview, "#"+colors[position]);
            activity.unlockerBgColor = "#"+colors[position];
            activity.updateUnlockerBackground();
        }

        if (activity.colorTarget == 1) {
            activity.applyColor(activity.textColorPreview, "#"+colors[position]);
            activity.unlockerText.setTextColor(Color.parseColor("#"+colors[position]));
            activity.unlockerTextColor = "#"+colors[position];
        }

        if (activity.colorTarget == 2) {
            activity.applyColor(activity.iconColorPreview, "#"+colors[position]);

            activity.dotIconLeft.clearColorFilter();
            activity.dotIconRight.clearColorFilter();
            activity.customIcon.clearColorFilter();

            // MULTIPLY tints each icon: every pixel's channels are multiplied by the chosen color,
            // so white areas take the color and black stays black.
            activity.dotIconLeft.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#" + colors[position]), PorterDuff.Mode.MULTIPLY));
            activity.dotIconRight.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#" + colors[position]), PorterDuff.Mode.MULTIPLY));
            activity.customIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#" + colors[position]), PorterDuff.Mode.MULTIPLY));

            activity.unlockerIconColor = "#"+colors[position];
        }

        if (activity.colorTarget == 3) {
            activity.applyColor(activity.bgColorPreview, "#"+colors[position]);
            activity.notificationBgColor = "#"+colors[position];
            activity.updateNotificationBackground();
        }

        if (activity.colorTarget == 4) {
            activity.applyColor(activity.textColorPreview, "#"+colors[position]);
            activity.notificationTitle.setTextColor(Color.parseColor("#"+colors[position]));
            activity.notificationText.setTextColor(Color.parseColor("#"+colors[position]));
            activity.notificationTextColor = "#"+colors[position];
        }

        // Persists the field set above for the same target, e.g. target 0 writes unlockerBgColor
        // under the unlocker bgcolor key.
        if (activity.colorTarget == 0) {
            AttentiveUtils.putStringPref("attentive_lockscreen_unlocker_bgcolor", activity.unlockerBgColor, activity.getBaseContext());
        }

        if (activity.colorTarget == 1) {
            AttentiveUtils.putStringPref("attentive_lockscreen_unlocker_textColor", activity.unlockerTextColor, activity.getBaseContext());
        }

        if (activity.colorTarget == 2) {
            AttentiveUtils.putStringPref("attentive_lockscreen_unlocker_iconcolor", activity.unlockerIconColor, activity.getBaseContext());
        }

        if (activity.colorTarget == 3) {
            AttentiveUtils.putStringPref("attentive_lockscreen_notification_bgcolor", activity.notificationBgColor, activity.getBaseContext());
        }

        if (activity.colorTarget == 4) {
            AttentiveUtils.putStringPref("attentive_lockscreen_notification_textcolor", activity.notificationTextColor, activity.getBaseContext());
        }

    }

}
