/*
 * A selection listener that reacts to nothing: both methods are empty, so choosing or clearing a
 * spinner item changes no state.
 */
package com.jalnera;

import android.view.View;
import android.widget.AdapterView;

class EmptySpinnerListener implements AdapterView.OnItemSelectedListener {
    final SetupLockscreenEmptyActivity activity;

    EmptySpinnerListener(SetupLockscreenEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
