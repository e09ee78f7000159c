/*
 * Drives the contextual action bar of the lockscreen banner setup screen. Creating the mode
 * inflates the contextual menu, and its cancel item sets the activity's cancelled flag to 1 and
 * finishes the mode. When the mode ends, the preview fades back in and the selected panel is
 * reselected with mode 1. Both panels and their headers are hidden, both option rows and the
 * bottom bar are shown again, and actionMode is cleared.
 */
package com.jalnera;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

class LockscreenBannerActionModeCallback implements ActionMode.Callback {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerActionModeCallback(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cancel:
                // The flag is set before finish(), since finish() leads to onDestroyActionMode
                // running and restoring the layout.
                activity.cancelled = 1;
                mode.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.contextual, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(final ActionMode mode) {
        activity.previewContainer.clearAnimation();
        activity.previewContainer.setVisibility(View.VISIBLE);
        activity.previewContainer.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(),
                R.anim.fadeinanimationwo));
        activity.selectPanel(activity.selectedPanel, 1);

        activity.firstPanel.clearAnimation();
        activity.firstPanel.setVisibility(View.GONE);

        activity.firstPanelHeader.clearAnimation();
        activity.firstPanelHeader.setVisibility(View.GONE);
        activity.firstOption.setVisibility(View.VISIBLE);

        activity.secondPanel.clearAnimation();
        activity.secondPanel.setVisibility(View.GONE);

        activity.secondPanelHeader.clearAnimation();
        activity.secondPanelHeader.setVisibility(View.GONE);
        activity.secondOption.setVisibility(View.VISIBLE);

        activity.bottomBar.setVisibility(View.VISIBLE);
        // Dropping the reference leaves the activity holding no ActionMode once this one has
        // ended.
        activity.actionMode = null;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        return false;
    }
}
