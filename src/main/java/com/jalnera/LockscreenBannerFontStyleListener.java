/*
 * Handles a pick from the banner font list. The row position becomes the font style number and is
 * applied to the preview. When saveChanges is set, the number is also stored and broadcast under
 * the banner font style key.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class LockscreenBannerFontStyleListener implements AdapterView.OnItemClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerFontStyleListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int position,
                            final long arg3) {
        activity.fontStyle = position;

        activity.applyFont(position);

        if (activity.saveChanges) {
				/*
                 * Write back changes.
				 */
            AttentiveUtils.putIntPref("attentive_banner_fontstyle", activity.fontStyle, activity.getBaseContext());
            AttentiveUtils.broadcastSaveInt("attentive_banner_fontstyle", activity.fontStyle, activity.getBaseContext());
        }
    }

}
