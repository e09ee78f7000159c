/*
 * Turns GestureDetector callbacks into four-way swipe and long-press actions on a
 * SwipeActionHandler. A fling is assigned to its dominant axis and reported only when both its
 * pixel distance and its speed on that axis exceed 100.
 */
package com.jalnera;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final float SWIPE_THRESHOLD = 100.0F;
	private static final float SWIPE_VELOCITY_THRESHOLD = 100.0F;

	final SwipeActionHandler actionHandler;

	SwipeGestureListener(SwipeActionHandler actionHandler) {
		super();
		this.actionHandler = actionHandler;
	}

	/**
	 * Claims every gesture at its down event so that the detector can go on to report flings and
	 * long presses.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {

			float diffY = e2.getY() - e1.getY();//Finger positions
			float diffX = e2.getX() - e1.getX();

			// A tie goes to the vertical branch. Example: dx -150, dy 40 and vx -900 pass both
			// horizontal checks, and because dx is negative, onSwipeLeft is called.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffX > 0) {
						//swipe to right
						actionHandler.onSwipeRight();
					}
					else {
						//swipe to left
						actionHandler.onSwipeLeft();
					}
				}
			}
			else {
				if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffY > 0) {
						//swipe to down
						actionHandler.onSwipeDown();
					}
					else {
						//swipe to up
						actionHandler.onSwipeUp();
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		actionHandler.onLongPress();

	}

}
