/*
 * Acts on a choice in the security mode dialog. It compares the picked item with the stored
 * attentive_secmode value, writes an attentive_changepinmode code and opens
 * SetupLockscreenSecActivity, then dismisses the owner's dialog.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.util.Log;

class LockscreenPinModeListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenPinModeListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    // The mode is read again from preferences on every click, so the decision uses the
	    // currently stored value rather than one cached in the fragment.
	    this.owner.secModeIndex = this.owner.prefs.getInt("attentive_secmode", 0);
	      // Outcomes: item 0 with mode 0 only dismisses; item 0 with mode 1 writes 0; item 1 with
	      // mode 0 writes 1; item 1 with mode 1 writes 2. Any other combination writes nothing.
	      if ((which == 0) && (this.owner.secModeIndex == 0)) {
	        Log.w("com.jalnera.beta", "lockmode=0");
	        this.owner.dialog.dismiss();
	      }
	      if ((which == 0) && (this.owner.secModeIndex == 1)) {
	        AttentiveUtils.putIntPref("attentive_changepinmode", 0, this.owner.context);
	        AttentiveUtils.startActivityByClass(SetupLockscreenSecActivity.class, this.owner.context);
	      }
	      if ((which == 1) && (this.owner.secModeIndex == 0)) {
	        AttentiveUtils.putIntPref("attentive_changepinmode", 1, this.owner.context);
	        AttentiveUtils.startActivityByClass(SetupLockscreenSecActivity.class, this.owner.context);
	        
	      }
	      if ((which == 1) && (this.owner.secModeIndex == 1)) {
	        AttentiveUtils.putIntPref("attentive_changepinmode", 2, this.owner.context);
	        AttentiveUtils.startActivityByClass(SetupLockscreenSecActivity.class, this.owner.context);
	      }
	      // Dismisses in every case, after any activity has been started.
	      this.owner.dialog.dismiss();
	}

}
