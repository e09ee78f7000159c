/*
 * Handles drawer item clicks: a position other than the current one normally goes to selectItem,
 * and tapping the current item only closes the drawer.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class SetupMainItemClickListener implements AdapterView.OnItemClickListener {

	final SetupMainActivity activity;

	SetupMainItemClickListener(SetupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		if (activity.currentPosition != position) {
			// Positions 0 and 4 count as one entry. Moving between them only checks item 4 and
			// closes the drawer, so current 0 and a tap on 4 never reach selectItem.
			if (position == 4 && activity.currentPosition == 0 || position == 0 && activity.currentPosition == 4) {
				activity.drawerList.setItemChecked(4, true);
				activity.drawerLayout.closeDrawer(activity.drawerList);
			} else {
				activity.selectItem(position);
			}

		} else {
			try {
				activity.drawerLayout.closeDrawer(activity.drawerList);
			} catch (Exception e) {

			}
		}
	}
}
