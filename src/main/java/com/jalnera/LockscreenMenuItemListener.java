/*
 * Switches the lockscreen background screen between its day, night and travel variants from a
 * popup menu. Each item sets the title text and the keySuffix used in preference keys, reloads
 * preferences, redraws the preview with that variant's type number and shows its icon. The type
 * (10 for day, 11 for night, 2 for travel) is then stored as backgroundType for later redraws.
 */
package com.jalnera;

import android.view.MenuItem;
import android.widget.PopupMenu;

class LockscreenMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenMenuItemListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Starting at 10 means the day item, and any unmatched item, leave backgroundType at 10.
        int backgroundType = 10;

        if (item.getItemId() == R.id.chooseDay) {
            String name = activity.getResources().getString(
                    R.string.setup_lockscreen_bg_title_day);
            activity.picInfoText.setText(name);
            // keySuffix picks the preference keys: "" for day, "_night" and "_travel". It is set
            // before loadPreferences and the preview run.
            activity.keySuffix = "";

            activity.loadPreferences();
            BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(), activity.bgPreview,
                    10);
            activity.picInfoPic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_background_day));
        }
        if (item.getItemId() == R.id.chooseNight) {
            String name = activity.getResources().getString(
                    R.string.setup_lockscreen_bg_title_night);
            activity.picInfoText.setText(name);
            activity.keySuffix = "_night";

            activity.loadPreferences();
            BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(), activity.bgPreview,
                    11);
            activity.picInfoPic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_background_night));
            backgroundType = 11;
        }
        if (item.getItemId() == R.id.chooseTravel) {
            String name = activity.getResources().getString(
                    R.string.setup_lockscreen_bg_title_travel);
            activity.picInfoText.setText(name);
            activity.keySuffix = "_travel";

            activity.loadPreferences();
            BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(), activity.bgPreview,
                    2);
            activity.picInfoPic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_background_outside));
            backgroundType = 2;
        }
        // backgroundType is assigned after the preview call, so that call uses the literal type
        // rather than this field.
        activity.backgroundType = backgroundType;
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
