package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockscreenActivityNewPowerConnectionReceiver extends BroadcastReceiver {
  final LockscreenActivityNew activity;
  
  public LockscreenActivityNewPowerConnectionReceiver(LockscreenActivityNew activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
    int status = intent.getIntExtra("status", -1);
    // 2 = charging, 5 = full
    this.activity.isCharging = status == 2 || status == 5;
    this.activity.batteryLevel = intent.getIntExtra("level", 0);
    if (intent.getIntExtra("plugged", -1) == 1);
    if (this.activity.chargingAnimationEnabled == 1 || this.activity.chargingProgressEnabled == 1)
    	activity.updateChargingState();
  }
}
