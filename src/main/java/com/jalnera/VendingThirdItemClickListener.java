/*
 * Clears the vending dialog's selection before calling selectBanner, so the earlier choice is
 * reset first.
 */
package com.jalnera;

import android.view.View;

class VendingThirdItemClickListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingThirdItemClickListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.clearSelection();
		dialog.selectBanner();
	}
}
