package com.jalnera;

import android.view.View;

class VendingPurchaseClickListener implements View.OnClickListener {

	final SetupVendingDialog dialog;

	VendingPurchaseClickListener(SetupVendingDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * selected values 1 to 4 map to the four SKUs; any other value starts no purchase.
	 */
	@Override
	public void onClick(View v) {
		if (dialog.selected == 1) FlashSupport.buy("attentive_vip_package", dialog);
		if (dialog.selected == 2) FlashSupport.buy("attentive_flashy_unlock", dialog);
		if (dialog.selected == 3) FlashSupport.buy("attentive_banner_unlock", dialog);
		if (dialog.selected == 4) FlashSupport.buy("attentive_lockscreen_unlock", dialog);
	}
}
