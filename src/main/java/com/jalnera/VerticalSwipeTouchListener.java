package com.jalnera;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link View.OnTouchListener} that lets the user swipe a layout up or down to dismiss it.
 */
public class VerticalSwipeTouchListener implements View.OnTouchListener {



	// Cached ViewConfiguration and system-wide constant values
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private long animationDuration;

	// Fixed properties
	LinearLayout listView;
	VerticalDismissCallback callback;
	private int viewHeight = 1; // 1 and not 0 to prevent dividing by zero
	/**
	 * Read together with the height on the first touch. It is used only for the sideways distance
	 * check.
	 */
	private int viewWidth = 1;
	private int hasIcon = 0;
	private RelativeLayout swipeView;

	// Transient properties
	List pendingDismisses = new ArrayList();
	int pendingAnimations = 0;
	private boolean paused;
	private float downX;
	private float downY;
	private int downPosition;
	private VelocityTracker velocityTracker;
	private boolean swiping;
	private int touchSlop; // additional padding before we consider something as swipe

	/**
	 * Constructs a new swipe-to-dismiss touch listener for the given layout.
	 *
	 * @param listView The layout reported to the callback.
	 * @param swipeView The layout to be swiped
	 * @param callback The callback to trigger when the user has swiped the layout away.
	 */ 
	public VerticalSwipeTouchListener(LinearLayout listView, RelativeLayout swipeView, VerticalDismissCallback callback) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		// Fixed at 250 ms for the slide. The collapse that follows it runs with zero duration.
		animationDuration = 250;

		this.listView = listView;

		if (swipeView!=null) {
			hasIcon = 1;
			this.swipeView = swipeView;
		}

		this.callback = callback;
	}

	final void animateCollapse(final View view, final int position, boolean dismissed) {




		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		final int originalHeight = view.getHeight();

		// Zero duration, so the height goes straight to 1 px with no visible collapse.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(0);

		animator.addListener(new VerticalDismissEndListener(this, dismissed, originalHeight));

		animator.addUpdateListener(new VerticalHeightUpdateListener(this, lp, view));

		// The entry is queued before start(), so it is already present when the end listener runs.
		pendingDismisses.add(new PendingVerticalDismiss(this, position, view, dismissed));
		animator.start();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean handled = false;

		// Size is read on the first touch because it is 0 before layout.
		if (viewHeight < 2) {
			viewHeight = this.swipeView.getHeight();
			viewWidth = this.swipeView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				if (paused) {
					return false;
				}

				if (this.listView!=null) {
					// Set some values used to check if the finger has moved enough for us to consider it a swipe
					downX = motionEvent.getRawX();
					downY = motionEvent.getRawY();

					if (velocityTracker != null) {
						velocityTracker.recycle();
					}
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(motionEvent);
				}
					handled = true;
					view.onTouchEvent(motionEvent);
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (velocityTracker == null) {
					break;
				}

				float deltaY = motionEvent.getRawY() - downY;
				float deltaX = motionEvent.getRawX() - downX;
				velocityTracker.addMovement(motionEvent);
				// Velocity here is in pixels per 800 ms.
				velocityTracker.computeCurrentVelocity(800);
				float velocityX = Math.abs(velocityTracker.getXVelocity());
				float velocityY = Math.abs(velocityTracker.getYVelocity());
				boolean dismiss = false;
				boolean dismissRight = false;
				Log.w("com.jalnera.beta", "mViewHeight " + viewWidth + " // Math.abs(deltaX) " + Math.abs(deltaX) + " // mViewHeight / 4.0 " + viewWidth / 1.6);
				boolean swipedFarEnough = false;
				// Sideways travel over 62.5% of the width, e.g. 675 px on 1080 px, is passed on as
				// the dismissed flag. It does not decide the dismiss.
				if (Math.abs(deltaX)>viewWidth/1.6) {
					swipedFarEnough=true;
				}

				// Vertical travel over a quarter of the height dismisses, e.g. over 100 px on a
				// 400 px layout. Downward travel sets dismissRight.
				if (Math.abs(deltaY) > viewHeight / 4.0) {
					dismiss = true;
					dismissRight = deltaY > 0;
				}
				else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
					// A fling alone only sets the direction, the layout slides back
					dismissRight = velocityTracker.getXVelocity() > 0;
				}
				if (dismiss) {
					// Counted before the slide starts. The collapse end listener decrements it and
					// reports only at zero.
					++pendingAnimations;

					// Slides one full height off in the swipe direction while fading out.
					this.swipeView.animate()
							.translationY(dismissRight ? viewHeight : -viewHeight)
							.alpha(0)
							.setDuration(animationDuration)
							.setListener(new VerticalSlideEndListener(this, this.swipeView, this.downPosition, swipedFarEnough));
				} else {
					// cancel, show it back
					this.swipeView.animate()
							.translationY(0)
							.alpha(1)
							.setDuration(animationDuration)
							.setListener(null);
				}
				// Cleared so MOVE and UP events without a new DOWN are ignored.
				velocityTracker.recycle();
				velocityTracker = null;
				downY = 0;
				downPosition = -1;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker == null || paused) {
					break;
				}

				velocityTracker.addMovement(motionEvent);
				float deltaY = motionEvent.getRawY() - downY;

				// Only vertical movement past the slop starts a swipe, and it stays a swipe until
				// UP.
				if (Math.abs(deltaY) > touchSlop) {
					swiping = true;
					this.swipeView.requestDisallowInterceptTouchEvent(true);

					// Cancel the layout's own touch handling
					MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
					// A CANCEL with the same pointer index makes the layout drop any press it
					// began on DOWN.
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL
							| (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
					this.swipeView.onTouchEvent(cancelEvent);
					cancelEvent.recycle();
				}

				if (swiping) {
					// Alpha reaches 0 at a quarter of the height, e.g. a 50 px drag on a 400 px
					// layout gives 0.5.
					this.swipeView.setTranslationY(deltaY);
					this.swipeView.setAlpha(Math.max(0f, Math.min(1f, 1f - 4f * Math.abs(deltaY) / viewHeight)));

					handled = true;
				}
				break;
			}
		}
		return handled;
	}
}
