/*
 * Shows the device's current speed: each location update is converted from m/s to km/h and written
 * to the given TextView as a whole number, while provider and status changes are ignored.
 */
package com.jalnera;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;

class LocationSpeedListener implements LocationListener {
	private final TextView speedView;

	LocationSpeedListener(TextView speedView) {
		this.speedView = speedView;
	}

	@Override
	public void onLocationChanged(Location loc) {
		loc.getLatitude();
		// "#0" prints no decimals, so 12.5 m/s becomes 45.0 km/h and shows as "45".
		DecimalFormat df = new DecimalFormat("#0");


		try {
			// Speed in km/h
			speedView.setText("" + (df.format(loc.getSpeed() * 3.6)));
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
