/*
 * Item click handler for the beta user list that holds its SetupAboutBetaUserActivity; a tap on a
 * row runs no action.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class BetaUserItemClickListener implements AdapterView.OnItemClickListener {

    final SetupAboutBetaUserActivity activity;

    BetaUserItemClickListener(final SetupAboutBetaUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
    }
}
