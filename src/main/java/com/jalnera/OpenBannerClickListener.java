/*
 * When the view is clicked, broadcasts a navigationdrawerItem intent carrying newItem 4 through
 * the owner's context. FirstRunDialogListener sends the same action with 6.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class OpenBannerClickListener implements View.OnClickListener {
	final OverviewFragment owner;

	OpenBannerClickListener(OverviewFragment f) {
		this.owner = f;
	}

	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent("navigationdrawerItem");
		sendIntent.putExtra("newItem", 4);
		this.owner.context.sendBroadcast(sendIntent);
	}
}
