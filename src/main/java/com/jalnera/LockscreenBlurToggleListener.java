/*
 * Handles the three checkboxes of the lockscreen background effects dialog, where which picks the
 * flag: 0 blur, 1 dark, 2 bw. Each flag is broadcast and stored under its key plus keySuffix, so
 * every variant keeps its own flags. Blur is refused with a toast while the background path is
 * "0". Preferences are reloaded after every click.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.widget.Toast;

class LockscreenBlurToggleListener implements DialogInterface.OnMultiChoiceClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenBlurToggleListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Each flag is broadcast and stored as the value of boolToInt, then the preview is redrawn
        // with the current backgroundType (the day, night or travel type).
        switch (which) {
            case 0:
                // bgPath "0" marks the default background. Blur is saved only for other paths,
                // while the dark and bw flags below are saved for any path.
                if (!activity.bgPath.equals("0")) {
                    AttentiveUtils.broadcastSaveInt(
                            ("attentive_bg_blurred" + activity.keySuffix),
                            activity.boolToInt(isChecked), activity.getBaseContext());
                    AttentiveUtils.putIntPref(("attentive_bg_blurred" + activity.keySuffix),
                            activity.boolToInt(isChecked), activity.getBaseContext());
                    BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(),
                            activity.bgPreview, activity.backgroundType);
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Blur is not enabled for default backgrounds!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                AttentiveUtils.broadcastSaveInt(
                        ("attentive_bg_dark" + activity.keySuffix), activity.boolToInt(isChecked),
                        activity.getBaseContext());

                AttentiveUtils.putIntPref(("attentive_bg_dark" + activity.keySuffix),
                        activity.boolToInt(isChecked), activity.getBaseContext());

                BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(), activity.bgPreview,
                        activity.backgroundType);
                break;
            case 2:
                AttentiveUtils.broadcastSaveInt(("attentive_bg_bw" + activity.keySuffix),
                        activity.boolToInt(isChecked), activity.getBaseContext());

                AttentiveUtils.putIntPref(("attentive_bg_bw" + activity.keySuffix), activity.boolToInt(isChecked), activity
                        .getBaseContext());

                BitmapLoader.applyBackgroundWithAlpha(activity.getBaseContext(), activity.bgPreview,
                        activity.backgroundType);
                break;
            // Any other index saves nothing but still reaches loadPreferences below.
            default:
                break;
        }

        // This runs even when blur was refused, so the activity re-reads its preferences on every
        // click.
        activity.loadPreferences();
    }
}
