/*
 * Centers the flashy setup activity's window view on the display when clicked. It saves the new x
 * and y offsets as int preferences, then applies them as left and top margins to both window
 * views. The size comes from windowView if it has been laid out, otherwise from altWindowView.
 */
package com.jalnera;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class CenterWindowClickListener implements View.OnClickListener {

    final SetupLockscreenFlashyActivity activity;

    CenterWindowClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // reset window
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Both stay 0 when neither view has been measured yet, so the window is then placed at the
        // top-left corner.
        int windowy = 0;
        int windowx = 0;

        // Center the window on the screen, using whichever view has already been measured
        if (activity.windowView.getHeight() != 0) {

            // Integer halves: on a 1080x1920 display with a 400x300 view, windowy = 960 - 150 =
            // 810 and windowx = 540 - 200 = 340.
            windowy = dm.heightPixels / 2 - activity.windowView.getHeight() / 2;
            windowx = dm.widthPixels / 2 - activity.windowView.getWidth() / 2;
        } else if (activity.altWindowView.getHeight() != 0) {

            windowy = dm.heightPixels / 2 - activity.altWindowView.getHeight() / 2;
            windowx = dm.widthPixels / 2 - activity.altWindowView.getWidth() / 2;
        }

        //save settings
        AttentiveUtils.putIntPref("attentive_visualeditor_windowx3", windowx, activity.getBaseContext());
        AttentiveUtils.putIntPref("attentive_visualeditor_windowy3", windowy, activity.getBaseContext());

        // reset layoutparams
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.windowView.getLayoutParams();
        params.leftMargin = windowx;
        params.topMargin = windowy;
        params.rightMargin = -250;
        params.bottomMargin = -250;
        activity.windowView.setLayoutParams(params);
        activity.altWindowView.setLayoutParams(params);
    }

}
