package com.jalnera;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link View.OnTouchListener} that lets the user swipe a layout sideways to dismiss it,
 * fading an optional icon along with it.
 */
public class HorizontalSwipeTouchListener implements View.OnTouchListener {
	// Cached ViewConfiguration and system-wide constant values
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private long animationDuration;

	// Fixed properties
	LinearLayout listView;
	HorizontalDismissCallback callback;
	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
	/**
	 * Set to 1 only when an icon was passed. Every icon animation checks it, so a null icon is
	 * never touched.
	 */
	private int hasIcon = 0;
	private ImageView iconView;

	// Transient properties
	List pendingDismisses = new ArrayList();
	int pendingAnimations = 0;
	private boolean paused;
	private float downX;
	private int downPosition;
	private VelocityTracker velocityTracker;
	private boolean swiping;

	/**
	 * Constructs a new swipe-to-dismiss touch listener for the given layout.
	 *
	 * @param listView The layout that should be dismissable.
	 * @param iconView An optional icon that fades together with the layout.
	 * @param callback The callback to trigger when the user has swiped the layout away.
	 */
	public HorizontalSwipeTouchListener(LinearLayout listView, ImageView iconView, HorizontalDismissCallback callback) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.listView = listView;
		if (iconView!=null) {
			hasIcon = 1;
			this.iconView = iconView;
		}
		this.callback = callback;
	}

	final void animateCollapse(final View view, final int position, final boolean dismissed) {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		final int originalHeight = view.getHeight();

		// Shrinks to 1 px rather than 0. The end listener restores the recorded original height
		// after the callback runs.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

		animator.addListener(new HorizontalDismissEndListener(this, dismissed, originalHeight));

		animator.addUpdateListener(new HorizontalHeightUpdateListener(this, lp, view));

		// The entry is queued before start(), so it is already present when the end listener runs.
		pendingDismisses.add(new PendingHorizontalDismiss(this, position, view, dismissed));
		animator.start();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean handled = false;

		// Gets the listView width
		if (viewWidth < 2) {
			viewWidth = listView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				if (paused) {
					return false;
				}

				if (this.listView!=null) {
					// Set some values used to check if the finger has moved enough for us to consider it a swipe
					downX = motionEvent.getRawX();
					if (velocityTracker != null) {
						velocityTracker.recycle();
					}
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(motionEvent);
				}
				handled = true;
				// The DOWN is passed on so the layout's own press handling still starts.
				view.onTouchEvent(motionEvent);
				break;
			}

			case MotionEvent.ACTION_UP: {
				// No tracked DOWN means paused or already settled, so there is nothing to finish.
				if (velocityTracker == null) {
					break;
				}

				float deltaX = motionEvent.getRawX() - downX;
				velocityTracker.addMovement(motionEvent);
				// Units of 1000 give pixels per second, the same unit as the fling limits from
				// ViewConfiguration.
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = Math.abs(velocityTracker.getXVelocity());
				float velocityY = Math.abs(velocityTracker.getYVelocity());
				boolean dismiss = false;
				boolean dismissRight = false;
				// Distance alone decides a dismiss: more than 40% of the width, e.g. over 432 px
				// on a 1080 px layout.
				if (Math.abs(deltaX) > viewWidth / 2.5) {
					dismiss = true;
					dismissRight = deltaX > 0;
				}
				else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
					// A fling alone only sets the direction, the layout slides back
					dismissRight = velocityTracker.getXVelocity() > 0;
				}
				if (dismiss) {
					// Counted before the slide starts. The collapse end listener decrements it and
					// reports only at zero.
					++pendingAnimations;
					// Slides one full width off in the swipe direction while fading out.
					this.listView.animate()
							.translationX(dismissRight ? viewWidth : -viewWidth)
							.alpha(0)
							.setDuration(animationDuration)
							.setListener(new HorizontalSlideEndListener(this, this.listView, this.downPosition, dismissRight));


					if (this.hasIcon == 1) {
						this.iconView.animate()
								.alpha(0)
								.setDuration(animationDuration);
					}


				} else {
					// cancel, show it back

					this.listView.animate()
							.translationX(0)
							.alpha(1)
							.setDuration(animationDuration)
							.setListener(null);

					if (this.hasIcon == 1) {
						this.iconView.animate()
								.alpha(1)
								.setDuration(animationDuration);
					}
				}
				// Cleared so MOVE and UP events without a new DOWN are ignored.
				velocityTracker.recycle();
				velocityTracker = null;
				downX = 0;
				downPosition = -1;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker == null || paused) {
					break;
				}

				velocityTracker.addMovement(motionEvent);
				float deltaX = motionEvent.getRawX() - downX;

				// Moving past the touch slop starts a swipe, and it stays a swipe until UP.
				if (Math.abs(deltaX) > touchSlop) {
					swiping = true;
					// Keeps parents from intercepting the rest of this gesture.
					this.listView.requestDisallowInterceptTouchEvent(true);

					// Cancel the layout's own touch handling
					MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
					// A CANCEL with the same pointer index makes the layout drop any press it
					// began on DOWN.
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL
							| (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
					this.listView.onTouchEvent(cancelEvent);
					cancelEvent.recycle();
				}

				if (swiping) {
						// Follows the finger. Alpha reaches 0 at half the width, e.g. a 270 px
						// drag on 1080 px gives 0.5.
						this.listView.setTranslationX(deltaX);
						// Changes the transparency
						this.listView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));

					if (this.hasIcon == 1) {
						this.iconView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
					}

					handled = true;
				}
				break;
			}
		}
		return handled;
	}
}
