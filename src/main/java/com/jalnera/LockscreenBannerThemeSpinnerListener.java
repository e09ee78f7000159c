/*
 * Switches between paired banner themes from a two-entry spinner. Themes 0/1, 3/4 and 5/6 form
 * pairs, where position 0 picks the first theme of the current pair and position 1 the second. A
 * pick that matches the current theme, or any current theme outside these pairs such as 2, changes
 * nothing.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class LockscreenBannerThemeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerThemeSpinnerListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> arg0, final View arg1,
                               final int position, final long arg3) {
        // -1337 marks "no change". Example: theme 3 with position 1 gives 4, while theme 4 with
        // position 1 leaves -1337.
        int i = -1337;
        if (activity.theme == 0 && position == 1) {
            i = 1;
        }
        if (activity.theme == 1 && position == 0) {
            i = 0;
        }
        if (activity.theme == 3 && position == 1) {
            i = 4;
        }
        if (activity.theme == 4 && position == 0) {
            i = 3;
        }
        if (activity.theme == 5 && position == 1) {
            i = 6;
        }
        if (activity.theme == 6 && position == 0) {
            i = 5;
        }

        // Only a real switch is saved and redrawn, so reselecting the current entry writes
        // nothing.
        if (i != -1337) {
            if (activity.saveChanges) {
				/*
				 * Write back theme type.
				 */
                AttentiveUtils.putIntPref("attentive_banner_theme", i, activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_banner_theme", i, activity.getBaseContext());
            }

            activity.theme = i;
            activity.applyTheme();
            activity.updatePreview();
            activity.updateColors();
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> arg0) {
    }
}
