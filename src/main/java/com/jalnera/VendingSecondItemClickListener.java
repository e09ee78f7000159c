/*
 * Clears the vending dialog's selection before calling selectFlashy, so the earlier choice is
 * reset first.
 */
package com.jalnera;

import android.view.View;

class VendingSecondItemClickListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingSecondItemClickListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.clearSelection();
		dialog.selectFlashy();
	}
}
