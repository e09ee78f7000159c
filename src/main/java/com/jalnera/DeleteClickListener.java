package com.jalnera;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Delete buttons: on the lockscreen's pin pad it removes the last digit entered; on a banner it
 * dismisses that banner without opening it.
 */
class DeleteClickListener implements View.OnClickListener {
    final LockscreenActivityNew lockscreen;
    final PopupActivity popup;
    private final LinearLayout banner;
    private final String packageName;

    DeleteClickListener(LockscreenActivityNew lockscreen) {
        this.lockscreen = lockscreen;
        this.popup = null;
        this.banner = null;
        this.packageName = null;
    }

    DeleteClickListener(PopupActivity popup, LinearLayout banner, String packageName) {
        this.lockscreen = null;
        this.popup = popup;
        this.banner = banner;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        if (lockscreen != null) {
            lockscreen.deleteLastPinDigit();
        } else {
            int index = popup.shownPackages.indexOf(packageName);
            popup.dismissPopup(banner);
            popup.removePopup(index);
        }
    }
}
