/*
 * Opens the owner's lockscreen text dialog only when the owner's hideIcons flag is true. Otherwise
 * it starts SetupVendingDialog through the owner's context.
 */
package com.jalnera;

import android.content.Context;
import android.view.View;

class LockscreenTextClickListener implements View.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenTextClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(View view) {
	    if(this.owner.hideIcons){
	        this.owner.showLockscreenTextDialog();
	    }else{
	        Context ctx = this.owner.context;
	        AttentiveUtils.startActivityByClass(SetupVendingDialog.class, ctx);
	    }
	}

}
