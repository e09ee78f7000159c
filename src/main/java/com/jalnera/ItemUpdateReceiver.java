/*
 * Broadcast receiver for the main setup activity. A non-zero "newItem" extra switches the shown
 * item and the action bar. A non-zero "refreshCounter" extra refreshes the pending setup-step
 * count on drawer entry 6 and on the counter view.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

class ItemUpdateReceiver extends BroadcastReceiver {
    final SetupMainActivity activity;

    ItemUpdateReceiver(SetupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int newItem = intent.getIntExtra("newItem", 0);
        intent.getIntExtra("refreshPic", 0);
        int refreshCounter = intent.getIntExtra("refreshCounter", 0);
        // 0 is the default when the extra is absent, so 0 means no switch.
        if (newItem != 0) {
            this.activity.showItem(newItem);
            this.activity.updateActionBar(0, newItem);
        }
        try {
            if (refreshCounter != 0) {
                // The count is computed three times. The text goes grey (#cccccc) when none remain
                // and #00BCD4 otherwise; for example, 2 pending shows "2" in #00BCD4. Any
                // exception here is swallowed, leaving the counter as it was.
                this.activity.menuItems.get(6).setCount(String.valueOf(AttentivePrefs.countPendingSetupSteps(this.activity.getBaseContext())));
                if (AttentivePrefs.countPendingSetupSteps(this.activity.getBaseContext()) == 0) {
                    this.activity.counterView.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    this.activity.counterView.setTextColor(Color.parseColor("#00BCD4"));
                }
                this.activity.counterView.setText(String.valueOf(AttentivePrefs.countPendingSetupSteps(this.activity.getBaseContext())));
                this.activity.drawerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
