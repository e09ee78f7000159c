/*
 * Stores each checkbox change of a multi-choice dialog at once as an int preference, converted by
 * the owner's boolToInt, so closing needs no separate save step.
 */
package com.jalnera;

import android.content.DialogInterface;

class VibrationOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	final LockscreenSettingsFragment owner;

	VibrationOptionsListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	    // Position 0 maps to the hover vibration key and 1 to the unlock vibration key; any other
	    // position is ignored.
	    switch (which) {
        case 0: AttentiveUtils.putIntPref("attentive_hover_vibration", this.owner.boolToInt(isChecked), this.owner.context); break;
        case 1: AttentiveUtils.putIntPref("attentive_unlock_vibration", this.owner.boolToInt(isChecked), this.owner.context); break;
        default: break;
        }
    }
}
