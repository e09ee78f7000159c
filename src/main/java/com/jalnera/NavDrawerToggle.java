/*
 * Drawer toggle for the main setup activity. It rebuilds the options menu when the drawer opens or
 * closes. While the drawer slides, it switches the action bar mode and fades the bar's background
 * colour in step with the drawer.
 */
package com.jalnera;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavDrawerToggle extends ActionBarDrawerToggle {
    final SetupMainActivity activity;

    NavDrawerToggle(SetupMainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        // invalidateOptionsMenu makes the framework prepare the menu again, so it can reflect the
        // drawer state.
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view) {
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        ColorDrawable colorDrawable;
        // The super call keeps the toggle's own slide handling running.
        super.onDrawerSlide(view, slideOffset);
        // Mode 0 is used only when fully closed; any partial opening uses mode 1.
        if (slideOffset == 0.0f) {
            this.activity.updateActionBar(0, this.activity.currentItem);
        } else {
            this.activity.updateActionBar(1, this.activity.currentItem);
        }
        // Fade the action bar background in with the drawer slide offset
        ColorDrawable fadeDrawable = new ColorDrawable(Color.parseColor("#00BCD4"));
        // 2.55 × offset × 100 maps 0..1 to alpha 0..255. Half open (0.5) gives 127.5, truncated to
        // 127.
        fadeDrawable.setAlpha((int) (2.55f * slideOffset * 100.0f));
        this.activity.getActionBar().setBackgroundDrawable(fadeDrawable);
        if (slideOffset == 0.0f) {
            // When fully closed, the bar gets a colour whose ARGB alpha byte is 00, which is fully
            // transparent.
            colorDrawable = new ColorDrawable(Color.parseColor("#0000BCD4"));
            this.activity.getActionBar().setBackgroundDrawable(colorDrawable);
        }
        if (slideOffset < 0.1f) {
            // Near closed, the list is moved back to the first item after any headers.
            this.activity.drawerList.setSelectionAfterHeaderView();
        }
        if (slideOffset == 1.0f) {
            // Fully open sets the opaque colour directly.
            colorDrawable = new ColorDrawable(Color.parseColor("#00BCD4"));
            this.activity.getActionBar().setBackgroundDrawable(colorDrawable);
        }
    }
}
