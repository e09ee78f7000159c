/*
 * Each tap reads the address through AboutFragment's resources, parses it into a Uri and starts an
 * ACTION_VIEW intent, so the system picks the app that opens it.
 */
package com.jalnera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Google+ page, whose address is the string resource about_gplus_address.
 */
class GPlusClickListener implements View.OnClickListener {
	final AboutFragment host;
	GPlusClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getResources().getString(R.string.about_gplus_address))));
	}
}
