/*
 * ArrayAdapter that binds each MenuItem2 into a part_drawer_item row with a title and a count
 * view; the list asks isEnabled whether a row can be chosen and getView to build or recycle each
 * row.
 */
package com.jalnera;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the drawer's MenuItem2 rows. Row 0 is the drawer's title and cannot be chosen.
 */
class DrawerListAdapter extends ArrayAdapter<MenuItem2> {

	DrawerListAdapter(Context context, List<MenuItem2> items) {
		super(context, R.layout.part_drawer_item, items);
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated only when the list offers none to recycle.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.part_drawer_item, null);
		}
		MenuItem2 item = getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.drawerItemTitle);
		TextView count = (TextView) convertView.findViewById(R.id.drawerItemCount);
		title.setText(item.title);
		// Colour and count are set on every bind because a recycled row keeps the last row's
		// values; row 0 gets the accent colour, others dark grey.
		title.setTextColor(Color.parseColor(position == 0 ? "#00BCD4" : "#333333"));
		count.setText(item.count == null ? "" : item.count);
		return convertView;
	}
}
