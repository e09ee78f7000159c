/*
 * Handles a tap on one flashy theme entry. The theme id stored at this entry's position is
 * broadcast for saving under the flashy theme key, then sent in a themeChangeFlashy broadcast, and
 * then the SetupFlashyThemes screen finishes.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class FlashyThemeClickListener implements View.OnClickListener {

    final SetupFlashyThemes activity;
    private final int themeIndex;

    FlashyThemeClickListener(final SetupFlashyThemes activity, final int position) {
        this.activity = activity;
        themeIndex = position;
    }

    @Override
    public void onClick(final View view) {
        // themeIndex is the position in the list; themeValues holds the theme's stored id.
        AttentiveUtils.broadcastSaveInt("attentive_flashy_theme", (Integer) activity.themeValues.get(themeIndex), activity.getBaseContext());

            /*
             * Write back changes.
			 */
        final Intent intent = new Intent("themeChangeFlashy");
        // Unboxing to int stores the extra as an int, so a reader using getIntExtra sees the id.
        intent.putExtra("themeId", (int) (Integer) activity.themeValues.get(themeIndex));
        activity.sendBroadcast(intent);

            /*
             * Finish activity
			 */
        activity.finish();
    }

}
