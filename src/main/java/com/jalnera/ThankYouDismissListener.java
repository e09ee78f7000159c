/*
 * Closes the thank-you dialog activity on any click by calling its finish().
 */
package com.jalnera;

import android.view.View;

class ThankYouDismissListener implements View.OnClickListener {

	final SetupThankYouDialog dialog;

	ThankYouDismissListener(SetupThankYouDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
