/*
 * Switches between two panels on each tap, with the activity's mapsPluginFlag as the state. Flag 1
 * shows panelB and sets the flag to 0; flag 0 shows panelA and sets it to 1. Any other value
 * leaves both panels untouched.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class PanelToggleClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	private final LinearLayout panelA;

	private final LinearLayout panelB;

	PanelToggleClickListener(LockscreenActivityNew act, LinearLayout layoutA, LinearLayout layoutB) {
		this.activity = act;
		this.panelA = layoutA;
		this.panelB = layoutB;
	}

	@Override
	public void onClick(View v) {

		if (activity.mapsPluginFlag == 1) {
			activity.mapsPluginFlag = 0;
			// Both animations are cleared before visibility changes, so the newly shown panel
			// starts the slide-up from its first frame.
			panelA.clearAnimation();
			panelA.setVisibility(View.GONE);
			panelB.clearAnimation();
			panelB.setVisibility(View.VISIBLE);
			panelB.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.lockerslideupanimation));
		} else if (activity.mapsPluginFlag == 0) {
			activity.mapsPluginFlag = 1;
			panelB.clearAnimation();
			panelB.setVisibility(View.GONE);
			panelA.clearAnimation();
			panelA.setVisibility(View.VISIBLE);
			panelA.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.lockerslideupanimation));
		}

	}

}
