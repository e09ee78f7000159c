/*
 * Handles a tap on one banner theme entry. The theme id stored at this entry's position is
 * broadcast for saving under the banner theme key, then sent in a themeChangeBanner broadcast, and
 * then the SetupBannerThemes screen finishes.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class BannerThemeClickListener implements View.OnClickListener {

    final SetupBannerThemes activity;
    private final int themeIndex;

    BannerThemeClickListener(final SetupBannerThemes activity, final int position) {
        this.activity = activity;
        themeIndex = position;
    }

    @Override
    public void onClick(final View view) {
        // themeIndex is the position in the list; themeValues holds the theme's stored id.
        AttentiveUtils.broadcastSaveInt("attentive_banner_theme", (Integer) activity.themeValues.get(themeIndex), activity.getBaseContext());

            /*
             * Write back changes.
			 */
        final Intent intent = new Intent("themeChangeBanner");
        // Unboxing to int stores the extra as an int, so a reader using getIntExtra sees the id.
        intent.putExtra("themeId", (int) (Integer) activity.themeValues.get(themeIndex));
        activity.sendBroadcast(intent);

            /*
             * Finish activity
			 */
        activity.finish();
    }

}
