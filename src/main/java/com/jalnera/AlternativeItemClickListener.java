/*
 * When a notification row is tapped and nothing is selected yet, the alternative lockscreen swaps
 * its clock for a preview of that notification. The icon, app label, time and HTML text all come
 * from the activity's parallel lists at the stored index. The selection lives in the activity's
 * selectedIndex. While it is not -1, further taps change nothing except restarting the timeout.
 * Theme 0 slides the preview in and shows the unlock icon, theme 1 zooms it in and animates the
 * reply and delete buttons, and under certain settings a blurred copy of the icon fades in behind
 * it.
 */
package com.jalnera;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class AlternativeItemClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;
    /**
     * Position shared by notificationIcons, notificationKeys, notificationTimes and
     * notificationTexts, so each of these lists must hold an entry at this index when the row is
     * tapped.
     */
    private final int itemIndex;

    AlternativeItemClickListener(LockscreenAlternativeActivity activity, int index) {
        this.activity = activity;
        this.itemIndex = index;
    }

    @Override
    public void onClick(View v) {
        BitmapDrawable blurredImage = null;
        // -1 means no item is selected. Once an item is chosen, this whole block is skipped for
        // every row until selectedIndex returns to -1.
        if (this.activity.selectedIndex == -1) {
            this.activity.selectedIndex = this.itemIndex;
            // Running animations are stopped before the views are hidden below, so an animation
            // with a held end state cannot keep drawing them.
            this.activity.timeText.clearAnimation();
            this.activity.dateText.clearAnimation();
            this.activity.notificationsList.clearAnimation();
            // The clock is swapped for the preview.
            this.activity.clockContent.setVisibility(View.GONE);
            this.activity.previewContent.setVisibility(View.VISIBLE);
            this.activity.appIcon.setImageBitmap(this.activity.notificationIcons.get(this.itemIndex));
            // Only themeMode 0 and 1 get an entrance animation. Any other value shows the preview
            // with no animation and no extra controls.
            if (this.activity.themeMode == 0) {
                this.activity.previewContent.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.widgetslidedownanimation));
                this.activity.unlockIcon.setVisibility(View.VISIBLE);
                this.activity.unlockIcon.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.fadeinanimationwo));
                this.activity.unlockIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_unlocker_flashy_overview));
                this.activity.bottomPart.setVisibility(View.GONE);
            }
            if (this.activity.themeMode == 1) {
                this.activity.previewContent.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.wearzoomanimation));
                this.activity.wearDeleteButton.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.shortcutshowiconanimation));
                this.activity.wearReplyButton.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.shortcutshowiconanimation));
                this.activity.backOverview.setVisibility(View.VISIBLE);
                // In theme 1 the app icon takes its alpha from flashyWpOpacity through
                // applyWpOpacity.
                this.activity.applyWpOpacity(this.activity.flashyWpOpacity, this.activity.appIcon);
            }
            this.activity.dateText.setVisibility(View.GONE);
            this.activity.timeText.setVisibility(View.GONE);
            this.activity.notificationsList.setVisibility(View.GONE);
            // The stored key minus its last character, as returned by removeLastChar, is what
            // getAppLabel receives as the package to look up.
            this.activity.appNameText.setText(AttentiveUtils.getAppLabel(LockscreenAlternativeActivity.removeLastChar((String) this.activity.notificationKeys.get(this.itemIndex)), this.activity.getBaseContext()));
            this.activity.appTimeText.setText(this.activity.notificationTimes.get(this.itemIndex));
            // Notification text is stored as HTML and rendered with Html.fromHtml.
            // ScrollingMovementMethod lets text longer than the view scroll inside it.
            this.activity.appTextView.setText(Html.fromHtml(this.activity.notificationTexts.get(this.itemIndex)));
            this.activity.appTextView.setMovementMethod(new ScrollingMovementMethod());
            // Blur needs API 17 or later, profilePicBgMode 1 and themeMode 0. If blurring throws, a toast
            // shows the error and blurImage is given a null drawable, so it shows nothing.
            if (Build.VERSION.SDK_INT >= 17 && this.activity.profilePicBgMode == 1 && this.activity.themeMode == 0) {
                try {
                    blurredImage = new BitmapDrawable(AttentiveUtils.blurBitmapSameSize(this.activity.getBaseContext(), this.activity.notificationIcons.get(this.itemIndex)));
                } catch (Exception e) {
                    Toast.makeText(this.activity.getApplicationContext(), "Blur function crashed. " + e.toString(), Toast.LENGTH_LONG).show();
                }
                this.activity.blurImage.setVisibility(View.VISIBLE);
                this.activity.blurImage.setImageDrawable(blurredImage);
                // Any previous animation on blurImage is cleared, so the fade below always
                // restarts from fully transparent.
                this.activity.blurImage.clearAnimation();
                this.activity.applyWpOpacity(this.activity.flashyWpOpacity, this.activity.blurImage);
                // Fades from alpha 0 to 1 over 400 ms. setFillAfter keeps the opaque end state
                // once the animation finishes.
                Animation a = new AlphaAnimation(0.0f, 1.0f);
                a.setFillAfter(true);
                a.setDuration(400);
                this.activity.blurImage.startAnimation(a);
            }
        }
        // Runs on every tap, whether or not this tap changed the selection.
        this.activity.resetTimeout();
    }
}
