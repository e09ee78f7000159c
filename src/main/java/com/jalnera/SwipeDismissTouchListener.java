/*
 * Tracks one touched row per gesture. ACTION_DOWN finds the child under the finger and starts a
 * VelocityTracker, ACTION_MOVE drags and fades that row once it passes touch slop, and ACTION_UP
 * animates the row off-screen or back. The slide-out ends in animateRemoval, which queues a
 * PendingListDismiss. createScrollListener's listener pauses new gestures during touch scrolling.
 */
package com.jalnera;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets ListView rows be swiped sideways. A swipe past 40% of the list width, or a sideways fling,
 * slides the row out and then collapses its height.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private int touchSlop;
	/**
	 * Starts at 1 so the first onTouch reads the list width; any value below 2 is read again on
	 * the next event.
	 */
	private int viewWidth = 1;

	private float downX;
	private boolean swiping;
	private View downView;
	private VelocityTracker velocityTracker;

	/**
	 * Filled by animateRemoval. dismissCount goes up once per accepted swipe.
	 */
	List pendingDismissals = new ArrayList();
	int dismissCount = 0;
	private long animTime = 0;
	private boolean paused = false;

	private int downPosition;
	ListView listView;
	ListDismissCallback callback;

	public SwipeDismissTouchListener(ListView listView, ListDismissCallback callback) {

		ViewConfiguration config = ViewConfiguration.get(listView.getContext());
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		animTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.listView = listView;
		this.callback = callback;
	}

	final void animateRemoval(View viewToRemove, int position) {
		ViewGroup.LayoutParams lp = viewToRemove.getLayoutParams();
		int originalHeight = viewToRemove.getHeight();

		// Heights run from the measured height down to 1, not 0, over the short animation time.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animTime);

		animator.addListener(new ListDismissEndListener(this, originalHeight));
		animator.addUpdateListener(new ListHeightUpdateListener(this, lp, viewToRemove));

		// Queued before start(), so the entry is already in the list when the animator begins.
		pendingDismissals.add(new PendingListDismiss(this, position, viewToRemove));
		animator.start();
	}

	public AbsListView.OnScrollListener createScrollListener() {
		return new SwipeScrollListener(this);
	}

	public void setEnabled(boolean enabled) {
		this.paused = !enabled;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (viewWidth < 2) {
			viewWidth = listView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// While paused the down is refused, and no new row or tracker is set up.
				if (paused) {
					return false;
				}

				Rect rect = new Rect();
				int childCount = listView.getChildCount();
				int[] listViewCoordinates = new int[2];
				listView.getLocationOnScreen(listViewCoordinates);
				int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
				int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
				View child;
				for (int i = 0; i < childCount; i++) {
					child = listView.getChildAt(i);
					child.getHitRect(rect);

					if (rect.contains(x, y)) {
						downView = child;
						break;
					}
				}

				if (downView != null) {
					downX = motionEvent.getRawX();
					downPosition = listView.getPositionForView(downView);

					if (velocityTracker != null) {
						velocityTracker.recycle();
					}
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(motionEvent);
				}
				// The down also goes to the touched view's own onTouchEvent and is always
				// consumed.
				view.onTouchEvent(motionEvent);
				return true;
			}

			case MotionEvent.ACTION_UP: {
				if (velocityTracker == null) {
					break;
				}

				float deltaX = motionEvent.getRawX() - downX;
				velocityTracker.addMovement(motionEvent);
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = Math.abs(velocityTracker.getXVelocity());
				float velocityY = Math.abs(velocityTracker.getYVelocity());
				boolean dismiss = false;
				boolean dismissRight = false;
				// Distance test first: with a 1000-pixel-wide list, a drag beyond 400 px dismisses
				// in the drag's direction at any speed.
				if (Math.abs(deltaX) > viewWidth / 2.5) {
					dismiss = true;
					dismissRight = deltaX > 0;
				} else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
					dismiss = true;
					dismissRight = velocityTracker.getXVelocity() > 0;
				}
				if (dismiss) {
					++dismissCount;
					downView.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0).setDuration(animTime).setListener(new SwipeDismissAnimationListener(this, downView, downPosition));
				} else {

					// Below both thresholds the row springs back to offset 0 and full opacity,
					// with no end listener.
					downView.animate().translationX(0).alpha(1).setDuration(animTime).setListener(null);
				}
				velocityTracker.recycle();
				velocityTracker = null;
				downX = 0;
				downView = null;
				downPosition = ListView.INVALID_POSITION;
				swiping = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker == null || paused) {
					break;
				}

				velocityTracker.addMovement(motionEvent);
				float deltaX = motionEvent.getRawX() - downX;
				// Past touch slop the gesture becomes a swipe: the parent stops intercepting and
				// the list gets a cancel, so it drops its own press or scroll handling.
				if (Math.abs(deltaX) > touchSlop) {
					swiping = true;
					listView.requestDisallowInterceptTouchEvent(true);

					MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
							(motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
					listView.onTouchEvent(cancelEvent);
					cancelEvent.recycle();
				}

				if (swiping) {
					downView.setTranslationX(deltaX);
					// Alpha falls twice as fast as the drag: it is 0.5 at a quarter of the width,
					// and from half the width on it is clamped at 0.
					downView.setAlpha(Math.max(0f, Math.min(1f,
							1f - 2f * Math.abs(deltaX) / viewWidth)));
					return true;
				}
				break;
			}
		}
		return false;
	}
}
