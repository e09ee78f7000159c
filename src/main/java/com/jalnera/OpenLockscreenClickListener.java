/*
 * When the view is clicked, broadcasts a navigationdrawerItem intent carrying newItem 5 through
 * the owner's context. The sibling panel listeners send 2, 3 and 4.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class OpenLockscreenClickListener implements View.OnClickListener {
	final OverviewFragment owner;

	OpenLockscreenClickListener(OverviewFragment f) {
		this.owner = f;
	}

	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent("navigationdrawerItem");
		sendIntent.putExtra("newItem", 5);
		this.owner.context.sendBroadcast(sendIntent);
	}
}
