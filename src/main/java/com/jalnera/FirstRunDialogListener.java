/*
 * Answers the first-run dialog. The positive button broadcasts a navigationdrawerItem intent with
 * newItem 6 through the owner's context, and the negative button does nothing.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.content.Intent;

class FirstRunDialogListener implements DialogInterface.OnClickListener {
	final OverviewFragment owner;

	FirstRunDialogListener(OverviewFragment f) {
		this.owner = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Intent sendIntent = new Intent("navigationdrawerItem");
			sendIntent.putExtra("newItem", 6);
			this.owner.context.sendBroadcast(sendIntent);
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}
}
