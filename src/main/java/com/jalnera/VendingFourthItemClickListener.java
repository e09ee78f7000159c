/*
 * Clears the vending dialog's selection before calling selectLockscreen, so the earlier choice is
 * reset first.
 */
package com.jalnera;

import android.view.View;

class VendingFourthItemClickListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingFourthItemClickListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.clearSelection();
		dialog.selectLockscreen();
	}
}
