/*
 * Applies a palette color to one part of the flashy preview, chosen by the activity's colorMode,
 * and saves it when access is set. Modes 0 to 4 cover the clock, dots, icon, wear background and
 * counter colors. Each mode stores the hex string with "#" added on the activity, updates its
 * swatch and recolors the preview views. Any other colorMode changes nothing.
 */
package com.jalnera;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FlashyColorPickerItemListener implements AdapterView.OnItemClickListener {
    final SetupLockscreenFlashyActivity activity;
    /**
     * Hex strings that get a "#" prepended before use; the clicked position indexes straight into
     * this array.
     */
    private final String[] colors;

    FlashyColorPickerItemListener(SetupLockscreenFlashyActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // Logs the chosen entry and its index at warning level.
        Log.w("com.jalnera.beta", "Color: " + colors[position] + " --- ColorID: " + position);

        if (activity.colorMode == 0) {
            // In mode 0 both clock texts get the color. Color.parseColor throws
            // IllegalArgumentException if an entry is not a valid hex color.
            activity.setColorSwatch(activity.clockColorLabel, "#" + colors[position]);
            activity.clockText2.setTextColor(Color.parseColor("#" + colors[position]));
            activity.clockText1.setTextColor(Color.parseColor("#" + colors[position]));

            activity.clockColor = "#" + colors[position];
        } else if (activity.colorMode == 1) {
            activity.setColorSwatch(activity.dotsColorLabel, "#" + colors[position]);

            // The dots texts are recolored only in theme 0, but the color is stored either way.
            if (activity.themeId == 0) {
                activity.dotsText1.setTextColor(Color.parseColor("#" + colors[position]));
                activity.dotsText2.setTextColor(Color.parseColor("#" + colors[position]));
            }

            activity.dotsColor = "#" + colors[position];
        } else if (activity.colorMode == 2) {
            activity.iconColor = "#" + colors[position];

            // Icon styles 0 and 1 skip tinting the icon images; the color is still stored and
            // shown on the swatch.
            if (activity.iconStyle != 1 && activity.iconStyle != 0) {
                // Pure white becomes #eeeeee on the first icon image only. The second image uses
                // the picked color with SRC_ATOP.
                if (activity.iconColor.equals("#FFFFFF")) {
                    activity.iconImage1.setColorFilter(Color.parseColor("#eeeeee"), PorterDuff.Mode.SRC_IN);
                } else {
                    activity.iconImage1.setColorFilter(Color.parseColor(activity.iconColor), PorterDuff.Mode.SRC_IN);
                }

                activity.iconImage2.setColorFilter(Color.parseColor("#" + colors[position]), PorterDuff.Mode.SRC_ATOP);
            }

            activity.setColorSwatch(activity.iconColorLabel, "#" + colors[position]);
        } else if (activity.colorMode == 3) {
            activity.wearBgColor = "#" + colors[position];

            // The four wear background views are painted only in theme 1.
            if (activity.themeId == 1) {
                activity.wearBg1.setBackgroundColor(Color.parseColor(activity.wearBgColor));
                activity.wearBg2.setBackgroundColor(Color.parseColor(activity.wearBgColor));
                activity.wearBg3.setBackgroundColor(Color.parseColor(activity.wearBgColor));
                activity.wearBg4.setBackgroundColor(Color.parseColor(activity.wearBgColor));
            }
            activity.setColorSwatch(activity.wearBgColorLabel, activity.wearBgColor);
        } else if (activity.colorMode == 4) {
            activity.counterColor = "#" + colors[position];

            // Loads the circle drawable, clears any earlier filter and tints it with SRC_IN before
            // setting it as the counter background.
            Drawable circle = activity.getResources().getDrawable(R.drawable.notification_circle);
            circle.clearColorFilter();
            circle.setColorFilter(Color.parseColor(activity.counterColor), PorterDuff.Mode.SRC_IN);
            activity.counterView.setBackgroundDrawable(circle);
            activity.setColorSwatch(activity.counterColorLabel, activity.counterColor);
        }

        // A second pass keyed by colorMode saves only the field that this mode changed, each under
        // its own preference key.
        if (activity.access) {
            if (activity.colorMode == 0) {
                AttentiveUtils.putStringPref("attentive_flashy_clockcolor", activity.clockColor, activity.getBaseContext());
            }

            if (activity.colorMode == 1) {
                AttentiveUtils.putStringPref("attentive_flashy_dotscolor", activity.dotsColor, activity.getBaseContext());
            }

            if (activity.colorMode == 2) {
                AttentiveUtils.putStringPref("attentive_flashy_iconcolor", activity.iconColor, activity.getBaseContext());
            }

            if (activity.colorMode == 3) {
                AttentiveUtils.putStringPref("attentive_flashy_wear_bgcolor", activity.wearBgColor, activity.getBaseContext());
            }

            if (activity.colorMode == 4) {
                AttentiveUtils.putStringPref("attentive_flashy_countercolor", activity.counterColor, activity.getBaseContext());
            }
        }
    }
}
