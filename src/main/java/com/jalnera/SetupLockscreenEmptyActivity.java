/*
 * Holds the views of an editor screen that has no settings of its own and starts its pin pad
 * preview. showPinpad opens one contextual action mode, shows the bar, disables the button and
 * starts two timers that work on this activity's fields. animateViewState only records which view
 * is marked.
 */
package com.jalnera;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;

/**
 * The editors' shared frame with no settings of its own: a tap slides the pin pad preview in under
 * the contextual bar; EmptyHideTimer then takes the panel away until the bar is closed.
 */
public class SetupLockscreenEmptyActivity extends Activity {
	ActionMode actionMode;
	int actionState = 0;
	int pinpadState = 0;
	/**
	 * Holds the index of the marked view, or -1 when none is marked; within this class only
	 * animateViewState writes it.
	 */
	int fadeTarget = -1;
	View panelView;
	View pinpadView;
	View pinpadButton;
	View actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_lockscreen_empty);
		panelView = findViewById(R.id.emptyPanel);
		pinpadView = findViewById(R.id.emptyPinpad);
		pinpadButton = findViewById(R.id.emptyPinpadButton);
		actionBar = findViewById(R.id.emptyActionBar);
		pinpadButton.setOnClickListener(new EmptyPinpadClickListener(this));
	}

	// mode 1: the editing has ended and no view is marked (-1)
	public void animateViewState(int target, int mode) {
		// Any mode other than 1 stores the target: animateViewState(2, 0) gives 2, while
		// animateViewState(2, 1) gives -1.
		fadeTarget = mode == 1 ? -1 : target;
	}

	/**
	 * Under the contextual bar, whose end (EmptyActionModeCallback) hides the bar again.
	 * EmptyCooldownTimer marks the pin pad shown (pinpadState 1) once it has slid in, EmptyHideTimer
	 * takes the panel away and enables the button again.
	 */
	public void showPinpad() {
		// A new action mode starts only while actionMode is null, so a second tap during editing
		// reuses the open one.
		if (actionMode == null) {
			actionMode = startActionMode(new EmptyActionModeCallback(this));
		}
		actionBar.setVisibility(View.VISIBLE);
		pinpadButton.setEnabled(false);
		new EmptyCooldownTimer(this, 500, 500).start();
		new EmptyHideTimer(this, 4000, 1000).start();
	}
}
