/*
 * Settings hub that builds the drawer and action bar, registers the item receiver, then opens the
 * overview page, or the InfoCenter page when launched with the "openinfocenter" action. selectItem
 * calls showItem to swap the fragment and mark the drawer row, then calls updateActionBar to set
 * the closed-drawer title. The static instance points to the live activity from onCreate until its
 * onDestroy. Each onResume sends a refreshCounter broadcast on the same action that the receiver
 * listens to.
 */
package com.jalnera;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings hub: a navigation drawer over the pages. A drawer row's position is the number of
 * its page, which navigationdrawerItem broadcasts name as newItem: 1 overview, 2 general,
 * 3 flashy, 4 banner, 5 lockscreen, 6 InfoCenter, 7 about. Row 0 is the drawer's title.
 */
public class SetupMainActivity extends Activity {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this object, so a newer
	 * activity's reference is never wiped.
	 */
	static SetupMainActivity instance;

	DrawerLayout drawerLayout;
	ListView drawerList;
	List<MenuItem2> menuItems;
	DrawerListAdapter drawerAdapter;
	TextView counterView;
	NavDrawerToggle drawerToggle;
	ItemUpdateReceiver itemUpdateReceiver;
	int currentPosition;
	int currentItem;

	public void initDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		drawerList = (ListView) findViewById(R.id.drawerList);
		// The array order gives the row positions, so index 0 is the title row and indices 1 to 7
		// are the pages.
		int[] titles = {R.string.app_name, R.string.drawer_overview, R.string.drawer_general,
				R.string.drawer_flashy, R.string.drawer_banner, R.string.drawer_lockscreen,
				R.string.drawer_infocenter, R.string.drawer_about};
		menuItems = new ArrayList<MenuItem2>();
		for (int title : titles) {
			menuItems.add(new MenuItem2(getResources().getString(title)));
		}
		drawerAdapter = new DrawerListAdapter(this, menuItems);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new SetupMainItemClickListener(this));

		// The toggle is also the drawer listener, so opening and closing the drawer reach it.
		drawerToggle = new NavDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * The bar is transparent while the drawer is closed (NavDrawerToggle fades it in); its right
	 * side shows the pending setup steps, which open the InfoCenter.
	 */
	public void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0000BCD4")));
		counterView = (TextView) View.inflate(this, R.layout.part_drawer_counter, null);
		counterView.setOnClickListener(new SetupMainDrawerClickListener(this));
		actionBar.setCustomView(counterView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		actionBar.setDisplayShowCustomEnabled(true);
	}

	public void selectItem(int position) {
		showItem(position);
		// Always uses the closed-drawer title, because showItem has just closed the drawer.
		updateActionBar(0, position);
	}

	public void showItem(int item) {
		Fragment fragment;
		switch (item) {
		case 2:
			fragment = new GeneralSetupFragment();
			break;
		case 3:
			fragment = new SetupFlashyFragment();
			break;
		case 4:
			fragment = new BannerSettingsFragment();
			break;
		case 5:
			fragment = new LockscreenSettingsFragment();
			break;
		case 6:
			fragment = new HelpCenterFragment();
			break;
		case 7:
			fragment = new AboutFragment();
			break;
		default:
			// Any other position, including the title row 0, falls back to the overview; for
			// example showItem(0) shows page 1 and checks row 1.
			item = 1;
			fragment = new OverviewFragment();
			break;
		}
		getFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
		currentItem = item;
		currentPosition = item;
		// The row is checked by page number, which works because a row's position is its page's
		// number.
		drawerList.setItemChecked(item, true);
		drawerLayout.closeDrawer(drawerList);
	}

	/**
	 * With the drawer open the bar shows the app's name in white on the accent colour; closed, it
	 * shows the page's title in the accent colour.
	 */
	public void updateActionBar(int drawerOpen, int item) {
		if (drawerOpen == 1) {
			getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>"
					+ getResources().getString(R.string.app_name) + "</font>"));
		} else {
			// The title comes from menuItems at the page's position, so item must be a valid row
			// index.
			getActionBar().setTitle(Html.fromHtml("<font color='#00BCD4'>"
					+ menuItems.get(item).title + "</font>"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout and drawer are built, so other code can reach the activity during
		// setup.
		instance = this;
		setContentView(R.layout.activity_setup_main);
		// Paired with FlashSupport.release in onDestroy.
		FlashSupport.setup(this);
		initDrawer();
		initActionBar();

		itemUpdateReceiver = new ItemUpdateReceiver(this);
		registerReceiver(itemUpdateReceiver, new IntentFilter("navigationdrawerItem"));

		// The watchdog's notification opens the app ("openapp") or its InfoCenter
		// ("openinfocenter").
		if ("openinfocenter".equals(getIntent().getAction())) {
			selectItem(6);
		} else {
			selectItem(1);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after onPostCreate makes the drawer indicator match the drawer's restored state.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles the home button first; other items go to the default handling.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent refresh = new Intent("navigationdrawerItem");
		// The broadcast goes to this activity's own receiver, so the counter is refreshed every
		// time the screen returns.
		refresh.putExtra("refreshCounter", 1);
		sendBroadcast(refresh);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(itemUpdateReceiver);
		FlashSupport.release();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
