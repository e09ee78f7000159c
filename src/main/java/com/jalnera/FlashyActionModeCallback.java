/*
 * Runs the contextual action bar for the flashy lockscreen setup. It inflates the contextual menu
 * and handles only the cancel item. When the mode ends, it fades the header in and reselects the
 * current slot with mode 1. It then hides every editing panel and shows the default panel, the
 * preview frame and the theme panel.
 */
package com.jalnera;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FlashyActionModeCallback implements ActionMode.Callback {
    final SetupLockscreenFlashyActivity activity;

    FlashyActionModeCallback(SetupLockscreenFlashyActivity activity) {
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
            case R.id.cancel:
                // actionState is set before finish(), so onDestroyActionMode runs after the state
                // is recorded.
                activity.actionState = 1;
                mode.finish();
                break;
            default:
                // Items other than cancel are reported as not handled.
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

        activity.headerView.clearAnimation();
        activity.headerView.setVisibility(View.VISIBLE);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo);
        activity.headerView.startAnimation(fadeInAnimation);

        // Reselects the same slot with a second argument of 1, while the slot click listeners pass
        // 0.
        activity.selectSlot(activity.selectedSlot, 1);

        activity.slotPanel.clearAnimation();
        activity.slotPanel.setVisibility(View.GONE);

        activity.pagePanel.clearAnimation();
        activity.pagePanel.setVisibility(View.GONE);

        activity.fontPanel.clearAnimation();
        activity.fontPanel.setVisibility(View.GONE);

        activity.iconPanel.clearAnimation();
        activity.iconPanel.setVisibility(View.GONE);

        activity.colorPanel.clearAnimation();
        activity.colorPanel.setVisibility(View.GONE);

        activity.opacityPanel.clearAnimation();
        activity.opacityPanel.setVisibility(View.GONE);

        activity.defaultPanel.setVisibility(View.VISIBLE);
        activity.previewFrame.setVisibility(View.VISIBLE);
        activity.pagePanel.clearAnimation();
        activity.pagePanel.setVisibility(View.GONE);
        activity.themePanel.setVisibility(View.VISIBLE);

        // Cleared so the activity sees no live action mode.
        activity.actionMode = null;
    }
}
