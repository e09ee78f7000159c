package com.jalnera;

import android.appwidget.AppWidgetProviderInfo;

import java.util.Comparator;

/**
 * Orders AppWidgetProviderInfo objects by label text using String.compareTo, so the order is
 * case-sensitive: "Zoom" sorts before "alarm". compare casts both arguments, so any other type
 * throws ClassCastException.
 */
class WidgetLabelComparator2 implements Comparator {
    final WidgetPreviewAdapter adapter;

    WidgetLabelComparator2(WidgetPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareLabels(AppWidgetProviderInfo info1, AppWidgetProviderInfo info2) {
        return info1.label.toString().compareTo(info2.label.toString());
    }
    
    @Override
    public int compare(Object app1, Object app2){
    	AppWidgetProviderInfo widget1=(AppWidgetProviderInfo)app1;
    	AppWidgetProviderInfo widget2=(AppWidgetProviderInfo)app2; 
        return compareLabels(widget1, widget2);
    }
}
