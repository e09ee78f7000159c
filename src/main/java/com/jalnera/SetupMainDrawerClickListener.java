/*
 * On click, sends a "navigationdrawerItem" broadcast carrying newItem 6 through the activity's
 * base context.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class SetupMainDrawerClickListener implements View.OnClickListener {

	final SetupMainActivity activity;

	SetupMainDrawerClickListener(SetupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openInfoCenter = new Intent("navigationdrawerItem");
		openInfoCenter.putExtra("newItem", 6);
		activity.getBaseContext().sendBroadcast(openInfoCenter);
	}
}
