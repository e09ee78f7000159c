/*
 * Countdown timer that UnlockerDragListener starts when a drag enters the left unlocker. onTick
 * does nothing, so only the end counts, and a cancel before then leaves the screen unchanged. When
 * it runs out, onFinish reloads the shortcut icons, fades in the shortcut panel and its dimmed
 * background, shows the blurred backdrop and sets shortcutsShown to 1.
 */
package com.jalnera;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DragHoldTimer extends CountDownTimer {

    final UnlockerDragListener dragListener;

    DragHoldTimer(UnlockerDragListener dragListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dragListener = dragListener;

    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        dragListener.activity.loadShortcutIcons();
        dragListener.activity.shortCutApps.setVisibility(View.VISIBLE);
        dragListener.activity.shortCutApps.startAnimation(AnimationUtils.loadAnimation(dragListener.activity.getBaseContext(),
                R.anim.shortcutshowanimation));
        dragListener.activity.shortCutApps.setAlpha(1f);

        dragListener.activity.animateShortcuts();

        dragListener.activity.shortCutsBg.setAlpha(0.7f);
        dragListener.activity.shortCutsBg.setVisibility(View.VISIBLE);
        Animation shortcutsBgFadeIn = AnimationUtils.loadAnimation(dragListener.activity.getBaseContext(),
                R.anim.fadeinanimationwo);
        dragListener.activity.shortCutsBg.startAnimation(shortcutsBgFadeIn);
        // The backdrop image is picked only once: flashyBgSetFlag goes from 0 to 1 here, so later
        // holds reuse the image already in lockscreenBgBlur.
        if (dragListener.activity.flashyBgSetFlag == 0) {

            // Mode 2 is passed only when GPS is on and wallpaperTravel is 1; every other case
            // passes mode 0.
            if (AttentiveUtils.isGpsEnabled(dragListener.activity.getBaseContext()) && dragListener.activity.wallpaperTravel == 1) {
                BitmapLoader.applyTimeOfDayBackground(dragListener.activity.getBaseContext(), dragListener.activity.lockscreenBgBlur, 2);
            } else {
                BitmapLoader.applyTimeOfDayBackground(dragListener.activity.getBaseContext(), dragListener.activity.lockscreenBgBlur, 0);
            }
            dragListener.activity.flashyBgSetFlag = 1;
        }
        dragListener.activity.lockscreenBgBlur.setAlpha(1f);

        dragListener.activity.lockscreenBgBlur.setVisibility(View.VISIBLE);
        Animation blurFadeIn = AnimationUtils.loadAnimation(dragListener.activity.getBaseContext(),
                R.anim.fadeinanimationwo);
        dragListener.activity.lockscreenBgBlur.startAnimation(blurFadeIn);


        // With shortcutsShown at 1, UnlockerDragListener starts no new timer the next time the
        // drag enters the left unlocker.
        dragListener.activity.shortcutsShown = 1;
    }
}
