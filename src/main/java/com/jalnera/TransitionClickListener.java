/*
 * Opens the owner's transition dialog only when the owner's hideIcons flag is true. Otherwise it
 * starts SetupVendingDialog through the owner's context.
 */
package com.jalnera;

import android.content.Context;
import android.view.View;

class TransitionClickListener implements View.OnClickListener {
	final LockscreenSettingsFragment owner;

	TransitionClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(View view) {
	    if(this.owner.hideIcons){
	        this.owner.showTransitionDialog();
	    }else{
	        Context ctx = this.owner.context;
	        AttentiveUtils.startActivityByClass(SetupVendingDialog.class, ctx);
	    }
	}
}
