package com.jalnera;

import android.view.View;
import android.widget.ImageView;

/**
 * Swaps which of two images is visible, keeping the current state in the fragment's
 * visibleImage.
 */
class FlipImagesRunnable implements Runnable {

    private final ImageView firstImage;
    private final ImageView secondImage;

    FlipImagesRunnable(SetupFlashyFragment setupflashyfragment, ImageView imageview, ImageView imageview1) {

        fragment = setupflashyfragment;
        firstImage = imageview;
        secondImage = imageview1;
    }

    final SetupFlashyFragment fragment;

    public void run() {

        // Toggle which of the two images is visible, then schedule the next toggle
        if (fragment.visibleImage == 0) {
            fragment.visibleImage = 1;
            // INVISIBLE, not GONE, so the hidden image keeps its layout space.
            firstImage.setVisibility(View.INVISIBLE);
            secondImage.setVisibility(View.VISIBLE);
        } else if (fragment.visibleImage == 1) {
            fragment.visibleImage = 0;
            firstImage.setVisibility(View.VISIBLE);
            secondImage.setVisibility(View.INVISIBLE);
        }
        fragment.scheduleImageFlip(firstImage, secondImage);
    }
}
