package com.jalnera;

import android.view.View;
import android.widget.Toast;

/**
 * The app holds no address for this row's page, so a tap says so and points to Contact support.
 */
class GPlusClickListener implements View.OnClickListener {
	final AboutFragment host;
	GPlusClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(host.context, host.getResources().getString(R.string.about_no_address), Toast.LENGTH_LONG).show();
	}
}
