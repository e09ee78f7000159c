/*
 * Opens the owner's timeout dialog only when the owner's hideIcons flag is true. Otherwise it
 * starts SetupVendingDialog through the owner's context.
 */
package com.jalnera;

import android.content.Context;
import android.view.View;

class TimeoutClickListener implements View.OnClickListener {
	final LockscreenSettingsFragment owner;

	TimeoutClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(View view) {
	    if(this.owner.hideIcons){
	        this.owner.showTimeoutDialog();
	    }else{
	        Context c = this.owner.context;
	        AttentiveUtils.startActivityByClass(SetupVendingDialog.class, c);
	    }
	}
}
