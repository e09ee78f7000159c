/*
 * Plain data holder for one lockscreen notification row, which NotificationAdapter.getView reads
 * field by field.
 */
package com.jalnera;

import android.graphics.Bitmap;

/**
 * One notification row of a lockscreen: the app's icon, the title and the text, which may hold
 * HTML such as several texts joined with "<br>".
 */
public class NotificationItem {
    public Bitmap icon;
    public String title;
    public String text;

    /**
     * Values are stored as given, without checks.
     */
    public NotificationItem(Bitmap icon, String title, String text) {
        this.icon = icon;
        this.title = title;
        this.text = text;
    }
}
