/*
 * Click listener for the first InfoCenter row. Each tap flips InfoCenterToggle, recolours the row
 * to match the new state and broadcasts navigationdrawerItem.
 */
package com.jalnera;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

/**
 * InfoCenter row 1 (notification access): switches it through InfoCenterToggle and updates the
 * row's icon and title color.
 */
class NotificationBlock1ClickListener implements View.OnClickListener {

    final HelpCenterFragment holder;

    NotificationBlock1ClickListener(final HelpCenterFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View arg0) {
        // Runs before the toggle on every tap.
        holder.refreshIcons();

        // The current state decides the direction, so each tap inverts it.
        if (!InfoCenterToggle.isEnabled(holder.context)) {
            InfoCenterToggle.enable(holder.context);
            // Row 1 is drawn here, after the toggle, because refreshIcons ran before the toggle.
            holder.infoIcon1.setImageDrawable(holder.getResources().getDrawable(
                    R.drawable.ic_infocenter_checked));
            // #62b4bb marks the row as on and #a0a0a0 below marks it as off; PinTextWatcher also
            // uses #62b4bb for its active OK text.
            holder.infoTitle1.setTextColor(Color.parseColor("#62b4bb"));
        } else {
            InfoCenterToggle.disable(holder.context);
            holder.infoIcon1.setImageDrawable(holder.getResources().getDrawable(
                    R.drawable.ic_infocenter_unchecked));
            holder.infoTitle1.setTextColor(Color.parseColor("#a0a0a0"));
        }

        // Every tap sends navigationdrawerItem with refreshCounter 1.
        Intent intent = new Intent("navigationdrawerItem");
        intent.putExtra("refreshCounter", 1);
        // Sent through the fragment's context once the row has been updated.
        holder.context.sendBroadcast(intent);
    }

}
