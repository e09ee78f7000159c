package com.jalnera;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Implement an 'OK' cancel contextual action button.
 */
class ContextActionCallback implements ActionMode.Callback {

    final SetupLockscreenLockscreenActivity activity;

    ContextActionCallback(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    // Called when the action mode is created; startActionMode() was called
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.contextual, menu);
        return true;
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode, but
    // may be called multiple times if the mode is invalidated.
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }

    // Called when the user selects a contextual menu item
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Only the cancel item is handled. It sets cancelState to 1 before closing, and any
            // other item is reported as not handled.
            case R.id.cancel:
                // Cancel button.
                activity.cancelState = 1;
                mode.finish(); // Action picked, so close the CAB
                return true;
            default:
                return false;
        }
    }

    // Called when the user exits the action mode
    @Override
    public void onDestroyActionMode(ActionMode mode) {

        // This runs however the mode ends, so the editor UI is always restored here. The overlay
        // fades back in, the selected position is reapplied, every picker panel is hidden, and the
        // main, toolbar and preview panels are shown.
        activity.overlayView.clearAnimation();
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.overlayView.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
        activity.setPosition(activity.selectedPosition, 1);
        activity.colorPickerPanel.clearAnimation();
        activity.colorPickerPanel.setVisibility(View.GONE);
        activity.fontPickerPanel.clearAnimation();
        activity.fontPickerPanel.setVisibility(View.GONE);
        activity.opacityPanel.clearAnimation();
        activity.opacityPanel.setVisibility(View.GONE);
        activity.iconPickerPanel.clearAnimation();
        activity.iconPickerPanel.setVisibility(View.GONE);
        activity.positionPanel.clearAnimation();
        activity.positionPanel.setVisibility(View.GONE);
        activity.themePanel.clearAnimation();
        activity.themePanel.setVisibility(View.GONE);
        activity.settingsPanel.clearAnimation();
        activity.settingsPanel.setVisibility(View.GONE);
        activity.mainPanel.setVisibility(View.VISIBLE);
        activity.toolbarPanel.setVisibility(View.VISIBLE);

        activity.fontPickerPanel.clearAnimation();
        activity.fontPickerPanel.setVisibility(View.GONE);
        activity.previewPanel.setVisibility(View.VISIBLE);
        // Cleared so the activity holds no reference to the finished mode.
        activity.actionMode = null;

    }

}
