/*
 * About-screen device row: a long toast joins the fragment's deviceName with the platform release
 * from Build.VERSION.RELEASE.
 */
package com.jalnera;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * The device row: shows the device and Android release, as the support mail states them.
 */
class DeviceClickListener implements View.OnClickListener {
	final AboutFragment host;
	DeviceClickListener(AboutFragment host){
		this.host=host;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(host.context, host.deviceName() + " // Android " + Build.VERSION.RELEASE, Toast.LENGTH_LONG).show();
	}
}
