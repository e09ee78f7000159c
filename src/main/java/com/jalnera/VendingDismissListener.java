/*
 * Closes the vending dialog through finish() whenever the attached view is clicked.
 */
package com.jalnera;

import android.view.View;

class VendingDismissListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingDismissListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();

	}
}
