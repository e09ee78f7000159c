/*
 * Opens the owner's travel mode dialog on every click, with no hideIcons check, unlike
 * TimeoutClickListener and similar listeners.
 */
package com.jalnera;

import android.view.View;

class TravelModeClickListener implements View.OnClickListener {
    final LockscreenSettingsFragment owner;

    TravelModeClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
        this.owner = lockscreenSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.showTravelModeDialog();
    }
}
