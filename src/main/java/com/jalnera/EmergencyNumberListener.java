/*
 * Saves the text in a dialog's input layout as the emergencyNumber string preference when the
 * dialog button is clicked.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class EmergencyNumberListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;
    private final LinearLayout layout;


	EmergencyNumberListener(LockscreenSettingsFragment lockscreenSettingsFragment, LinearLayout inputlayout) {
		this.owner = lockscreenSettingsFragment;
		this.layout = inputlayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    // The layout must hold a TextView under id 931112; if none is found, findViewById returns
	    // null and getText throws.
	    TextView latestText = (TextView) this.layout.findViewById(931112);
	    AttentiveUtils.putStringPref("emergencyNumber", latestText.getText().toString(), this.owner.context);
	}
}
