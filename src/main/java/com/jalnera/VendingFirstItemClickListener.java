/*
 * Clears the vending dialog's selection before calling selectAll, so the earlier choice is reset
 * first.
 */
package com.jalnera;

import android.view.View;

class VendingFirstItemClickListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingFirstItemClickListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.clearSelection();
		dialog.selectAll();
	}
}
