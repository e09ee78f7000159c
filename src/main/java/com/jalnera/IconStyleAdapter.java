/*
 * Builds each row of a three-item icon style list for the flashy setup activity, pairing a
 * localized title with a preview drawable. A new row is inflated only when no recycled convertView
 * is given.
 */
package com.jalnera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * IconStyleAdapter
 * 
 * Show preview icons
 *
 */
public class IconStyleAdapter extends SimpleAdapter {

	private List items;
	final SetupLockscreenFlashyActivity activity;

	
	public IconStyleAdapter(SetupLockscreenFlashyActivity activity, Context context, List items, int resouce,
			String[] from, int[] to) {
		super(context, items, resouce, from, to);
		
		this.activity = activity;
		this.items = items;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Titles and icons are parallel arrays read by the same position, so row 0 gets the first
		// title and ic_circle_preview. Only positions 0 to 2 exist, so the item list passed to the
		// constructor must hold at most three entries.
		String[] list_title = new String[] {
				activity.getResources().getString(R.string.setup_notifications_fragment_iconstyle_item1), 
				activity.getResources().getString(R.string.setup_notifications_fragment_iconstyle_item2),
				activity.getResources().getString(R.string.setup_notifications_fragment_iconstyle_item3)
				};
		
		int[] list_icons = new int[] {R.drawable.ic_circle_preview, R.drawable.ic_launcher, R.drawable.ic_launcher_bw_dark};
		
        View v = convertView;

        if (v == null) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.part_iconlist, null);
        }
        
        TextView item1 = (TextView) v.findViewById(R.id.item1);
        ImageView icon = (ImageView) v.findViewById(R.id.pic1);

        
        icon.setImageDrawable(activity.getResources().getDrawable(list_icons[position]));
        item1.setText(list_title[position]);
 
        return v;

	}

}
