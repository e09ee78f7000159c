/*
 * Multi-choice listener for the travel options dialog. It maps each checkbox position to one
 * preference key and stores the converted checked state through AttentiveUtils. After each click
 * it broadcasts serviceCloser.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Multi-choice handler. Every toggle is persisted immediately through boolToInt, with no confirm
 * step.
 */
class TravelModeOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	/**
	 * Supplies both the context, used for the write and the broadcast, and the boolToInt
	 * conversion.
	 */
	final LockscreenSettingsFragment owner;

	TravelModeOptionsListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	    // Item positions 0–2 map to these keys, so reordering the dialog items means reordering
	    // these cases.
	    switch (which) {
        case 0: AttentiveUtils.putIntPref("attentive_wallpaper_travel", this.owner.boolToInt(isChecked), this.owner.context); break;
        case 1: AttentiveUtils.putIntPref("attentive_maps_plugin_service", this.owner.boolToInt(isChecked), this.owner.context); break;
        case 2: AttentiveUtils.putIntPref("attentive_interface_travel", this.owner.boolToInt(isChecked), this.owner.context); break;
        default: break;
        }
        // This broadcast is sent on every toggle, even for positions outside 0–2 that store
        // nothing.
        Intent sendIntent = new Intent("serviceCloser");
        // The extra is the string "true", not a boolean, so a receiver has to read it with
        // getStringExtra.
        sendIntent.putExtra("close", "true");
        this.owner.context.sendBroadcast(sendIntent);
    }
}
