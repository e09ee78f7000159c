/*
 * Dismiss callback for one popup banner, bound at construction to the package name it shows; swipe
 * direction and positions are ignored.
 */
package com.jalnera;

import android.widget.LinearLayout;

/**
 * A banner swiped aside is dismissed without opening it.
 */
class SwipeCallback implements HorizontalDismissCallback {
    final PopupActivity activity;
    private final String packageName;
    private final LinearLayout banner;

    SwipeCallback(PopupActivity activity, String packageName, LinearLayout banner) {
        this.activity = activity;
        this.packageName = packageName;
        this.banner = banner;
    }

    @Override
    public void onDismiss(LinearLayout layout, int[] reverseSortedPositions, boolean dismissRight) {
        // Looked up before dismissPopup runs. indexOf gives -1 when the package is not listed, and
        // that value goes to removePopup unchanged.
        int index = activity.shownPackages.indexOf(packageName);
        activity.dismissPopup(banner);
        activity.removePopup(index);
    }
}
