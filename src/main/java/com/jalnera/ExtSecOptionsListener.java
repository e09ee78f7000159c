package com.jalnera;

import android.content.DialogInterface;

class ExtSecOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	final LockscreenSettingsFragment owner;

	ExtSecOptionsListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	    // Positions 0–2 map to these keys and are stored immediately. Other positions are ignored,
	    // and unlike the travel mode options no broadcast follows.
	    switch (which) {
        case 0: AttentiveUtils.putIntPref("attentive_extsec_statusbar", this.owner.boolToInt(isChecked), this.owner.context);break;
        case 1: AttentiveUtils.putIntPref("attentive_extsec_widget", this.owner.boolToInt(isChecked), this.owner.context);break;
        case 2: AttentiveUtils.putIntPref("attentive_extsec_homebuttonsec", this.owner.boolToInt(isChecked), this.owner.context);break;
        default: break;
        }
	}
}
