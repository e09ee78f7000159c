/*
 * Runnable that moves the activity's slide pair forward, crossfades, then schedules the next turn.
 * It changes the activity's currentSlide and nextSlide directly.
 */
package com.jalnera;

class SlideshowRotateTask implements java.lang.Runnable {

    final FirstStartActivity activity;

    SlideshowRotateTask(FirstStartActivity a) {
        activity = a;

    }
    @Override
    public void run() {

        // Both indices wrap from 3 back to 0, so slides cycle 0, 1, 2, 0.
        activity.currentSlide += 1;
        activity.nextSlide += 1;
        // For example, currentSlide 1 and nextSlide 2 become 2 and 0.
        if (activity.nextSlide == 3) {
            activity.nextSlide = 0;
        }
        if (activity.currentSlide == 3) {
            activity.currentSlide = 0;
        }
        activity.crossfadeToNextSlide();
        // The timer restarts after every crossfade, so the slideshow keeps rotating.
        activity.startSlideshowTimer();

    }
}
