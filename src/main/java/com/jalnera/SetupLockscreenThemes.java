/*
 * Builds a list of lockscreen themes from parallel lists and lets the user choose one when access
 * is granted. loadThemeData fills the lists by position, reads the current theme from preferences
 * and reads the access flag from the launching Intent. populateThemes then inflates one row per
 * id. A row shows as in use for the current theme, as locked when access wasn't granted, and
 * otherwise gets a ThemeClickListener carrying its index.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class SetupLockscreenThemes extends Activity {
	/**
	 * Parallel lists: entry i of each list describes the same theme, so every list must match
	 * themeIds in length and order.
	 */
	ArrayList themeIds;
	ArrayList themeNames;
	ArrayList themeDescs;
	ArrayList themePreviews;
	ArrayList themeIndices;
	ArrayList themeBackgrounds;
	LinearLayout themeContainer;
	View themeView;
	SharedPreferences prefs;
	int currentTheme;
    /**
     * Per-row scratch flag, reset to 1 for each row; 0 marks the row of the current theme.
     */
    int themeLocked=1;
    /**
     * Set from the Intent's boolean "access" extra, which defaults to false.
     */
    boolean unlocked=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockscreen_themes);
		loadThemeData();
		populateThemes();
		setupActionBar();
		setupListeners();
	
	}
	public void populateThemes()
	{
		themeContainer = (LinearLayout) findViewById(R.id.themeContent);
		Iterator it = themeIds.iterator();
		while(it.hasNext())
		{
			
			String currentId = (String) it.next();
			// The index comes from indexOf, so ids must be unique. For example, the second id,
			// ls_theme_id_2, maps to 1 and reads the second entry of every list.
			int currentIndex = themeIds.indexOf(currentId);
			themeLocked=1;
			LayoutInflater inflater = getLayoutInflater();
			// Inflated against the container so it gets the container's layout params, but not
			// attached to it. addView at the end of the loop attaches it.
			themeView = inflater.inflate(R.layout.part_themeselection_lockscreen, themeContainer, false);
			ImageView preview = (ImageView) themeView.findViewById(R.id.bannerPreview);
			TextView titleText = (TextView) themeView.findViewById(R.id.titleText);
			TextView descText = (TextView) themeView.findViewById(R.id.descText);
			RelativeLayout useButton = (RelativeLayout) themeView.findViewById(R.id.useTheme);
			RelativeLayout backgroundView = (RelativeLayout) themeView.findViewById(R.id.rootView);
			TextView buttonText = (TextView) themeView.findViewById(R.id.buttonText);
			int bannerPreview = (Integer)themePreviews.get(currentIndex);
			int drawable = (Integer) themeBackgrounds.get(currentIndex);
			
			Drawable previewImg = getResources().getDrawable(bannerPreview);
			preview.setImageDrawable(previewImg);
			Drawable backgroundImg = getResources().getDrawable(drawable);
			backgroundView.setBackgroundDrawable(backgroundImg);
			
			// Only indices 0 and 1 are checked, so a stored theme number outside them leaves every
			// row unmarked.
			if(currentIndex == 0 && currentTheme == 0){
				buttonText.setTextColor(Color.parseColor("#888888"));
				buttonText.setText(getResources().getString(R.string.theme_use2_button));
				useButton.setAlpha(0.6f);
				themeLocked=0;
			}
			if(currentIndex == 1 && currentTheme == 1){
				buttonText.setTextColor(Color.parseColor("#888888"));
				buttonText.setText(getResources().getString(R.string.theme_use2_button));
				useButton.setAlpha(0.6f);
				themeLocked=0;
			}
			// Rows other than the current one stay greyed and labelled LOCKED, with no listener,
			// unless access was granted. With access, the button gets a ThemeClickListener with
			// this row's index. The current row never gets a listener.
			if (themeLocked==1) {
				if(!unlocked){
				buttonText.setTextColor(Color.parseColor("#888888"));
				buttonText.setText("LOCKED");
				useButton.setAlpha(0.6f);
				}
				else
				{
					useButton.setOnClickListener(new ThemeClickListener(this,currentIndex));
				}
			}
			titleText.setText((String)themeNames.get(currentIndex));
			descText.setText((String)themeDescs.get(currentIndex));
			themeContainer.addView(themeView);
	
			
		}
	}
	public void loadThemeData()
	{
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		// Defaults to theme 0 when nothing is stored.
		currentTheme = prefs.getInt("attentive_lockscreen_theme", 0);
		themeBackgrounds = new ArrayList();
		// Both themes share the same background drawable; only their preview images differ.
		themeBackgrounds.add(R.drawable.img_lockscreen_preview_default_bg);
		themeBackgrounds.add(R.drawable.img_lockscreen_preview_default_bg);
		
		themePreviews = new ArrayList();
		themePreviews.add(R.drawable.img_lockscreen_preview_default);
		themePreviews.add(R.drawable.img_lockscreen_preview_reverse);
		
		themeIds = new ArrayList();
		themeIds.add("ls_theme_id_l");
		themeIds.add("ls_theme_id_2");
		
		themeNames = new ArrayList();
		themeNames.add("Original Theme");
		themeNames.add("Reverse Theme");
		
		themeDescs = new ArrayList();
		themeDescs.add(getResources().getString(R.string.lockscreen_default_desc));
		themeDescs.add(getResources().getString(R.string.lockscreen_reverse_desc));
		
		themeIndices = new ArrayList();
		themeIndices.add(0);
		themeIndices.add(1);
		
		unlocked = getIntent().getBooleanExtra("access", false);
	}
	public void setupListeners()
	{
		
	}
	public void setupActionBar()
	{
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle("Lockscreen Themes");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
			
			
		default:
			break;
		}
		return true;
	}
	@Override
	public void onDestroy()
	{
		
		super.onDestroy();
	}

}
