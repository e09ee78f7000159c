/*
 * When the view is clicked, broadcasts a navigationdrawerItem intent carrying newItem 3 through
 * the owner's context. The sibling panel listeners send 2, 4 and 5.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class OpenFlashyClickListener implements View.OnClickListener {
	final OverviewFragment owner;

	OpenFlashyClickListener(OverviewFragment f) {
		this.owner = f;
	}

	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent("navigationdrawerItem");
		sendIntent.putExtra("newItem", 3);
		this.owner.context.sendBroadcast(sendIntent);
	}
}
