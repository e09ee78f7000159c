/*
 * Delete button of a popup banner, bound to one banner view and its package name.
 */
package com.jalnera;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The delete button of a banner: it dismisses that banner without opening it.
 */
class DeleteClickListener implements View.OnClickListener {
    final PopupActivity popup;
    private final LinearLayout banner;
    private final String packageName;

    DeleteClickListener(PopupActivity popup, LinearLayout banner, String packageName) {
        this.popup = popup;
        this.banner = banner;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // The index is read before dismissPopup runs. indexOf gives -1 when the package is not in
        // shownPackages, and that -1 is passed to removePopup.
        int index = popup.shownPackages.indexOf(packageName);
        popup.dismissPopup(banner);
        popup.removePopup(index);
    }
}
