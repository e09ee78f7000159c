/*
 * With hasAccess true, opens the fragment's pocket-mode dialog. Otherwise it starts
 * SetupVendingDialog by class, so that dialog is reachable only with access.
 */
package com.jalnera;

import android.view.View;

class PocketModeAccessClickListener implements View.OnClickListener {
	final SetupFlashyFragment fragment;

	PocketModeAccessClickListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (fragment.hasAccess)
			fragment.showPocketModeDialog();
		else {
			AttentiveUtils.startActivityByClass(
					SetupVendingDialog.class, fragment.context);
		}
	}
}
