/*
 * Click listener built for one notification slot of LockscreenActivity: a tap while nothing is
 * selected swaps the flashy clock for a preview of that notification, filling icon, app name, time
 * and text from the activity's parallel lists, and turns the unlocker into a back control. By
 * theme and mode it also animates extra controls or a blurred backdrop. It works directly on the
 * activity's views and fields, so they must exist before the first click.
 */
package com.jalnera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class LockscreenNotificationSelectListener implements View.OnClickListener {

    final LockscreenActivity activity;
    /**
     * Fixed at construction and used as is against the activity's lists on every click.
     */
    private final int index;

    LockscreenNotificationSelectListener(LockscreenActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    public void onClick(View v) {
        // The preview opens only when nothing is selected (-1). While one is shown, a click only
        // restarts the notification timeout.
        if (activity.selectedNotification == -1) {
            // The index is stored first. The icon, tag, time and text lists are all read at this
            // same index, so they must stay aligned.
            activity.selectedNotification = this.index;
            // Running animations on both containers are cancelled before their visibility flips.
            activity.clockFlashyContent.clearAnimation();
            activity.previewFlashyContent.clearAnimation();
            activity.clockFlashyContent.setVisibility(View.GONE);
            activity.previewFlashyContent.setVisibility(View.VISIBLE);
            // The icon shown is the stored bitmap at this slot, the same one blurred later for the
            // backdrop.
            activity.shortAppIcon.setImageBitmap((Bitmap) activity.notificationIcons.get(this.index));
            // Theme 0 slides the preview down. Theme 1 zooms it in and shows the wear delete,
            // reply and back controls.
            if (activity.flashyTheme == 0) {
                activity.previewFlashyContent.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.widgetslidedownanimation));
            }
            if (activity.flashyTheme == 1) {
                activity.previewFlashyContent.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.wearzoomanimation));
                activity.wearBtnDeleteLayout.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.shortcutshowiconanimation));
                activity.wearBtnReplyLayout.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.shortcutshowiconanimation));
                activity.backOverviewWearLayout.setVisibility(View.VISIBLE);
                // Theme 1 dims the app icon view with the activity's wallpaperOpacity.
                activity.applyWallpaperDim(activity.wallpaperOpacity, activity.shortAppIcon);
            }
            // The secondary clock and the notification row are hidden so the preview has the area
            // to itself.
            activity.secondaryDateText.setVisibility(View.GONE);
            activity.secondaryTimeText.setVisibility(View.GONE);
            activity.flashyNotificationsLayout.setVisibility(View.GONE);
            // The app name and text go through Html.fromHtml, so markup in them is rendered rather
            // than shown literally.
            String appName = AttentiveUtils.getAppLabel(LockscreenActivity.packageOf(activity.notificationTags.get(this.index)), activity.getBaseContext());
            // The name is the app label of the package that packageOf extracts from the stored
            // tag, not a title carried by the notification.
            activity.shortAppName.setText(Html.fromHtml(appName));
            activity.shortAppTime.setText((CharSequence) activity.notificationTimes.get(this.index));
            activity.shortAppText.setText(Html.fromHtml((String) activity.notificationTexts.get(this.index)));
            // Long notification text scrolls inside the view instead of growing it.
            activity.shortAppText.setMovementMethod(new ScrollingMovementMethod());
            // The unlocker icon and label both switch to the back-to-overview look and fade in
            // with the same animation.
            activity.unlockerIcon.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
            activity.unlockerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unlocker_flashy_overview));
            activity.unlockerText.setText("BACK TO OVERVIEW");
            activity.unlockerText.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
            // The blurred icon backdrop needs API 17 or later. It applies only with ppbgMode 1 on
            // theme 0.
            if (Build.VERSION.SDK_INT >= 17 && activity.ppbgMode == 1 && activity.flashyTheme == 0) {
                BitmapDrawable bm = null;
                try {
                    // blurBitmapSameSize blurs the slot's own icon; the result is wrapped so it
                    // can be set as the ImageView's drawable.
                    bm = new BitmapDrawable(AttentiveUtils.blurBitmapSameSize(activity.getBaseContext(), (Bitmap) activity.notificationIcons.get(this.index)));
                } catch (Exception e) {
                    // If the blur throws, the error is shown in a long toast and bm stays null, so
                    // the view is given no drawable.
                    Toast.makeText(activity.getApplicationContext(), "Blur function crashed. " + e.toString(), Toast.LENGTH_LONG).show();
                }
                // The old animation is cleared before the dim and fade, so opening again restarts
                // the fade from transparent.
                activity.profilePic.setVisibility(View.VISIBLE);
                activity.profilePic.setImageDrawable(bm);
                activity.profilePic.clearAnimation();
                activity.applyWallpaperDim(activity.wallpaperOpacity, activity.profilePic);
                // Fades the backdrop in over 400 ms and keeps the final alpha of 1 after it ends.
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setDuration(400);
                activity.profilePic.startAnimation(fadeInAnimation);
            }
        }
        activity.resetNotificationTimeout();
    }
}
