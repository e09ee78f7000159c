/*
 * Opens the owner's security mode dialog on every click, with no hideIcons check, unlike
 * ScreenModeClickListener and similar listeners.
 */
package com.jalnera;

import android.view.View;

class SecModeClickListener implements View.OnClickListener {
    final LockscreenSettingsFragment owner;

    SecModeClickListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
        this.owner = lockscreenSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.showSecModeDialog();
    }
}
