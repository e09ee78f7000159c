package com.jalnera;

import android.view.View;

/**
 * Starts SetupAboutBetaUserActivity through AttentiveUtils with the context held by the
 * AboutFragment it was given.
 */
class OpenAboutListener implements View.OnClickListener {
	final AboutFragment host;
	OpenAboutListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		AttentiveUtils.startActivityByClass(SetupAboutBetaUserActivity.class, host.context);
		
	}
}
