/*
 * Switches the unlocker icon on the lockscreen setup activity to the file picked from iconFiles.
 * The name dots.png selects the built-in pair of dot views. Any other name is loaded as a PNG from
 * the Attentive/Media/UnlockerIcons folder on external storage into the custom icon and its
 * preview. Whatever was chosen, the current unlockerIconColor tint is then laid over all three
 * icon views.
 */
package com.jalnera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class IconPickListener implements AdapterView.OnItemClickListener {

    final SetupLockscreenLockscreenActivity activity;

    IconPickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        if (activity.hasAccess) {
            // The name is saved before the file is checked, so with hasAccess it is stored even
            // when the image step below shows nothing.
            AttentiveUtils.putStringPref("attentive_lockscreen_unlocker_iconstylepath", (String) activity.iconFiles.get(position), activity.getBaseContext());
        }

        // The built-in dots icon uses the two dot views instead of a custom image
        if (((String) activity.iconFiles.get(position)).equals("dots.png")) {

            try {
                activity.customIcon.setVisibility(View.GONE);
                activity.dotIconRight.setVisibility(View.VISIBLE);
                activity.dotIconLeft.setVisibility(View.VISIBLE);

                activity.iconPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unlocker_dots));
            } catch (Exception e) {
                // not used
            }
        } else if (!((String) activity.iconFiles.get(position)).equals("dots.png")) {
            try {

                //load icon
                File imgFile = new File(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/" , (String) activity.iconFiles.get(position));
                // Only a regular file ending in .png is shown; otherwise the views keep their
                // previous icon and visibility.
                if(imgFile.isFile() && imgFile.getName().endsWith(".png")) {

                    activity.dotIconRight.setVisibility(View.GONE);
                    activity.dotIconLeft.setVisibility(View.GONE);
                    activity.customIcon.setVisibility(View.VISIBLE);

                    // decode the icon and set it
                    Bitmap icon = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/"+(String) activity.iconFiles.get(position));
                    activity.iconPreview.setImageBitmap(icon);
                    activity.customIcon.setImageBitmap(icon);
                }

            } catch (Exception e) {
                // not used
            }
        }

        // Re-tinting after the swap gives a newly set bitmap the current color. unlockerIconColor
        // must be a '#'-prefixed string that Color.parseColor accepts, which is the form
        // ColorPickListener stores.
        activity.customIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(activity.unlockerIconColor), PorterDuff.Mode.MULTIPLY));
        activity.dotIconLeft.setColorFilter(new PorterDuffColorFilter(Color.parseColor(activity.unlockerIconColor), PorterDuff.Mode.MULTIPLY));
        activity.dotIconRight.setColorFilter(new PorterDuffColorFilter(Color.parseColor(activity.unlockerIconColor), PorterDuff.Mode.MULTIPLY));
    }

}
