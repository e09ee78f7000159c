/*
 * Receiver owned by LockscreenActivityNew that turns a request to open something into a
 * handleUnlock call: a pending intent in the extras wins, otherwise a package name becomes a
 * launch intent.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CallLog;

public class LockscreenActivityNewFlashyTransferReceiver extends BroadcastReceiver {
  final LockscreenActivityNew activity;
  
  public LockscreenActivityNewFlashyTransferReceiver(LockscreenActivityNew activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    PendingIntent pendingIntent = null;
    try {
      // A missing or mistyped extra is swallowed and leaves pendingIntent null, so the package
      // path runs.
      pendingIntent = (PendingIntent)bundle.getParcelable("pendingIntentToStart");
    } catch (Exception exception) {}
    if (pendingIntent != null) {
      this.activity.handleUnlock(null, pendingIntent);
    } else {
      Intent launchIntent = null;
      String classToStart = bundle.getString("classToStart");
      // The phone package is mapped to a view of the call log instead of its launch intent.
      if (classToStart.equals("com.android.phone")) {
        launchIntent = new Intent("android.intent.action.VIEW", CallLog.Calls.CONTENT_URI);
      } else {
        launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage(classToStart);
      } 
      // A package without a launch intent yields null, and handleUnlock is still called with it.
      if (launchIntent != null) {
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }
      this.activity.handleUnlock(launchIntent, null);
    } 
  }
}
