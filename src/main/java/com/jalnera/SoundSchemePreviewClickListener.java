/*
 * Click handler that plays the owner fragment's sound scheme through SoundPlayer; it holds no
 * scheme of its own.
 */
package com.jalnera;

import android.view.View;

class SoundSchemePreviewClickListener implements View.OnClickListener {
	/**
	 * soundSchemeIndex is read from this owner on every click, so later changes to the selection
	 * are heard.
	 */
	final LockscreenSettingsFragment owner;

	SoundSchemePreviewClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(View v) {
	    // Previews the selected scheme, which is not yet saved, so the user can hear it before
	    // confirming.
	    SoundPlayer.playSound(0, this.owner.context, this.owner.soundSchemeIndex);
	}
}
