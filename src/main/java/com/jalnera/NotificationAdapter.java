/*
 * List adapter for the lockscreen's notifications. The constructor reads the look settings once
 * into final fields, so a later change to them shows only in an adapter built afterwards. getView
 * then applies them to every row it binds, whether new or recycled.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the lockscreen's notifications, each as its icon, title and HTML text, in the colours,
 * opacity and font set in the lockscreen look editor.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationItem> {
    final int background, textColor;
    final Typeface font;

    public NotificationAdapter(Activity activity, List<NotificationItem> items) {
        super(activity, R.layout.part_notification_item, items);
        SharedPreferences prefs = activity.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        // Any alpha in the saved colour is dropped; only its red, green and blue are kept.
        int color = Color.parseColor(prefs.getString("attentive_lockscreen_notification_bgcolor", "#000000"));
        int opacity = prefs.getInt("attentive_lockscreen_notification_opacity", 8);
        // Opacity is counted in tenths: the default 8 gives 8 * 255 / 10 = 204, and 10 gives the
        // full 255.
        background = Color.argb(opacity * 255 / 10, Color.red(color), Color.green(color), Color.blue(color));
        textColor = Color.parseColor(prefs.getString("attentive_lockscreen_notification_textcolor", "#FFFFFF"));
        font = AttentiveUtils.loadFont(prefs.getInt("attentive_lockscreen_notification_textFont", 0), activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row is inflated only when no recycled one is offered.
        if (row == null) {
            row = View.inflate(getContext(), R.layout.part_notification_item, null);
        }
        NotificationItem item = getItem(position);
        // Every view is set on each call, because a recycled row still shows the previous item's
        // values.
        row.setBackgroundColor(background);
        ((ImageView) row.findViewById(R.id.notificationItemIcon)).setImageBitmap(item.icon);
        TextView title = (TextView) row.findViewById(R.id.notificationItemTitle);
        title.setText(item.title);
        title.setTextColor(textColor);
        title.setTypeface(font, Typeface.BOLD);
        TextView text = (TextView) row.findViewById(R.id.notificationItemText);
        // The text is parsed as HTML, so a <br> in it becomes a line break.
        text.setText(Html.fromHtml(item.text));
        text.setTextColor(textColor);
        text.setTypeface(font);
        return row;
    }
}
