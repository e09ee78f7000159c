/*
 * Lets the user choose the widgets shown on the lockscreen, have them bound and configured, and
 * store their ids. onCreate builds the host, registers the refresh receiver, restores the shortcut
 * widget and loads the saved ids. openWidgetPicker fills the grid, and a pick there is handled by
 * WidgetPickerItemClickListener. The results then come through configureWidget and
 * onActivityResult into addWidgetView, which updates savedWidgetIds or the shortcut, writes the
 * slots with updateWidgetPrefs and rebuilds the rows with refreshWidgetViews. The listeners and
 * the receiver share this activity's fields (selectedIndex, shortcutMode, newWidgetId,
 * bindRequested and the pending values), so their order matters.
 */
package com.jalnera;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lockscreen widget picker: up to three saved widgets (attentive_widget_1_id.._3_id, -1337 empty) and
 * the extra widget under them (attentive_widget_shortcut), hosted by the lockscreen's AppWidgetHost
 * (id 1024), where LockscreenActivityNew shows them.
 */
public class SetupLockscreenWidgetActivity extends Activity {
	AppWidgetHost widgetHost;
	AppWidgetManager widgetManager;
	List widgetInfos;
	AppWidgetProviderInfo selectedInfo;
	AbsListView widgetList;
	WidgetPreviewAdapter widgetListAdapter;
	/**
	 * Index i is stored in pref slot i+1, and updateWidgetPrefs writes only the first three
	 * entries.
	 */
	ArrayList<Integer> savedWidgetIds = new ArrayList<Integer>();
	/**
	 * Position the next pick replaces; a value equal to savedWidgetIds.size() means the pick is
	 * appended.
	 */
	int selectedIndex;
	int firstWidgetId;
	int newWidgetId;
	/**
	 * 1 once three widgets are saved, which turns the add button off.
	 */
	int maxReached;
	/**
	 * While this is 1, configureWidget only records its arguments and does not launch anything.
	 */
	int bindRequested;
	int configStep;
	/**
	 * 1 sends the next pick to the shortcut place instead of a slot; onBackPressed and a cancelled
	 * result set it back to 0.
	 */
	int shortcutMode;
	int shortcutStep;
	int shortcutWidgetId;
	/**
	 * Arguments of the last configureWidget call, kept so the deferred configure step can be run
	 * again later.
	 */
	int pendingRequestCode;
	int pendingWidgetId;
	ComponentName pendingComponent;
	SharedPreferences prefs;
	View addButton;
	View optionsView;
	View controlsView;
	ViewGroup shortcutContainer;
	WidgetRefreshReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_lockscreen_widget);
		// The same private prefs file that SoundPlayer reads.
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		widgetManager = AppWidgetManager.getInstance(this);
		widgetHost = new AppWidgetHost(this, 1024);

		widgetList = (GridView) findViewById(R.id.widgetGrid);
		optionsView = findViewById(R.id.savedWidgets);
		addButton = findViewById(R.id.addWidgetButton);
		controlsView = findViewById(R.id.shortcutWidgetControls);
		shortcutContainer = (ViewGroup) findViewById(R.id.shortcutWidget);
		widgetList.setOnItemClickListener(new WidgetPickerItemClickListener(this));
		addButton.setOnClickListener(new WidgetApplyClickListener(this));
		findViewById(R.id.shortcutWidgetButton).setOnClickListener(new WidgetModeClickListener(this));
		findViewById(R.id.shortcutResetButton).setOnClickListener(new ResetWidgetClickListener(this));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle(getResources().getString(R.string.widget_setup_title));

		// the bind dialog's answer starts the configure step that waited for it
		refreshReceiver = new WidgetRefreshReceiver(this);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerReceiver(refreshReceiver, new IntentFilter("widgetRefresh"));

		// The shortcut is restored on its own, before the saved slots, because it is kept under a
		// separate key.
		shortcutWidgetId = prefs.getInt("attentive_widget_shortcut", -1337);
		if (shortcutWidgetId != -1337) {
			shortcutContainer.addView(widgetHost.createView(this, shortcutWidgetId, widgetManager.getAppWidgetInfo(shortcutWidgetId)));
		}
		reloadSavedWidgets();
	}

	// the installed widgets by label, over the other views
	public void openWidgetPicker() {
		// Copied into a new list so the sort below never reorders the list the manager returned.
		widgetInfos = new ArrayList(widgetManager.getInstalledProviders());
		Collections.sort(widgetInfos, new WidgetLabelComparator(this));
		ArrayList labels = new ArrayList();
		for (Object info : widgetInfos) {
			labels.add(((AppWidgetProviderInfo) info).label);
		}
		// labels and widgetInfos are built from the same sorted list, so position i in both refers
		// to the same provider.
		widgetListAdapter = new WidgetPreviewAdapter(this, labels, (ArrayList) widgetInfos);
		widgetList.setAdapter(widgetListAdapter);
		widgetList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Every other view is hidden, so only the grid shows until onBackPressed restores them.
		optionsView.setVisibility(View.GONE);
		addButton.setVisibility(View.GONE);
		controlsView.setVisibility(View.GONE);
		widgetList.setVisibility(View.VISIBLE);
	}

	/**
	 * The widget's own configure screen, answered in onActivityResult. While the bind dialog is still
	 * open (bindRequested 1) it waits: WidgetRefreshReceiver runs it again with the pending values.
	 */
	public void configureWidget(int requestCode, int widgetId, ComponentName configure) {
		// The pending values are stored even when the method returns early, so the receiver can
		// replay this call.
		pendingRequestCode = requestCode;
		pendingWidgetId = widgetId;
		pendingComponent = configure;
		if (bindRequested == 1) {
			return;
		}
		// configStep is set before the configure activity starts, so it is already 1 when
		// onActivityResult runs.
		configStep = 1;
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		intent.setComponent(configure);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		startActivityForResult(intent, requestCode);
	}

	// the picked widget takes the chosen slot (a new one past the saved ones) or the shortcut place
	public void addWidgetView(int widgetId, AppWidgetProviderInfo info) {
		// A shortcut pick never touches savedWidgetIds and clears shortcutMode, so the next pick
		// goes to a slot again.
		if (shortcutMode == 1) {
			shortcutMode = 0;
			shortcutWidgetId = widgetId;
			AttentiveUtils.putIntPref("attentive_widget_shortcut", widgetId, getBaseContext());
			AttentiveUtils.broadcastSaveInt("attentive_widget_shortcut", widgetId, getBaseContext());
			shortcutContainer.removeAllViews();
			shortcutContainer.addView(widgetHost.createView(this, widgetId, info));
			return;
		}
		// With two saved widgets, selectedIndex 2 appends a third, while selectedIndex 0 replaces
		// the first.
		if (selectedIndex < savedWidgetIds.size()) {
			savedWidgetIds.set(selectedIndex, widgetId);
		} else {
			savedWidgetIds.add(widgetId);
		}
		// Prefs are written before the rows are rebuilt, and the rebuild also resets selectedIndex
		// to the new size.
		updateWidgetPrefs();
		refreshWidgetViews();
	}

	// each saved widget with Change and Remove; at three the add button is off
	public void refreshWidgetViews() {
		((ViewGroup) optionsView).removeAllViews();
		for (int i = 0; i < savedWidgetIds.size(); i++) {
			int widgetId = savedWidgetIds.get(i);
			View row = getLayoutInflater().inflate(R.layout.part_saved_widget, (ViewGroup) optionsView, false);
			((ViewGroup) row.findViewById(R.id.savedWidgetFrame)).addView(widgetHost.createView(this, widgetId, widgetManager.getAppWidgetInfo(widgetId)));
			// Each row's listeners capture that row's index i, not its widget id.
			row.findViewById(R.id.changeWidgetButton).setOnClickListener(new SavedWidgetClickListener(this, i));
			row.findViewById(R.id.removeWidgetButton).setOnClickListener(new RemoveWidgetClickListener(this, i));
			((ViewGroup) optionsView).addView(row);
		}
		// the add button picks for a new slot
		selectedIndex = savedWidgetIds.size();
		// With three saved ids maxReached becomes 1, the button fades to 0.4 and stops taking
		// clicks; with fewer it is fully shown and clickable.
		maxReached = savedWidgetIds.size() >= 3 ? 1 : 0;
		addButton.setAlpha(maxReached == 1 ? 0.4f : 1.0f);
		addButton.setClickable(maxReached == 0);
	}

	/**
	 * Empty slots are skipped, so gaps close up: if only slots 1 and 3 hold ids, the list becomes
	 * those two ids at indices 0 and 1.
	 */
	public void reloadSavedWidgets() {
		savedWidgetIds.clear();
		for (int i = 1; i <= 3; i++) {
			int widgetId = prefs.getInt("attentive_widget_" + i + "_id", -1337);
			if (widgetId != -1337) {
				savedWidgetIds.add(widgetId);
			}
		}
		refreshWidgetViews();
	}

	// the saved widgets in order into slots 1 to 3, the rest empty
	public void updateWidgetPrefs() {
		// With two saved ids, slots 1 and 2 get them and slot 3 is written as -1337, which clears
		// any id left there before.
		for (int i = 0; i < 3; i++) {
			int widgetId = i < savedWidgetIds.size() ? savedWidgetIds.get(i) : -1337;
			AttentiveUtils.putIntPref("attentive_widget_" + (i + 1) + "_id", widgetId, getBaseContext());
			AttentiveUtils.broadcastSaveInt("attentive_widget_" + (i + 1) + "_id", widgetId, getBaseContext());
		}
	}

	/**
	 * 11: the bind dialog (APPWIDGET_BIND), 2: the widget's configure screen. A refusal or cancel
	 * frees the new widget id and empties the place it was picked for.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, from either request, ends up here.
		if (resultCode != RESULT_OK) {
			bindRequested = 0;
			// The newly allocated id is freed whichever place it was picked for.
			widgetHost.deleteAppWidgetId(newWidgetId);
			if (shortcutMode == 1 || shortcutWidgetId == newWidgetId) {
				shortcutMode = 0;
				// The shortcut is emptied through the reset button's own listener rather than by
				// repeating its steps here.
				findViewById(R.id.shortcutResetButton).performClick();
			} else {
				// the replaced widget was deleted at the pick, so its slot empties too
				savedWidgetIds.remove(Integer.valueOf(newWidgetId));
				// If the new id was never added, removing it changes nothing and the slot at
				// selectedIndex is dropped: with ids a and b and selectedIndex 0, only b remains.
				// When the pick was for a new slot, selectedIndex equals the size and nothing is
				// removed.
				if (selectedIndex < savedWidgetIds.size()) {
					savedWidgetIds.remove(selectedIndex);
				}
				updateWidgetPrefs();
				refreshWidgetViews();
			}
			return;
		}
		// A successful bind clears the wait; only a widget that has a configure activity triggers
		// the replay broadcast.
		if (requestCode == 11) {
			bindRequested = 0;
			if (selectedInfo.configure != null) {
				sendBroadcast(new Intent("widgetRefresh").setPackage(getPackageName()));
			}
		} else if (requestCode == 2) {
			// A successful configure step places the new widget through addWidgetView.
			addWidgetView(newWidgetId, selectedInfo);
		}
	}

	// back closes an open picker
	@Override
	public void onBackPressed() {
		// The grid being visible is the only sign that the picker is open.
		if (widgetList.getVisibility() == View.VISIBLE) {
			widgetList.setVisibility(View.GONE);
			optionsView.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
			controlsView.setVisibility(View.VISIBLE);
			// A shortcut pick that was started is cancelled, and the rebuild below resets
			// selectedIndex to the end of the list.
			shortcutMode = 0;
			refreshWidgetViews();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen, and every item is reported as handled.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The host listens only between onStart and onStop, so the hosted views get updates only
		// while the screen is visible.
		widgetHost.startListening();
	}

	@Override
	protected void onStop() {
		super.onStop();
		widgetHost.stopListening();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
