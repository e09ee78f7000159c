/*
 * Runnable that RepeatingUiTask posts to the UI thread: with unlockerIconStyle "dots.png" it runs
 * the top and bottom translate animations, and with any other style it runs the flash-alpha
 * animation.
 */
package com.jalnera;

class DotsIconUpdateTask implements java.lang.Runnable {

    final RepeatingUiTask task;

    DotsIconUpdateTask(RepeatingUiTask task) {
        this.task = task;

    }

    @Override
    public void run() {
        if (task.activity.unlockerIconStyle.equals("dots.png")) {
            task.activity.animateTranslateTop();
            task.activity.animateTranslateBottom();
        } else if (!task.activity.unlockerIconStyle.equals("dots.png")){
            task.activity.animateFlashAlpha();
        }
    }
}
