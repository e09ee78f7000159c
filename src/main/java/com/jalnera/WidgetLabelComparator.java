/*
 * Comparator that orders widget provider infos by label text using String.compareTo. That
 * comparison is case-sensitive, so "Zoo" sorts before "alarm".
 */
package com.jalnera;

import android.appwidget.AppWidgetProviderInfo;

import java.util.Comparator;

class WidgetLabelComparator implements Comparator {
    final SetupLockscreenWidgetActivity activity;

    WidgetLabelComparator(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    public int compareLabels(AppWidgetProviderInfo appWidgetProviderInfo, AppWidgetProviderInfo appWidgetProviderInfo2) {
        return appWidgetProviderInfo.label.toString().compareTo(appWidgetProviderInfo2.label.toString());
    }

    @Override
    public int compare(Object first, Object second) {
        // Raw Comparator: the casts throw ClassCastException if anything other than
        // AppWidgetProviderInfo is compared.
        return compareLabels((AppWidgetProviderInfo) first, (AppWidgetProviderInfo) second);
    }
}
