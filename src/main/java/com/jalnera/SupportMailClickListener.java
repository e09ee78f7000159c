/*
 * Click handler that holds only its host fragment; building and sending the mail is left to the
 * host.
 */
package com.jalnera;

import android.view.View;

/**
 * Forwards every click to the host's sendSupportEmail, ignoring which view was clicked.
 */
class SupportMailClickListener implements View.OnClickListener {
	final AboutFragment host;
	SupportMailClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		host.sendSupportEmail();
		
	}
}
