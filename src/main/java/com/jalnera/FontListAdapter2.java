/*
 * Builds each row of a font list for the flashy setup activity, showing a font name in its own
 * typeface so the user can preview it. Rows are recycled: a new row is inflated only when no
 * convertView is passed in.
 */
package com.jalnera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * FontListAdapter2
 * Plain font adapter that just shows a list with the available preview font styles
 *
 */
public class FontListAdapter2 extends SimpleAdapter {

	final SetupLockscreenFlashyActivity activity;
	private List items;

	
	public FontListAdapter2(SetupLockscreenFlashyActivity activity, Context context, List items, int resouce,
			String[] from, int[] to) {
		super(context, items, resouce, from, to);
		this.activity = activity;
		this.items = items;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The name at a position is paired with loadFont(position), so this order has to follow
		// loadFont's numbering; there are 36 names, so positions past 35 throw
		// ArrayIndexOutOfBoundsException.
		String[] fonts = new String[] {"Roboto", "Roboto Thin", "Acidic", "Angelina", "Baldur", "Broken15", "CassandraTwo", "Delectable", "Dolphin-Sans", "Fafers", "Lane-Cane",
				"Lane-Narrow", "Lazy Sans", "October Crow", "Prisma", "Singer Mears", "Happy Hand", "Cheveuxdange", "Frazzle", "JD Stars", "MisterVampire",
				"Bon Appetit", "CutMeOut3", "Sendy", "Serunaitype", "Nerd + Dork = Nork", "Smiley", "Miss Terious", "Scissors Cuts Paper", "CGF Arch Reactor",
				"Ice Sticks", "Ink", "KA-BLAMO", "PW Perspective", "Roboto V2 Condensed", "Roboto V2"};
		
        View v = convertView;

        if (v == null) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.part_fontlist, null);
        }
        TextView item1 = (TextView) v.findViewById(R.id.item1);
        item1.setText(fonts[position]);
        item1.setTypeface(AttentiveUtils.loadFont(position, activity.getBaseContext()));
        
        return v;

	}

}
