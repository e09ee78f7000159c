/*
 * Saves the text in a dialog's input layout as the attentive_lockscreen_text string preference
 * when the dialog button is clicked.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class LockscreenTextListener implements DialogInterface.OnClickListener {
    private final LinearLayout layout;
	final LockscreenSettingsFragment owner;

	LockscreenTextListener(
			LockscreenSettingsFragment lockscreenSettingsFragment,
			LinearLayout linearLayout) {
		this.owner = lockscreenSettingsFragment;
		layout = linearLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    // The layout must hold a TextView under id 931112, the same id EmergencyNumberListener
	    // reads; a missing view gives null, and getText then throws.
	    TextView latestText = (TextView) this.layout.findViewById(931112);
	    AttentiveUtils.putStringPref("attentive_lockscreen_text", latestText.getText().toString(), this.owner.context);
	}
}
