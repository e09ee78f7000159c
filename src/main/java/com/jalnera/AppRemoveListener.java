/*
 * Removes swiped-away rows from the activity's notification lists so they stay aligned by index.
 * When notificationSyncMode is 1, it also dismisses the matching notification through
 * InfoCenterToggle before that key is dropped.
 */
package com.jalnera;

import android.widget.ListView;

class AppRemoveListener implements ListDismissCallback {

	final LockscreenActivityNew activity;

	AppRemoveListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onDismiss(ListView v, final int[] reverseSortedPositions) {

		// If the positions come in descending order, each removal leaves the indices still to be
		// processed unshifted.
		for (int position : reverseSortedPositions) {

			activity.notificationAdapter.notifyDataSetChanged();
			activity.notificationIntents.remove(position);
			activity.notificationItems.remove(position);

			if (activity.notificationSyncMode == 1)
				InfoCenterToggle.dismissNotification(activity.getBaseContext(),activity.notificationKeyList.get(position));
			activity.notificationKeyList.remove(position);
			
		}
		activity.notificationAdapter.notifyDataSetChanged();

	}

}
