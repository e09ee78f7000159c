/*
 * Shows a grid of names with an action bar titled "Lab Experiments" and an up button that closes
 * the screen. onCreate splits the names from one comma-separated string, sorts them without regard
 * to case and gives them to a grid adapter, with a click listener for items.
 */
package com.jalnera;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SetupAboutBetaUserActivity extends Activity {

	GridView gridView;
	String betaUserNames = "Beta Tester 1, Beta Tester 2, Beta Tester 3, Beta Tester 4, Beta Tester 5, Beta Tester 6, Beta Tester 7, Beta Tester 8, Beta Tester 9, Beta Tester 10, Beta Tester 11, Beta Tester 12, Beta Tester 13, Beta Tester 14, Beta Tester 15, Beta Tester 16, Beta Tester 17, Beta Tester 18, Beta Tester 19, Beta Tester 20, Beta Tester 21, Beta Tester 22, Beta Tester 23, Beta Tester 24, Beta Tester 25, Beta Tester 26, Beta Tester 27, Beta Tester 28, Beta Tester 29, Beta Tester 30, Beta Tester 31, Beta Tester 32, Beta Tester 33, Beta Tester 34, Beta Tester 35, Beta Tester 36, Beta Tester 37, Beta Tester 38, Beta Tester 39, Beta Tester 40, Beta Tester 41, Beta Tester 42, Beta Tester 43, Beta Tester 44, Beta Tester 45, Beta Tester 46, Beta Tester 47, Beta Tester 48, Beta Tester 49, Beta Tester 50, Beta Tester 51, Beta Tester 52, Beta Tester 53, Beta Tester 54, Beta Tester 55, Beta Tester 56, Beta Tester 57, Beta Tester 58, Beta Tester 59, Beta Tester 60, Beta Tester 61, Beta Tester 62, Beta Tester 63, Beta Tester 64, Beta Tester 65, Beta Tester 66, Beta Tester 67, Beta Tester 68, Beta Tester 69, Beta Tester 70, Beta Tester 71, Beta Tester 72, Beta Tester 73, Beta Tester 74, Beta Tester 75, Beta Tester 76, Beta Tester 77, Beta Tester 78, Beta Tester 79, Beta Tester 80, Beta Tester 81, Beta Tester 82, Beta Tester 83, Beta Tester 84, Beta Tester 85, Beta Tester 86, Beta Tester 87, Beta Tester 88, Beta Tester 89, Beta Tester 90, Beta Tester 91, Beta Tester 92, Beta Tester 93, Beta Tester 94, Beta Tester 95, Beta Tester 96, Beta Tester 97, Beta Tester 98, Beta Tester 99, Beta Tester 100, Beta Tester 101, Beta Tester 102, Beta Tester 103, Beta Tester 104, Beta Tester 105, Beta Tester 106, Beta Tester 107, Beta Tester 108, Beta Tester 109, Beta Tester 110, Beta Tester 111, Beta Tester 112, Beta Tester 113, Beta Tester 114, Beta Tester 115, Beta Tester 116, Beta Tester 117, Beta Tester 118, Beta Tester 119, Beta Tester 120, Beta Tester 121, Beta Tester 122, Beta Tester 123, Beta Tester 124, Beta Tester 125, Beta Tester 126, Beta Tester 127, Beta Tester 128, Beta Tester 129";
	List<String> betaUsers;

	/**
	 * getActionBar returns null when the theme has no action bar, which would throw here; the
	 * transparent ColorDrawable hides the icon.
	 */
	public void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		getActionBar().setTitle("Lab Experiments");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_betauser);
		setupActionBar();

		gridView = (GridView) findViewById(R.id.gridViewBetas);
		// The regex also strips spaces around each comma, so "A , B" gives ["A","B"].
		// Arrays.asList is fixed-size but allows set, so sorting in place works while add or
		// remove would throw.
		betaUsers = Arrays.asList(betaUserNames.split("\\s*,\\s*"));
		// Ordering is by characters, not by number, so "Beta Tester 10" comes before "Beta Tester
		// 2".
		Collections.sort(betaUsers, String.CASE_INSENSITIVE_ORDER);
		gridView.setAdapter(new BetaUserListAdapter(this, SetupAboutBetaUserActivity.this));
		gridView.setOnItemClickListener(new BetaUserItemClickListener(SetupAboutBetaUserActivity.this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled by returning true, but only the home item acts,
		// closing the activity.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

}
