/*
 * Stores each checkbox change of a multi-choice dialog at once as an int preference, converted by
 * the owner's boolToInt, so closing needs no separate save step.
 */
package com.jalnera;

import android.content.DialogInterface;

class ChargingOptionsListener implements DialogInterface.OnMultiChoiceClickListener
{
	final LockscreenSettingsFragment owner;

	ChargingOptionsListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	    // Position 0 maps to the charging animation key and 1 to the progress key; any other
	    // position is ignored.
	    switch (which) {
        case 0: AttentiveUtils.putIntPref("attentive_charging_animation", this.owner.boolToInt(isChecked), this.owner.context); break;
        case 1: AttentiveUtils.putIntPref("attentive_charging_progress", this.owner.boolToInt(isChecked), this.owner.context); break;
        default: break;
        }
    }
}
