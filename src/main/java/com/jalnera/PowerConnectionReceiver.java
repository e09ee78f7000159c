/*
 * Updates LockscreenActivity's info line from battery broadcasts. A charging or full status sets
 * activity.charging and shows the charging string with the level. Otherwise the line shows
 * lockscreenText, or is hidden when that is empty. It writes straight into the activity's fields
 * and views, so it is only valid while those views exist.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

public class PowerConnectionReceiver extends BroadcastReceiver
{
	final LockscreenActivity activity;

	public PowerConnectionReceiver(LockscreenActivity aActivity)
	{
		activity = aActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		// A missing status defaults to -1, which counts as not charging.
		int chargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		activity.charging = chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
				|| chargeStatus == BatteryManager.BATTERY_STATUS_FULL;

		int acCharge = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		boolean acCharging = (acCharge == BatteryManager.BATTERY_PLUGGED_AC);

		if (activity.charging)
		{
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			// With no custom text, the line is hidden while not charging, so it must be made
			// visible again here. For example, level 57 shows the charging string followed by "...
			// (57%)".
			if (activity.lockscreenText.equals(""))
			{
				activity.infoText.setVisibility(View.VISIBLE);
				activity.infoText.setAlpha(1F);
				activity.infoText.setText(activity.getResources().getString(
						R.string.lockscreen_charging_text)
						+ "..."
						+ " ("
						+ String.valueOf(level)
						+ "%" + ")");
			}
			else
			{
				activity.infoText.setText(activity.getResources().getString(
						R.string.lockscreen_charging_text)
						+ "..."
						+ " ("
						+ String.valueOf(level)
						+ "%" + ")");
				activity.infoText.setAlpha(1F);
			}
		}
		else
		{
			// With custom text set, the line stays visible and simply reverts to that text when
			// charging stops.
			if (activity.lockscreenText.equals(""))
			{
				activity.infoText.setVisibility(View.GONE);
				activity.infoText.setAlpha(0F);
				activity.infoText.setText("");
			}
			else
			{
				activity.infoText.setText(activity.lockscreenText);
				activity.infoText.setAlpha(1F);
			}

		}
	}
}
