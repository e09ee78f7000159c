/*
 * Holds one entry of the app list. AppListAdapter shows an entry with an empty sectionTitle as an
 * app row and any other entry as a headline.
 */
package com.jalnera;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String label, sectionTitle;
    public Drawable icon;
    public String packageName;

    public AppInfo(Drawable icon, String label, String packageName, String sectionTitle) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
        this.sectionTitle = sectionTitle;
    }
}
