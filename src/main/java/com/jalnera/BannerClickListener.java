/*
 * Banner tap handler that adds nothing of its own. All behaviour comes from
 * PopupItemClickListener, which is given null as its fourth argument.
 */
package com.jalnera;

import android.widget.LinearLayout;

/**
 * A tap on a banner that has its own Show and Delete buttons opens the app of the notification
 * and dismisses the banner.
 */
class BannerClickListener extends PopupItemClickListener {

    BannerClickListener(PopupActivity activity, String packageName, LinearLayout banner) {
        super(activity, packageName, banner, null);
    }
}
