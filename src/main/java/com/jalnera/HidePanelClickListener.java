package com.jalnera;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	HidePanelClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	/**
	 * Hides the panel and shortcut menu, resets unlockFlag to 0, then shows the shortcuts.
	 */
	@Override
	public void onClick(View v) {
		activity.contentToSwipe.setVisibility(View.GONE);
		activity.openShortcutMenu.setVisibility(View.GONE);
		activity.unlockFlag = 0;
		activity.showShortcuts();
	}

}
