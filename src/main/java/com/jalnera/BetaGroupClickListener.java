package com.jalnera;

import android.view.View;
import android.widget.Toast;

/**
 * The app holds no address for this row's page, so a tap says so and points to Contact support.
 */
class BetaGroupClickListener implements View.OnClickListener {
	final AboutFragment host;
	BetaGroupClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(host.context, host.getResources().getString(R.string.about_no_address), Toast.LENGTH_LONG).show();
	}
}
