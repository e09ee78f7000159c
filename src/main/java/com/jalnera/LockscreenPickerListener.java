/*
 * Handles the lockscreen background source dialog, where which picks the source. Row 0 uses the
 * current system wallpaper. The fixed background file name is saved as the suffixed path, the
 * bitmap is written and the preview shows the wallpaper. The blur flag is then reset to 0 before
 * the blurred preview is rebuilt. Row 1 opens a GET_CONTENT chooser and row 2 a PICK activity,
 * both for images, and their results return to the activity with request codes 1 and 420.
 */
package com.jalnera;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

class LockscreenPickerListener implements DialogInterface.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenPickerListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {

            final WallpaperManager wallpaperManager = WallpaperManager
                    .getInstance(activity.getBaseContext());

            final Drawable wallpaperDrawable = wallpaperManager
                    .getDrawable();
            // The cast assumes the system wallpaper is a BitmapDrawable; another drawable type
            // throws here, before any preference is written.
            final Bitmap bitmapWallpaper = ((BitmapDrawable) wallpaperDrawable)
                    .getBitmap();

            // The key is suffixed by the active variant. The path is broadcast, stored, then
            // mirrored in bgPath. On failure a toast is shown and the remaining steps are
            // skipped.
            try {
                /*
                 * Write back values.
                 */
                AttentiveUtils.broadcastSaveString(("attentive_bg_path" + activity.keySuffix),
                        SetupLockscreenBackgroundActivity.backgroundFileName, activity.getBaseContext());
                AttentiveUtils.putStringPref(("attentive_bg_path" + activity.keySuffix),
                        SetupLockscreenBackgroundActivity.backgroundFileName, activity.getBaseContext());

                activity.bgPath = SetupLockscreenBackgroundActivity.backgroundFileName;
            } catch (final Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.crop_error),
                        Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // An exception from here on skips the remaining steps of this block, while the
                // path written above stays stored.
                activity.saveBgBitmap(bitmapWallpaper);

                /*
                 * Display default wallpaper.
                 */
                activity.bgPreview.setImageDrawable(wallpaperDrawable);

                /*
                 * Reset blur switch if default is set.
                 */
                AttentiveUtils.broadcastSaveInt(("attentive_bg_blurred" + activity.keySuffix),
                        0, activity.getBaseContext());

                AttentiveUtils.putIntPref(("attentive_bg_blurred" + activity.keySuffix),
                        0, activity.getBaseContext());

                // blurEnabled is reloaded from prefs under the same suffixed key, defaulting to 0.
                activity.blurEnabled = activity.prefs
                        .getInt(("attentive_bg_blurred" + activity.keySuffix), 0);

                activity.generateBlurPreview();
            } catch (final Exception e) {
            }
        }
        // Each branch tests which on its own; a value matches at most one branch, and values above
        // 2 do nothing.
        if (which == 1) {
            final Intent intent_upload = new Intent();
            intent_upload.setType("image/*");
            intent_upload.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent_upload, "Select Picture"), 1);
        }

        if (which == 2) {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 420 separates the PICK result from the chooser's code 1 when the result
            // reaches onActivityResult.
            activity.startActivityForResult(intent, 420);
        }
    }
}
