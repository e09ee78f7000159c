/*
 * Centers the banner preview on the screen when clicked. It measures the display and whichever
 * view has been laid out, saves the offsets when access is set, and applies them as margins.
 */
package com.jalnera;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class BannerCenterClickListener implements View.OnClickListener {
    final SetupLockscreenBannerActivity activity;

    BannerCenterClickListener(SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both offsets stay 0 when neither view has a height yet, which pins the view to the
        // top-left corner.
        int cy = 0;
        int cx = 0;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The center view is measured first and the secondary view is the fallback. For example, a
        // 1080x1920 display and a 400x300 view give cx = 540 - 200 = 340 and cy = 960 - 150 = 810.
        if (activity.centerView.getHeight() != 0) {
            cy = metrics.heightPixels / 2 - activity.centerView.getHeight() / 2;
            cx = metrics.widthPixels / 2 - activity.centerView.getWidth() / 2;
        } else if (activity.secondaryView.getHeight() != 0) {
            cy = metrics.heightPixels / 2 - activity.secondaryView.getHeight() / 2;
            cx = metrics.widthPixels / 2 - activity.secondaryView.getWidth() / 2;
        }

        // The offsets are stored locally and also broadcast, so both copies get the same values.
        if (activity.access) {
            AttentiveUtils.putIntPref("attentive_visualeditor_windowx3", cx, activity.getBaseContext());
            AttentiveUtils.putIntPref("attentive_visualeditor_windowy3", cy, activity.getBaseContext());

            AttentiveUtils.broadcastSaveInt("attentive_visualeditor_windowx3", cx, activity.getBaseContext());
            AttentiveUtils.broadcastSaveInt("attentive_visualeditor_windowy3", cy, activity.getBaseContext());
        }

        RelativeLayout.LayoutParams ll2 = (RelativeLayout.LayoutParams) activity.centerView.getLayoutParams();
        ll2.leftMargin = cx;
        ll2.topMargin = cy;
        ll2.rightMargin = -250;
        ll2.bottomMargin = -250;
        activity.centerView.setLayoutParams(ll2);
        // Both views are given the same params object, so they take the same margins.
        activity.secondaryView.setLayoutParams(ll2);

    }
}
