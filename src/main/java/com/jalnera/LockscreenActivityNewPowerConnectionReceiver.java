/*
 * Battery receiver owned by LockscreenActivityNew: it copies charging status and level into the
 * activity and triggers a charging refresh when either charging feature is on.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class LockscreenActivityNewPowerConnectionReceiver extends BroadcastReceiver {
  final LockscreenActivityNew activity;
  
  public LockscreenActivityNewPowerConnectionReceiver(LockscreenActivityNew activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
    int status = intent.getIntExtra("status", -1);
    // Full counts as charging; a missing status (-1) reads as not charging.
    this.activity.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    this.activity.batteryLevel = intent.getIntExtra("level", 0);
    if (intent.getIntExtra("plugged", -1) == BatteryManager.BATTERY_PLUGGED_AC);
    if (this.activity.chargingAnimationEnabled == 1 || this.activity.chargingProgressEnabled == 1)
    	activity.updateChargingState();
  }
}
