/*
 * Click handler that shows the app name and version name in a long toast.
 */
package com.jalnera;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/**
 * The version row: shows the app's name and version, as the support mail states them.
 */
class VersionClickListener implements View.OnClickListener {
	final AboutFragment host;
	VersionClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		// Stays empty when the package lookup fails, so the toast then shows the app name followed
		// by a trailing space.
		String versionName = "";
		try {
			versionName = host.context.getPackageManager().getPackageInfo(host.context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		Toast.makeText(host.context, host.getResources().getString(R.string.app_name) + " " + versionName, Toast.LENGTH_LONG).show();
	}
}
