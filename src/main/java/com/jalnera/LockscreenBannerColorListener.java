/*
 * Applies a color picked from a grid to the lockscreen banner preview. colors holds hex strings
 * without the leading "#", indexed by grid position. colorTarget chooses the role: 0 colors the
 * banner background, using a different view and drawing mode per theme, and 1 colors the texts
 * and, for some themes, the action icons. The "#"-prefixed value is then kept on the activity and
 * marked in its grid. When saveChanges is set, it is also stored and broadcast under the matching
 * banner color key.
 */
package com.jalnera;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class LockscreenBannerColorListener implements AdapterView.OnItemClickListener {

    final SetupLockscreenBannerActivity activity;
    private final String[] colors;

    LockscreenBannerColorListener(final SetupLockscreenBannerActivity activity, final String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1,
                            final int position, final long arg3) {
        // position indexes colors directly, so the grid and the array must share order and length.
        Log.w("com.jalnera.beta", "Color: " + colors[position]
                + " --- ColorID: " + position);

        if (activity.colorTarget == 0) {
            // Themes 0 and 1 tint roundedbanner with MULTIPLY, which blends the color with the
            // drawable's own shading. Theme 2 below uses SRC_IN, which replaces the drawable's
            // color and keeps only its shape.
            if (activity.theme == 0 || activity.theme == 1) {
                Drawable frame = activity.getResources().getDrawable(R.drawable.roundedbanner);
                frame.setColorFilter(Color.parseColor("#" + colors[position]),
                        PorterDuff.Mode.MULTIPLY);
                activity.bannerView.setBackgroundDrawable(frame);
            } else if (activity.theme == 2) {
                Drawable frame = activity.getResources().getDrawable(R.drawable.rounded);
                frame.setColorFilter(Color.parseColor("#" + colors[position]),
                        PorterDuff.Mode.SRC_IN);
                activity.roundedFrame.setBackgroundDrawable(frame);
            } else if (activity.theme == 3 || activity.theme == 4) {
                // Themes 3 to 6 set a plain background color with no drawable. A theme outside 0
                // to 6 changes no view but still has its color recorded below.
                activity.bannerBackground.setBackgroundColor(Color.parseColor("#"
                        + colors[position]));
            } else if (activity.theme == 5 || activity.theme == 6) {
                activity.bannerView.setBackgroundColor(Color.parseColor("#"
                        + colors[position]));
            }

            // Example: picking "33B5E5" stores "#33B5E5", the same string that Color.parseColor
            // was given.
            activity.backgroundColor = ("#" + colors[position]);
            activity.markSelectedColor(activity.backgroundColorGrid, activity.backgroundColor);
        } else if (activity.colorTarget == 1) {
            // The icons and action labels take the text color only in themes 0, 3 and 5.
            if (activity.theme == 0 || activity.theme == 3 || activity.theme == 5) {
                activity.firstIcon.setColorFilter(Color.parseColor("#"
                                + colors[position]),
                        PorterDuff.Mode.SRC_IN);

                activity.secondIcon.setColorFilter(Color.parseColor("#"
                                + colors[position]),
                        PorterDuff.Mode.SRC_IN);

                activity.firstActionText.setTextColor(Color.parseColor("#"
                        + colors[position]));
                activity.secondActionText.setTextColor(Color.parseColor("#"
                        + colors[position]));
            }

            // Themes 3 and 4 leave the title and time colors unchanged.
            if (activity.theme != 3 && activity.theme != 4) {
                activity.titleText.setTextColor(Color.parseColor("#"
                        + colors[position]));
                activity.timeText.setTextColor(Color.parseColor("#"
                        + colors[position]));
            }

            // The content text takes the color in every theme.
            activity.contentText.setTextColor(Color.parseColor("#"
                    + colors[position]));

            activity.textColor = ("#" + colors[position]);

            activity.markSelectedColor(activity.textColorGrid, activity.textColor);
        }

        // With saveChanges off, the choice changes only the preview and the in-memory color
        // fields.
        if (activity.saveChanges) {
            if (activity.colorTarget == 0) {
				/*
				 * Write back background color.
			    */
                AttentiveUtils.putStringPref("attentive_banner_bgcolor", activity.backgroundColor, activity.getBaseContext());
                AttentiveUtils.broadcastSaveString("attentive_banner_bgcolor", activity.backgroundColor, activity.getBaseContext());
            }
            if (activity.colorTarget == 1) {
				/*
				 * Write back text color.
			    */
                AttentiveUtils.putStringPref("attentive_banner_textcolor", activity.textColor, activity.getBaseContext());
                AttentiveUtils.broadcastSaveString("attentive_banner_textcolor", activity.textColor, activity.getBaseContext());
            }
        }
    }
}
