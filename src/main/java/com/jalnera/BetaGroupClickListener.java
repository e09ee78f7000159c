/*
 * About-screen link that opens the Beta group address in whatever app handles it.
 */
package com.jalnera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Beta group page, whose address is the string resource about_beta_group_address.
 */
class BetaGroupClickListener implements View.OnClickListener {
	final AboutFragment host;
	BetaGroupClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		// If no app handles the address, startActivity throws ActivityNotFoundException, which is
		// not caught here.
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getResources().getString(R.string.about_beta_group_address))));
	}
}
