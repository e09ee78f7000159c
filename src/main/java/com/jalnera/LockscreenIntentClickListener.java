/*
 * Opens SetupLockscreenFlashyActivity from the fragment and passes its hasAccess flag as the
 * boolean extra "access". The flag reflects the most recent attachContext call, which onResume
 * repeats.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class LockscreenIntentClickListener implements View.OnClickListener {
	final SetupFlashyFragment fragment;

	LockscreenIntentClickListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent activityIntent = new Intent(fragment.context,
				SetupLockscreenFlashyActivity.class);
		activityIntent.putExtra("access", fragment.hasAccess);
		fragment.startActivity(activityIntent);

	}
}
