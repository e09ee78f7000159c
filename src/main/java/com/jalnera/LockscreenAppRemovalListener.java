/*
 * Removes swiped-away notification rows from the activity's five parallel lists, then refreshes
 * the adapter. When sync mode is 1, it first clears the matching system notifications.
 */
package com.jalnera;

import android.widget.ListView;

class LockscreenAppRemovalListener implements ListDismissCallback {

    final LockscreenActivity activity;

    LockscreenAppRemovalListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        // Removing by index needs the positions in descending order, so earlier removals do not
        // shift later ones. All five lists must stay the same length.
        for (int position : reverseSortedPositions) {
            activity.notificationAdapter.notifyDataSetChanged();
            if (activity.notificationSyncMode == 1) {
                InfoCenterToggle.clearNotificationsForPackage(activity.getBaseContext(), activity.notificationSources.get(position));
            }
            activity.notificationItems.remove(position);
            activity.notificationKeys.remove(position);
            activity.notificationKeyHistory.remove(position);
            activity.notificationSources.remove(position);
            activity.notificationIntentList.remove(position);
        }
        activity.notificationAdapter.notifyDataSetChanged();
    }
}
