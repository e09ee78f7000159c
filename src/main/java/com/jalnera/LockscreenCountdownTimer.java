package com.jalnera;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import java.util.List;

/**
 * On expiry, inspects the top task. It stands down if this app is in front, waits if another app
 * is, and relaunches the lockscreen over home, system UI or settings.
 */
class LockscreenCountdownTimer extends CountDownTimer {
    private final Context context;
    final HomeBtnReceive owner;

    LockscreenCountdownTimer(HomeBtnReceive homeBtnReceive, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        owner = homeBtnReceive;
        this.context = context;
    }

    @Override
    public void onFinish() {
        ActivityManager am = (ActivityManager) this.context
            .getSystemService("activity");
        // Asks for only the top task. With none listed it waits, as for another app in front.
        List<ActivityManager.RunningTaskInfo> taskInfo = am
            .getRunningTasks(1);
        ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;
        // Home screen, system UI or settings in front: bring the lockscreen back
        if (componentInfo == null || (!componentInfo
            .getPackageName().equals(this.owner.service.homePackageName))
            && (!componentInfo
                .getPackageName().equals("com.android.systemui"))
            && (!componentInfo
                .getPackageName().equals("com.android.settings"))
            && (!componentInfo
                .getPackageName().equals("com.lge.settings.easy"))) {
            // This app is in front: the overlay shrinks, the pending overlay runnable and view are
            // removed, and countdownTimer is cancelled. Removal errors, such as a view that is not
            // attached, are ignored.
            if (componentInfo != null && componentInfo
                .getPackageName().equals("com.jalnera")) {
                this.owner.service.showSmallOverlay();
                try {
                    this.owner.service.handler
                        .removeCallbacks(this.owner.service.timeoutRunnable);
                } catch (Exception e) {
                }
                try {
                    this.owner.service.windowManager
                        .removeView(this.owner.service.overlayView);
                } catch (Exception e) {
                }
                this.owner.service.countdownTimer.cancel();
            } else {
                // Another app is in front: countdownTimer is restarted so the top task is checked
                // again later.
                this.owner.service.countdownTimer.start();
                Log.w("com.jalnera.beta",
                    "Other in foreground!" + componentInfo);
            }
        } else {
            Log.w("com.jalnera.beta",
                "Foreground: "
                    + taskInfo.get(0).topActivity
                        .getPackageName());
            // The overlay is shown first only if it is not already up, as state 0 indicates.
            if (this.owner.service.overlayState == 0) {
                this.owner.service.showFullScreenOverlay();
            }

            Intent i = new Intent(this.context, LockscreenActivityNew.class);
            // Needed because startActivity is called from a plain Context rather than an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(i);
            this.owner.service.countdownTimer.start();
        }

        // The wait text is reset with a fixed 5 on every outcome.
        this.owner.service.countdownText.setText(this.owner.service.getResources().getString(R.string.attentive_sec_wait1)
            + " "
            + 5
            + " "
            + this.owner.service.getResources()
                .getString(R.string.attentive_sec_wait2));

    }

    /**
     * Left empty: only expiry matters, so tick intervals have no effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

}
