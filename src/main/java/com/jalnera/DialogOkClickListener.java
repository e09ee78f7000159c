/*
 * Closes the dialog it was built with, then removes the fragment's pending flipRunnable from its
 * handler. Any exception from that removal is swallowed, so the dismiss always happens first.
 */
package com.jalnera;

import android.app.Dialog;
import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
	final SetupFlashyFragment fragment;
	private final Dialog dialog;

	DialogOkClickListener(SetupFlashyFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			fragment.handler.removeCallbacks(fragment.flipRunnable);
		} catch (Exception e) {
		}
	}

}
