/*
 * Shows a long toast when the beta item is tapped; it opens no screen and changes no preference.
 */
package com.jalnera;

import android.view.View;
import android.widget.Toast;

class BetaClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    BetaClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        // The text is fixed and not a string resource.
        Toast.makeText(fragment.context, "Beta functions will be available soon to test!", Toast.LENGTH_LONG).show();
    }
}
