package com.jalnera;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the lockscreen's notifications, each as its icon, title and HTML text.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationItem> {

    public NotificationAdapter(Activity activity, List<NotificationItem> items) {
        super(activity, R.layout.part_notification_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = View.inflate(getContext(), R.layout.part_notification_item, null);
        }
        NotificationItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.notificationItemIcon)).setImageBitmap(item.icon);
        ((TextView) row.findViewById(R.id.notificationItemTitle)).setText(item.title);
        ((TextView) row.findViewById(R.id.notificationItemText)).setText(Html.fromHtml(item.text));
        return row;
    }
}
