/*
 * Opens the owner's possibilities dialog only when the owner's hideIcons flag is true. Otherwise
 * it starts SetupVendingDialog through the owner's context.
 */
package com.jalnera;

import android.content.Context;
import android.view.View;

class PossibilitiesClickListener implements View.OnClickListener {
	final LockscreenSettingsFragment owner;

	PossibilitiesClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(View view) {
	    if(this.owner.hideIcons){
	        this.owner.showPossibilitiesDialog();
	    }else{
	        Context c = this.owner.context;
	        AttentiveUtils.startActivityByClass(SetupVendingDialog.class, c);
	    }
	}
}
