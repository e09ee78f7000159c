/*
 * Runs the contextual action bar for the empty lockscreen setup. It inflates the contextual menu
 * and handles only the cancel item. When the mode ends, it fades the panel back in, restores the
 * fade target and hides the action bar.
 */
package com.jalnera;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class EmptyActionModeCallback implements ActionMode.Callback {
    final SetupLockscreenEmptyActivity activity;

    EmptyActionModeCallback(SetupLockscreenEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.contextual, menu);

        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode,
                                       MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // Cancel records actionState 1 and then finishes the mode, which runs
            // onDestroyActionMode.
            case R.id.cancel:
                activity.actionState = 1;
                mode.finish();
                break;
            default:
                // Any other item is reported as not handled.
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

        activity.panelView.clearAnimation();
        activity.panelView.setVisibility(View.VISIBLE);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo);
        activity.panelView.startAnimation(fadeInAnimation);

        activity.animateViewState(activity.fadeTarget, 1);

        activity.actionBar.clearAnimation();
        activity.actionBar.setVisibility(View.GONE);

        // Cleared so the activity sees no live action mode.
        activity.actionMode = null;
    }
}
