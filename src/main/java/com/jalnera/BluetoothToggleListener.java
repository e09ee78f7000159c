/*
 * Click handler that flips the default Bluetooth adapter on or off and swaps the activity's
 * bluetoothIcon to match, after hiding the shortcuts when secureMode is 1.
 */
package com.jalnera;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

class BluetoothToggleListener implements View.OnClickListener {

    final LockscreenActivityNew activity;

    BluetoothToggleListener(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        if (activity.secureMode == 1)
            activity.hideShortcuts();
        // Any exception thrown while toggling is caught and ignored, so the icon stays as it was.
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter.isEnabled()){
                bluetoothAdapter.disable();
                // The icon follows the state just requested rather than one read back, because
                // disable() and enable() only start the change and return at once.
                activity.bluetoothIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_lockscreen_unlocker_child_item_bt));
            }else if(!bluetoothAdapter.isEnabled()){
                bluetoothAdapter.enable();
                activity.bluetoothIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_lockscreen_unlocker_child_item_bt2));
            }
        } catch (Exception e) {
        }
    }
}
