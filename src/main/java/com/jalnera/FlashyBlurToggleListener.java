/*
 * Reacts to the blur checkbox in the flashy background dialog. For a non-default background it
 * broadcasts and stores the checked state as an int under the blur key plus keySuffix, then
 * redraws the preview. For the default background it shows a toast instead. In both cases the
 * activity reloads its preferences afterward.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.widget.Toast;

class FlashyBlurToggleListener implements DialogInterface.OnMultiChoiceClickListener {

    final SetupFlashyBackgroundActivity activity;

    FlashyBlurToggleListener(final SetupFlashyBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // A backgroundPath of "0" marks the default background, for which the blur setting is
        // refused.
        if (!activity.backgroundPath.equals("0")) {
            AttentiveUtils.broadcastSaveInt(("attentive_bg_blurred" + activity.keySuffix),
                    activity.booleanToInt(isChecked), activity.getBaseContext());
            AttentiveUtils.putIntPref(("attentive_bg_blurred" + activity.keySuffix),
                    activity.booleanToInt(isChecked), activity.getBaseContext());

            // The preview is redrawn with the activity's backgroundType after both writes.
            BitmapLoader.applyFlashyBackground(activity.getBaseContext(), activity.backgroundPreview,
                    activity.backgroundType);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Blur is not enabled for default backgrounds!",
                    Toast.LENGTH_SHORT).show();
        }

        activity.loadPreferences();
    }
}
